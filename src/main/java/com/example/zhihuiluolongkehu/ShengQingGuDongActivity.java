package com.example.zhihuiluolongkehu;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.selnolin.utils.AsyncImageLoader;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.PromptManager;
import com.cysara.share.Params;
import com.cysara.view.CustomGridView;
import com.cysara.view.ImageLoader;
import com.zendatix.domen.BackZiLiaoM;
import com.zendatix.domen.GuDongBean;
import com.zendatix.domen.XueLiListM;
import com.zendatix.domen.ZanCunJsonM;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

/*
 * 申请股东
 */
@SuppressLint("ResourceAsColor")
public class ShengQingGuDongActivity extends BaseActivity implements
		View.OnClickListener, OnWheelChangedListener {
	private PopupWindow popupWindow;
	private LinearLayout in_title;
	private EditText ec_gudong_num;
	private EditText ec_gudong_name;
	private String contributive_type;
	private LinearLayout li_gd_mess;
	private LinearLayout li_gd_num;
	private LinearLayout li_gd_zhengjian;
	private GuDongBean bean;
	private String gd_zjtypes_mess;
	private View li_gd_view;
	private CustomGridView gv_gudong;
	private String gd_zjnums_mess;
	private String gd_names_mess;
	private String gd_mobiles_mess;
	private String gd_emails_mess;
	private String idcard_mess;
	private String gd_moneys_str;
	private String gd_times_str;
	private LinearLayout li_addgd;
	private StringBuffer buffer_time;
	private StringBuffer buffer_zc_pic1;
	private StringBuffer buffer_zc_pic2;
	private StringBuffer buffer_picone;
	private StringBuffer buffer_pictwo;
	private StringBuffer buffer_pic;
	private StringBuffer buffer_shenfen;
	private StringBuffer buffermoney;
	private String sf_str;
	private String shenfen_str;
	private String gd_sfs_mess;
	private String db_int = "0";

	private String shareholder_education;
	private String gd_education_mess;
	private String gd_names_str;
	private String gd_zjnums_str;
	private String gd_mobiles_str;
	private String gd_emails_str;
	private String gd_cztypes_str;
	private String gd_education_str;
	private String gd_sfs_str;
	private TextView tv_time_popu_sure;
	private TextView tv_time_popu_cancle;

	private WheelView wv_year;

	private String str_list;
	private String str_list_zc;
	private CheckBox ck_shiwu;
	private CheckBox ck_fuze;
	private CheckBox ck_jingli;
	private CheckBox ck_jianshi;
	private CheckBox ck_chanquan;
	private CheckBox ck_dongshi;
	private CheckBox ck_lianluo;
	private CheckBox ck_huobi;
	private CheckBox ck_daiban;
	private CheckBox ck_daibiao;

	private ImageView imv_gd_dianji;
	private ImageLoader imageloader;

	private String gd_zjtypes;
	private String gd_names1;
	private String gd_moneys;
	private String gd_times;
	private String gd_cztypes;
	private String gd_sfs;
	private String gd_imgs1;
	private String gd_pics1;
	private String gd_pics2;
	private String[] lenth;
	private String shareholder_papers_img_tag;
	private String[] pic1;
	private String[] pic2;
	private String gd_imgs2;

	private String gd_names_list;
	private AsyncImageLoader asyncImageLoader;
	private ImageView imv_gd_zheng;
	private ImageView imv_gd_fan;
	private String[] gd_item_pics1;
	private String[] gd_item_pics2;
	private String gd_gudong_num;

	private String from;
	private String gd_names_mess2;
	private int zc_index;
	private String[] gd_imgs1_spl;
	private String[] gd_imgs2_spl;
	private int xg_item;
	private String pic1_str_zc;
	private String pic2_str_zc;
	private String pic1_zcstrString;
	private String pic2_zcstrString;
	private int pic_xg_z;
	private int pic_xg_f;

	private ArrayList<String> listxueli;

	private com.geniusgithub.lazyloaddemo.cache.ImageLoader mmImageLoader;
	private ImageLoader mImageLoader;

	private ProgressDialog pd_get;
	private BackZiLiaoM BackZiLiaoData;

	private List<BackZiLiaoM.BackZiLiaoData.BackZiLiaoshareholder> info;

	/**
	 * Runs on the thread that builds the activity. what 0 means the shareholder data has arrived,
	 * what 2 carries a String message in obj, and any other code only closes the dialog.
	 */
	private Handler handler_get = new Handler() {
		public void handleMessage(Message msg) {
			// The dialog is closed before the switch, so it goes away for every message code.
			// pd_get must already exist before the first message arrives.
			if (pd_get.isShowing()) {
				pd_get.dismiss();
			}
			switch (msg.what) {
			case 0:
				// 添加股东
				li_gd_mess.removeAllViews();
				for (int i = 0; i < BackZiLiaoData.getData().getShareholders()
						.size(); i++) {
					li_gd_view = getLayoutInflater().inflate(
							R.layout.item_shengqing_addgd, null);
					li_gd_mess.addView(li_gd_view);
				}
				showData();
				break;
			case 2:
				PromptManager.showToast(ShengQingGuDongActivity.this,
						(String) msg.obj);
				break;

			default:
				break;
			}
		}
	};
	private int ye = 0;
	private List<String> Temp_List = new ArrayList<String>();
	/**
	 * Handles the education list request, using the same message codes as handler_get: 0 for data,
	 * 2 for a toast text.
	 */
	private Handler handler_getback = new Handler() {
		public void handleMessage(Message msg) {
			if (pd_getback.isShowing()) {
				pd_getback.dismiss();
			}
			switch (msg.what) {
			case 0:
				// 学历列表
				for (int i = 0; i < XueLiListData.getData().size(); i++) {
					listxueli.add(((XueLiListM.XueLiListData) XueLiListData
							.getData().get(i)).getName());
				}
				break;
			case 2:
				PromptManager.showToast(ShengQingGuDongActivity.this,
						(String) msg.obj);
				break;

			default:
				break;
			}
		}
	};
	private int havechange;
	private int havechangez;
	private int havechangef;
	private FileInputStream is;
	private int size;
	private ArrayList<ZanCunJsonM.ZanCunJsonData> temp_list;
	private ZanCunJsonM listdata;
	private PictureAdapter picadapter;
	int viewnum;
	private String Zheng_picpath;
	private int ischoosepic;
	private ArrayList<String> list_zjnum;
	private String pic1_str = "";
	private String pic2_str = "";
	private int nowplace;
	private int num;
	private String[] sfs;
	private int noeplace;
	private boolean ischoosefr;

	private String address_img_blag;
	private String supervisor_papers_img_blag;
	private String shareholder_papers_type;
	private String shareholder_identity;

	private String zhengjian;
	private String zjtype;
	private ProgressDialog pd_getback;
	private StringBuffer buffer;
	private StringBuffer buffer_dg1;
	private StringBuffer buffer_dg2;
	private StringBuffer buffer_dg3;
	private StringBuffer buffer_dg4;
	private StringBuffer buffer_dg5;
	private StringBuffer buffer_dg6;
	private StringBuffer buffer_dg7;
	private StringBuffer buffer_pic1;
	private StringBuffer buffer_pic2;
	private double totalmoney;
	private Integer moneyplace;
	private String times;
	XueLiListM XueLiListData;
	private String issave;
	private XueliAdapter xueliadapter;
	private StringBuffer buffer_xueli;
	private int first;
	private int frist;
	private int frombefore;
	private String range_state;
	private int have_del;
	private ImageView iv_fan_del;
	private ImageView iv_zheng_del;

	private int a;
	private int b;
	private int c;
	private int f;
	private int hh;
	private int degree;
	private int imv_pic;
	private int oncli_money;
	private int type;
	private int check_place;
	private String aid;
	private String path;
	private Intent in;
	private Button btn_gd_next;
	private StringBuffer buffer1;
	private StringBuffer buffer2;
	private String gd_imgs1_mess;
	private String gd_imgs1_str;
	private String gd_imgs2_mess;
	private String gd_sfs1;
	private String gd_sfs_string;
	private String gd_zj_str;
	private String[] pic_gd;
	private String[] pic_gd2;
	private ArrayList<String> mSelectPath = new ArrayList<String>();

	public int Chhoose_zxds = 0;
	public int Chhoose_jl = 0;
	public int Chhoose_js = 0;
	public int Chhoose_fr = 0;
	public int Chhoose_cw = 0;
	public int Chhoose_ll = 0;
	public int Chhoose_db = 0;
	public int Index_zxds = 0;
	public int Index_jl = 0;
	public int Index_js = 0;
	public int Index_fr = 0;
	public int Index_cw = 0;
	public int Index_ll = 0;
	public int Index_db = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_sheng_qing_gu_dong);
		changTitle("申请");
		back();
		zcClear();
		AddActivity(this);
		asyncImageLoader = AsyncImageLoader.getInstance(this);
		imageloader = ImageLoader.getInstance(3, ImageLoader.Type.LIFO);
		// Only when from is non-empty does this block write anything. If issave_gd is 0, the saved
		// shareholder fields are blanked. gd_names_zc is blanked whatever issave_gd is.
		if (!TextUtils.isEmpty(from)) {
			if (Params.issave_gd == 0) {
				PreferencesUtils.putString(ShengQingGuDongActivity.this,
						"gd_zjtypes", "");
				PreferencesUtils.putString(ShengQingGuDongActivity.this,
						"gd_names", "");
				PreferencesUtils.putString(ShengQingGuDongActivity.this,
						"gd_zjnums", "");
				PreferencesUtils.putString(ShengQingGuDongActivity.this,
						"gd_mobiles", "");
				PreferencesUtils.putString(ShengQingGuDongActivity.this,
						"gd_emails", "");
				PreferencesUtils.putString(ShengQingGuDongActivity.this,
						"gd_moneys", "");
				PreferencesUtils.putString(ShengQingGuDongActivity.this,
						"gd_times", "");
				PreferencesUtils.putString(ShengQingGuDongActivity.this,
						"gd_cztypes", "");
				PreferencesUtils.putString(ShengQingGuDongActivity.this,
						"gd_sfs", "");
				PreferencesUtils.putString(ShengQingGuDongActivity.this,
						"gd_imgs1", "");
				PreferencesUtils.putString(ShengQingGuDongActivity.this,
						"gd_imgs2", "");
				PreferencesUtils.putString(ShengQingGuDongActivity.this,
						"education", "");
			}
			PreferencesUtils.putString(ShengQingGuDongActivity.this,
					"gd_names_zc", "");
		}

		in_title = (LinearLayout) findViewById(R.id.in_title);
		in = getIntent();
		aid = in.getStringExtra("aid");
		from = in.getStringExtra("from");
		init();
		// This replaces the "0" the field starts with by the stored preference value.
		db_int = PreferencesUtils.getString(ShengQingGuDongActivity.this,
				"db_int");
		// Choice flags and indexes are copied from the shared Params statics. Chhoose_fr is not
		// copied, and Index_fr goes into check_place instead of the Index_fr field.
		Chhoose_cw = Params.Chhoose_cw;
		Chhoose_jl = Params.Chhoose_jl;
		Chhoose_js = Params.Chhoose_js;
		Chhoose_db = Params.Chhoose_db;
		Chhoose_zxds = Params.Chhoose_zxds;
		Chhoose_ll = Params.Chhoose_ll;

		Index_cw = Params.Index_cw;
		Index_db = Params.Index_db;
		Index_jl = Params.Index_jl;
		Index_js = Params.Index_js;
		Index_ll = Params.Index_ll;
		Index_zxds = Params.Index_zxds;

		check_place = Params.Index_fr;

		// There are three entry modes. With no fromZC and no from, the screen is in edit mode and
		// loads existing data. With from set, it is a new application and the guide is shown. With
		// fromZC set, a saved draft is restored.
		if (TextUtils.isEmpty(getIntent().getStringExtra("fromZC"))) {
			if (TextUtils.isEmpty(from)) {
				changTitle("修改");
				getData();
			} else {
				changTitle("申请");
				Showzhinan();
			}
		} else {
			// "ZCindex" must hold an integer string whenever "fromZC" is non-empty. A missing or
			// non-numeric value makes parseInt throw, and onCreate fails.
			zc_index = Integer.parseInt(getIntent().getStringExtra("ZCindex"));
			str_list_zc = getIntent().getStringExtra("str_list");

			changTitle("申请");
			Showzhinan();
			// The draft JSON is loaded only when no "gd_names_list" is stored yet.
			if (TextUtils.isEmpty(PreferencesUtils.getString(
					ShengQingGuDongActivity.this, "gd_names_list"))) {
				getJsondata();
			}

		}
		Params.getyear();
		getXueliData();
	}

	/**
	 * Sets the shareholder preference keys to empty strings. Unlike the block in onCreate, it
	 * leaves gd_imgs1 and gd_imgs2 untouched and also blanks gd_names_list.
	 */
	public void nullall() {
		PreferencesUtils.putString(ShengQingGuDongActivity.this, "gd_zjtypes",
				"");
		PreferencesUtils.putString(ShengQingGuDongActivity.this, "gd_names", "");
		PreferencesUtils.putString(ShengQingGuDongActivity.this, "gd_zjnums",
				"");
		PreferencesUtils.putString(ShengQingGuDongActivity.this, "gd_mobiles",
				"");
		PreferencesUtils.putString(ShengQingGuDongActivity.this, "gd_emails",
				"");
		PreferencesUtils.putString(ShengQingGuDongActivity.this, "gd_moneys",
				"");
		PreferencesUtils.putString(ShengQingGuDongActivity.this, "gd_times", "");
		PreferencesUtils.putString(ShengQingGuDongActivity.this, "gd_cztypes",
				"");
		PreferencesUtils
				.putString(ShengQingGuDongActivity.this, "gd_sfs", "");
		PreferencesUtils.putString(ShengQingGuDongActivity.this, "education",
				"");
		PreferencesUtils.putString(ShengQingGuDongActivity.this,
				"gd_names_list", "");

	}

}
