/*
 * Collects one block of fields per shareholder inside li_gd_mess, checks them, and hands them on
 * to ShenQingFaRenActivity as ';'-joined preference strings plus a JSON list. onCreate picks one
 * of three modes: a new application (extra from set), a modify view loaded from the server by aid
 * (from empty), or the restore of a temp-saved draft (extra fromZC). Rows are found only by their
 * child index, so every per-row string (pic1_str, pic2_str, the gd_* preference keys) and every
 * role owner index (Index_*, check_place) must be kept in step with li_gd_mess whenever a row is
 * added or deleted. Each role checkbox may be held by one row at a time; the flag and owner index
 * for each role are read from Params on entry and written back on the next step. Two worker
 * threads fetch server data and report through two Handlers, which update the views on the main
 * thread.
 */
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
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View.OnClickListener;
import java.util.Calendar;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import me.nereo.multiimageselector.library.MultiImageSelectorActivity;
import android.widget.Toast;
import com.geniusgithub.lazyloaddemo.util.ExcelCreateUserAction;
import com.selnolin.utils.Tools;
import java.text.ParseException;
import android.graphics.Bitmap;
import com.alibaba.fastjson.JSON;
import com.selnolin.utils.BitmapHelper;
import java.util.HashMap;
import com.google.gson.Gson;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.cysara.share.HttpIp;
import com.weldavio.zoomimage.ZoomImageActivity;
import java.text.DecimalFormat;
import kankan.wheel.widget.adapters.NumericWheelAdapter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import uk.co.senab.photoview.demo.ImagePagerActivity;
import android.graphics.Matrix;
import android.media.ExifInterface;
import com.selnolin.utils.ToolUtils;
import java.io.IOException;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/*
 * 申请股东
 */
/**
 * Screen for entering a company's shareholders. One row view in li_gd_mess per shareholder,
 * restored from preferences in onResume.
 *
 * Shareholder entry form: identity document, pictures and shareholder roles.
 *
 * Screen where each shareholder is entered as one child row of li_gd_mess. The next step validates
 * the rows, writes ';'-joined per-row lists to preferences, and opens ShenQingFaRenActivity.
 *
 * Shows the shareholder records fetched for aid in read-only rows. Text fields are disabled and
 * checkboxes are made unclickable.
 *
 * Form screen for entering shareholder rows inside li_gd_mess. Row-indexed state (photo lists,
 * role owners) must stay aligned with the child order of li_gd_mess.
 */
@SuppressLint("ResourceAsColor")
public class ShengQingGuDongActivity extends BaseActivity implements
		View.OnClickListener, OnWheelChangedListener {
	/**
	 * Year popup from initPopWindow, kept in a field so its cancel and confirm listeners can
	 * dismiss it.
	 */
	private PopupWindow popupWindow;
	private LinearLayout in_title;
	//股东数量
	//股东信息布局，身份证号信息
	private EditText ec_gudong_num;
	private EditText ec_gudong_name;
	private String contributive_type;
	//股东信息模块
	private LinearLayout li_gd_mess;
	private LinearLayout li_gd_num;
	private LinearLayout li_gd_zhengjian;
	/**
	 * Reassigned to a fresh GuDongBean for each row while the next step builds its list, so the
	 * list holds one object per row.
	 */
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
	//添加股东
	private LinearLayout li_addgd;
	/**
	 * Time code of the current row during the next step, for example "3;" for a row showing 12年;
	 * each value ends with ';', so the gd_times key grows as "3;5;" with no extra separator.
	 */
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
	//代表人判断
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

	/**
	 * Wheel inside the year popup; its current position indexes Params.yeardata when the choice is
	 * confirmed.
	 */
	private WheelView wv_year;

	/**
	 * JSON of the GuDongBean list built by the next step, saved under the str_list key.
	 */
	private String str_list;
	//本地读取存储信息
	private String str_list_zc;
	/**
	 * These checkbox fields point at row 0's boxes only, taken in init; rows added later are
	 * reached through li_gd_mess.getChildAt(i).
	 */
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
	// 图片加载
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

	/**
	 * Non-empty for a new application, which makes rows editable; empty for the modify view, where
	 * rows are filled from the server and kept read-only. Most handlers branch on it.
	 */
	private String from;
	// 存储股东信息
	private String gd_names_mess2;
	/**
	 * Position in the saved-draft list given by the ZCindex extra; ShowZanCun reads temp_list at
	 * this position and the next step passes it on.
	 */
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

	/**
	 * Education names appended by handler_getback once getXueliData succeeds; Showxueli shows this
	 * same list, so it stays empty until that request returns.
	 */
	private ArrayList<String> listxueli;

	/**
	 * Loads the server image URLs in showData.
	 */
	private com.geniusgithub.lazyloaddemo.cache.ImageLoader mmImageLoader;
	private ImageLoader mImageLoader;

	/**
	 * Progress dialog for getData; handler_get dismisses it before acting on any message,
	 * including code 1, which has no case of its own.
	 */
	private ProgressDialog pd_get;
	/**
	 * Parsed server reply, written on the worker thread in getData and read on the main thread by
	 * handler_get and showData after message 0.
	 */
	private BackZiLiaoM BackZiLiaoData;

	private List<BackZiLiaoM.BackZiLiaoData.BackZiLiaoshareholder> info;

	/**
	 * Receives getData results on the main thread: 0 rebuilds the rows from the reply, 2 shows the
	 * server message, and 1 only closes the dialog.
	 */
	private Handler handler_get = new Handler() {
		public void handleMessage(Message msg) {
			if (pd_get.isShowing()) {
				pd_get.dismiss();
			}
			switch (msg.what) {
			case 0:
				// 添加股东
				li_gd_mess.removeAllViews();
				// The row built by init has just been removed; one row is inflated per returned
				// shareholder so showData can fill row i from shareholder i.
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
	 * Receives getXueliData results: 0 appends the name of each returned entry to listxueli, 2
	 * shows the server message, and 1 only closes the dialog.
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
	// 缓存中的股东数量
	private int size;
	/**
	 * Saved drafts parsed from str_list_zc by getJsondata.
	 */
	private ArrayList<ZanCunJsonM.ZanCunJsonData> temp_list;
	private ZanCunJsonM listdata;
	private PictureAdapter picadapter;
	int viewnum;
	private String Zheng_picpath;
	// 是否正在选择图片
	private int ischoosepic;
	private ArrayList<String> list_zjnum;
	// 存储图片地址
	private String pic1_str = "";
	/**
	 * Back image of each row, joined by ';' in row order like pic1_str above it, with "0" for a
	 * row that has none. Every add, delete and picker result edits the entry at the row's index,
	 * and pic() pads both lists to the row count before they are saved.
	 */
	private String pic2_str = "";
	/**
	 * Row index that the next popup, picker result or deletion applies to; each handler sets it
	 * from a view tag or a fixed 0 before opening a dialog, and the dialog callbacks read it
	 * later.
	 */
	private int nowplace;
	private int num;
	private String[] sfs;
	private int noeplace;
	private boolean ischoosefr;

	private String address_img_blag;
	/**
	 * Photo flag from the server reply in showData; "1" lets the modify view replace photos and
	 * makes the next step demand a deletion first (have_del).
	 */
	private String supervisor_papers_img_blag;
	private String shareholder_papers_type;
	private String shareholder_identity;

	private String zhengjian;
	private String zjtype;
	/**
	 * Progress dialog for getXueliData, dismissed first by handler_getback.
	 */
	private ProgressDialog pd_getback;
	/**
	 * Contribution types of the current row during the next step, as codes with trailing commas
	 * such as "3,1,"; an empty buffer stops the step with a toast.
	 */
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
	/**
	 * Total capital from the totalmoney extra, read only when from is set; the next step requires
	 * the rows' amounts to add up to it to the cent.
	 */
	private double totalmoney;
	private Integer moneyplace;
	private String times;
	/**
	 * Parsed education-list reply, written on the worker thread and read by handler_getback.
	 */
	XueLiListM XueLiListData;
	/**
	 * Preference flag read in onResume; only "1" lets the saved rows be restored.
	 */
	private String issave;
	private XueliAdapter xueliadapter;
	private StringBuffer buffer_xueli;
	private int first;
	private int frist;
	// 恢复缓存时添加股东的标记
	private int frombefore;
	private String range_state;
	/**
	 * Set to 1 by any photo deletion; in the modify view with supervisor_papers_img_blag "1", the
	 * next step refuses to continue until it is set.
	 */
	private int have_del;
	private ImageView iv_fan_del;
	private ImageView iv_zheng_del;

	private int a;
	private int b;
	private int c;
	private int f;
	private int hh;
	private int degree;
	/**
	 * onActivityResult uses this to choose whether the new picture goes into pic1_str or pic2_str.
	 */
	private int imv_pic; // 1 zheng 2 fan
	private int oncli_money;
	private int type;
	// 表示哪一个股东
	private int check_place;
	/**
	 * Application id from the intent, sent to the server in getData and passed on to
	 * ShenQingFaRenActivity.
	 */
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
	//图片弹窗
	private ArrayList<String> mSelectPath = new ArrayList<String>();

	/**
	 * Each Chhoose_ flag says whether some row holds that role, and the matching Index_ field
	 * names the row; together they keep each role with one row. onCreate copies them from Params
	 * and the next step copies them back, so they outlive this screen.
	 */
	public int Chhoose_zxds = 0;// 0:不属于;1:属于
	public int Chhoose_jl = 0;// 0:不属于;1:属于
	public int Chhoose_js = 0;// 0:不属于;1:属于
	public int Chhoose_fr = 0;
	public int Chhoose_cw = 0;// 0:不属于;1:属于
	public int Chhoose_ll = 0;// 0:不属于;1:属于
	public int Chhoose_db = 0;// 0:不属于;1:属于
	/**
	 * Owner row of each role; ClearShenFen and clearactionmess put 10000 here, above any row index
	 * the add button can create (it stops at 11 rows), so no row compares equal.
	 */
	public int Index_zxds = 0;
	public int Index_jl = 0;
	public int Index_js = 0;
	public int Index_fr = 0;
	public int Index_cw = 0;
	public int Index_ll = 0;
	public int Index_db = 0;

	/**
	 * Sets up the screen and picks the mode: a draft restore when the fromZC extra is set, the
	 * modify view (server data loaded by aid) when from is empty, or a new application otherwise.
	 * The education list is requested in every mode.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_sheng_qing_gu_dong);
		changTitle("申请");
		back();
		// Empties the _zc accumulator keys so a later draft save in AboutBeanMess starts from
		// nothing.
		zcClear();
		AddActivity(this);
		asyncImageLoader = AsyncImageLoader.getInstance(this);
		imageloader = ImageLoader.getInstance(3, ImageLoader.Type.LIFO);
		// On entry into the application flow the saved row lists are wiped unless Params.issave_gd
		// shows that the next step already saved them; gd_names_zc is cleared in both cases.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("from"))) {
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
		// Role ownership comes back from Params, which the next step fills, so returning to this
		// screen keeps the roles chosen before.
		db_int = PreferencesUtils.getString(ShengQingGuDongActivity.this,
				"db_int");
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

		// The legal representative's owner row is stored in Params as Index_fr.
		check_place = Params.Index_fr;

		// No fromZC and no from means the modify view, which loads the shareholders from the
		// server; from set means a new application, which shows the guide instead.
		if (TextUtils.isEmpty(getIntent().getStringExtra("fromZC"))) {
			if (TextUtils.isEmpty(from)) {
				changTitle("修改");
				getData();
			} else {
				changTitle("申请");
				Showzhinan();
			}
		} else {
			// Draft restore: ZCindex must be an integer string or parseInt throws. getJsondata is
			// skipped when gd_names_list is present, because onResume then restores from the
			// preference keys.
			zc_index = Integer.parseInt(getIntent().getStringExtra("ZCindex"));
			str_list_zc = getIntent().getStringExtra("str_list");

			changTitle("申请");
			Showzhinan();
			if (TextUtils.isEmpty(PreferencesUtils.getString(
					ShengQingGuDongActivity.this, "gd_names_list"))) {
				getJsondata();
			}

		}
		Params.getyear();
		getXueliData();
	}

	/**
	 * Empties the per-row preference keys before the next step rebuilds them; each builder appends
	 * to what it finds, so skipping this would put the previous pass in front. gd_imgs1 and
	 * gd_imgs2 are not touched here; the next step overwrites them from pic1_str and pic2_str.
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


	/**
	 * Refills the rows from the preference keys written by the next step, so coming back from
	 * ShenQingFaRenActivity shows the same data. It acts only in a new application, when
	 * gd_names_list is not empty, issave is "1", Params.issave_gd is 1, and the resume does not
	 * follow a picture choice.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Restoring is skipped only for a draft entry with nothing saved under gd_names_list; in
		// that case ShowZanCun has filled the rows instead.
		if (TextUtils.isEmpty(getIntent().getStringExtra("fromZC")) || !TextUtils.isEmpty(PreferencesUtils.getString(this, "gd_names_list"))) {
			System.out.println("走的缓存===");
			if (!TextUtils.isEmpty(from) && ischoosepic != 1) {
				gd_names_mess2 = PreferencesUtils.getString(this, "gd_names_list");
				if (!TextUtils.isEmpty(gd_names_mess2)) {
					issave = PreferencesUtils.getString(ShengQingGuDongActivity.this, "issave");
					if (issave.equals("1") && !TextUtils.isEmpty(from) && Params.issave_gd == 1) {
						// pic1_str and pic2_str are reset so the first row below can take the
						// saved image lists whole.
						pic1_str = "";
						pic2_str = "";
						gd_gudong_num = PreferencesUtils.getString(ShengQingGuDongActivity.this, "gd_gudong_num");
						// The investor count is set first because the add handler clicked below
						// rejects a click while ec_gudong_num is empty or not larger than the row
						// count.
						ec_gudong_num.setText(gd_gudong_num);
						gd_education_mess = PreferencesUtils.getString(ShengQingGuDongActivity.this, "education");
						gd_names_mess = PreferencesUtils.getString(ShengQingGuDongActivity.this, "gd_names_list");
						gd_zjnums_mess = PreferencesUtils.getString(ShengQingGuDongActivity.this, "gd_zjnums");
						gd_mobiles_mess = PreferencesUtils.getString(ShengQingGuDongActivity.this, "gd_mobiles");
						gd_emails_mess = PreferencesUtils.getString(ShengQingGuDongActivity.this, "gd_emails");
						gd_zjtypes_mess = PreferencesUtils.getString(ShengQingGuDongActivity.this, "gd_zjtypes");
						gd_moneys = PreferencesUtils.getString(ShengQingGuDongActivity.this, "gd_moneys");
						gd_times = PreferencesUtils.getString(ShengQingGuDongActivity.this, "gd_times");
						gd_cztypes = PreferencesUtils.getString(ShengQingGuDongActivity.this, "gd_cztypes");
						gd_sfs = PreferencesUtils.getString(ShengQingGuDongActivity.this, "gd_sfs");
						gd_imgs1_mess = PreferencesUtils.getString(ShengQingGuDongActivity.this, "gd_imgs1");
						gd_imgs2_mess = PreferencesUtils.getString(ShengQingGuDongActivity.this, "gd_imgs2");
						// gd_names_list holds every row's name, so its entry count is the number
						// of rows to rebuild; for "A;B;C" size is 3.
						size = (gd_names_mess.split(";")).length;
						//添加股东
						if (li_gd_mess.getChildCount() < size) {
							// init already made one row, so size-1 simulated clicks bring the
							// count to size; frombefore 1 makes each click skip validation of rows
							// that are still empty.
							for (int i = 0; i < (size-1); i++) {
								frombefore = 1;
								li_addgd.performClick();
							}
						}
						// With several rows each saved list is split and entry i goes to row i;
						// with one row the whole stored string belongs to row 0, handled in the
						// else branch.
						if(size>1) {
							for (int i = 0; i < size; i++) {
								// "0" marks a row saved without education and shows the
								// placeholder prompt.
								if(gd_education_mess.split(";")[i].equals("0")) {
									((TextView) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_zxueli)).setText("请选择学历");
								}else {
									((TextView) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_zxueli)).setText(gd_education_mess.split(";")[i]);
								}
								((EditText) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_name)).setText(gd_names_mess.split(";")[i]);
								((EditText) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_zhangjiannum)).setText(gd_zjnums_mess.split(";")[i]);
								// Phone and email entries of "0" mean nothing was entered, so the
								// field is left empty.
								if (!"0".equals(gd_mobiles_mess.split(";")[i])) {
									((EditText) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_phone)).setText(gd_mobiles_mess.split(";")[i]);
								}
								if (!"0".equals(gd_emails_mess.split(";")[i])) {
									((EditText) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_email)).setText(gd_emails_mess.split(";")[i]);
								}
								((EditText) li_gd_mess.getChildAt(i).findViewById(R.id.ec_givemoney)).setText(gd_moneys.split(";")[i]);
								// Type code 1 is an identity card, which enables phone, email,
								// education and the role boxes; codes 2 and 3 grey them out and
								// make the role boxes unclickable.
								if (gd_zjtypes_mess.split(";")[i].equals("1")) {
									((TextView) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_zhengjian)).setText("身份证");
									Able(i);
									SetAble(i);
								}
								if (gd_zjtypes_mess.split(";")[i].equals("2")) {
									((TextView) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_zhengjian)).setText("营业执照副本");
									Enable(i);
									SetEnable(i);
								}
								if (gd_zjtypes_mess.split(";")[i].equals("3")) {
									((TextView) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_zhengjian)).setText("其他有效证件");
									Enable(i);
									SetEnable(i);
								}
								// Time codes 1 to 11 stand for 10年 to 20年, so code n shows as n+9
								// years; "3" shows 12年.
								if (gd_times.split(";")[i].equals("1")) {
									((TextView) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time)).setText("10年");
								}
								if (gd_times.split(";")[i].equals("2")) {
									((TextView) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time)).setText("11年");
								}
								if (gd_times.split(";")[i].equals("3")) {
									((TextView) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time)).setText("12年");
								}
								if (gd_times.split(";")[i].equals("4")) {
									((TextView) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time)).setText("13年");
								}
								if (gd_times.split(";")[i].equals("5")) {
									((TextView) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time)).setText("14年");
								}
								if (gd_times.split(";")[i].equals("6")) {
									((TextView) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time)).setText("15年");
								}
								if (gd_times.split(";")[i].equals("7")) {
									((TextView) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time)).setText("16年");
								}
								if (gd_times.split(";")[i].equals("8")) {
									((TextView) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time)).setText("17年");
								}
								if (gd_times.split(";")[i].equals("9")) {
									((TextView) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time)).setText("18年");
								}
								if (gd_times.split(";")[i].equals("10")) {
									((TextView) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time)).setText("19年");
								}
								if (gd_times.split(";")[i].equals("11")) {
									((TextView) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time)).setText("20年");
								}
								// A ';' means several rows were saved; each row's entry is a comma
								// list such as "3,1" tested with contains, so the order inside it
								// does not matter.
								if (gd_cztypes.contains(";")) {
									if ((gd_cztypes.split(";")).length > 1) {
										if ((gd_cztypes.split(";")[i]).contains("1")) {
											((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_huobi)).setChecked(true);
										}
										if ((gd_cztypes.split(";")[i]).contains("2")) {
											((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_shiwu)).setChecked(true);
										}
										if ((gd_cztypes.split(";")[i]).contains("3")) {
											((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_chanquan)).setChecked(true);
										}
									} else {
										if ((gd_cztypes.split(";")[0]).contains("1")) {
											((CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_huobi)).setChecked(true);
										}
										if ((gd_cztypes.split(";")[0]).contains("2")) {
											((CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_shiwu)).setChecked(true);
										}
										if ((gd_cztypes.split(";")[0]).contains("3")) {
											((CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_chanquan)).setChecked(true);
										}
									}
								} else {
									if (gd_cztypes.contains("1")) {
										((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_huobi)).setChecked(true);
									}
									if (gd_cztypes.contains("2")) {
										((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_shiwu)).setChecked(true);
									}
									if (gd_cztypes.contains("3")) {
										((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_chanquan)).setChecked(true);
									}
								}
								// The next step can leave a leading ';' when the first row has no
								// roles; dropping it keeps entry i lined up with row i.
								if(gd_sfs.startsWith(";")) {
									gd_sfs = gd_sfs.substring(1);
								}
								lenth = gd_sfs.split(";");
								String temp = lenth[i];
								// Role codes 1 to 7 check the boxes for executive director,
								// manager, supervisor, finance, contact, agent and legal
								// representative, as named in the onClick toasts.
								if(!TextUtils.isEmpty(temp)) {
									if(gd_sfs.split(";")[i].contains("1")) {
										((CheckBox)li_gd_mess.getChildAt(i).findViewById(R.id.ck_dongshi)).setChecked(true);
									}
									if(gd_sfs.split(";")[i].contains("2")) {
										((CheckBox)li_gd_mess.getChildAt(i).findViewById(R.id.ck_jingli)).setChecked(true);
									}
									if(gd_sfs.split(";")[i].contains("3")) {
										((CheckBox)li_gd_mess.getChildAt(i).findViewById(R.id.ck_jianshi)).setChecked(true);
									}
									if(gd_sfs.split(";")[i].contains("4")) {
										((CheckBox)li_gd_mess.getChildAt(i).findViewById(R.id.ck_fuze)).setChecked(true);
									}
									if(gd_sfs.split(";")[i].contains("5")) {
										((CheckBox)li_gd_mess.getChildAt(i).findViewById(R.id.ck_lianluo)).setChecked(true);
									}
									if(gd_sfs.split(";")[i].contains("6")) {
										((CheckBox)li_gd_mess.getChildAt(i).findViewById(R.id.ck_daiban)).setChecked(true);
									}
									// Restoring the legal representative also restores db_int and
									// check_place, so the click handler treats this row as the
									// owner.
									if(gd_sfs.split(";")[i].contains("7")) {
										((CheckBox)li_gd_mess.getChildAt(i).findViewById(R.id.ck_daibiao)).setChecked(true);
										db_int = "1";
										check_place=i;
									}
								}

								//++++++++++++判断存入图片路径是否包含多张，如果多张
								// 就要判断第i个是否为0，不为0就加入图片路径到展示框
								if (gd_imgs1_mess.contains(";")) {
									// With one entry per row, "0" means no picture for that row; a
									// string without ';' is a single path loaded as it stands.
									if (!"0".equals(gd_imgs1_mess.split(";")[i])) {
										imageloader.loadImage(gd_imgs1_mess.split(";")[i], (ImageView) li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_zheng));
									}
								} else {
									imageloader.loadImage(gd_imgs1_mess, (ImageView) li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_zheng));
								}
								if (gd_imgs2_mess.contains(";")) {
									if (!"0".equals(gd_imgs2_mess.split(";")[i])) {
										imageloader.loadImage(gd_imgs2_mess.split(";")[i], (ImageView) li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_fan));
									}
								} else {
									imageloader.loadImage(gd_imgs2_mess, (ImageView) li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_fan));
								}
								// Row 0's image tap handlers check these delete icons' visibility
								// to choose between preview and the picker.
								if (!"0".equals(gd_imgs1_mess.split(";")[i])) {
									((ImageView) li_gd_mess.getChildAt(i).findViewById(R.id.iv_zheng_del)).setVisibility(View.VISIBLE);
								}
								if (!"0".equals(gd_imgs2_mess.split(";")[i])) {
									((ImageView) li_gd_mess.getChildAt(i).findViewById(R.id.iv_fan_del)).setVisibility(View.VISIBLE);
								}
								// pic1_str takes the whole saved list on the first pass only,
								// keeping every row's entry in order.
								if (TextUtils.isEmpty(pic1_str)) {
									pic1_str = gd_imgs1_mess;
								}
								if (TextUtils.isEmpty(pic2_str)) {
									pic2_str = gd_imgs2_mess;
								}
							}
						}else {
							// Single-row case: each stored string is that row's value as a whole.
							if(gd_education_mess.equals("0")) {
								((TextView) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gd_zxueli)).setText("请选择学历");
							}else {
								((TextView) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gd_zxueli)).setText(gd_education_mess);
							}
							((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gudong_name)).setText(gd_names_mess);
							((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gd_zhangjiannum)).setText(gd_zjnums_mess);
							if (!"0".equals(gd_mobiles_mess)) {
								((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gd_phone)).setText(gd_mobiles_mess);
							}else {
								((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gd_phone)).setHint("请输入股东电话");
							}
							if (!"0".equals(gd_emails_mess)) {
								((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gd_email)).setText(gd_emails_mess);
							}else {
								((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gd_email)).setHint("请输入股东邮箱");
							}
							((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_givemoney)).setText(gd_moneys);
							if (gd_zjtypes_mess.equals("1")) {
								((TextView) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gd_zhengjian)).setText("身份证");
								Able(0);
								SetAble(0);
							}
							if (gd_zjtypes_mess.equals("2")) {
								((TextView) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gd_zhengjian)).setText("营业执照副本");
								Enable(0);
								SetEnable(0);
							}
							if (gd_zjtypes_mess.equals("3")) {
								((TextView) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gd_zhengjian)).setText("其他有效证件");
								Enable(0);
								SetEnable(0);
							}
							if (gd_times.equals("1")) {
								((TextView) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gudong_time)).setText("10年");
							}
							if (gd_times.equals("2")) {
								((TextView) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gudong_time)).setText("11年");
							}
							if (gd_times.equals("3")) {
								((TextView) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gudong_time)).setText("12年");
							}
							if (gd_times.equals("4")) {
								((TextView) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gudong_time)).setText("13年");
							}
							if (gd_times.equals("5")) {
								((TextView) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gudong_time)).setText("14年");
							}
							if (gd_times.equals("6")) {
								((TextView) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gudong_time)).setText("15年");
							}
							if (gd_times.equals("7")) {
								((TextView) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gudong_time)).setText("16年");
							}
							if (gd_times.equals("8")) {
								((TextView) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gudong_time)).setText("17年");
							}
							if (gd_times.equals("9")) {
								((TextView) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gudong_time)).setText("18年");
							}
							if (gd_times.equals("10")) {
								((TextView) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gudong_time)).setText("19年");
							}
							if (gd_times.equals("11")) {
								((TextView) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gudong_time)).setText("20年");
							}
							if (gd_cztypes.contains("1")) {
								((CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_huobi)).setChecked(true);
							}
							if (gd_cztypes.contains("2")) {
								((CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_shiwu)).setChecked(true);
							}
							if (gd_cztypes.contains("3")) {
								((CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_chanquan)).setChecked(true);
							}

							if(gd_sfs.contains("1")) {
								((CheckBox)li_gd_mess.getChildAt(0).findViewById(R.id.ck_dongshi)).setChecked(true);
							}
							if(gd_sfs.contains("2")) {
								((CheckBox)li_gd_mess.getChildAt(0).findViewById(R.id.ck_jingli)).setChecked(true);
							}
							if(gd_sfs.contains("3")) {
								((CheckBox)li_gd_mess.getChildAt(0).findViewById(R.id.ck_jianshi)).setChecked(true);
							}
							if(gd_sfs.contains("4")) {
								((CheckBox)li_gd_mess.getChildAt(0).findViewById(R.id.ck_fuze)).setChecked(true);
							}
							if(gd_sfs.contains("5")) {
								((CheckBox)li_gd_mess.getChildAt(0).findViewById(R.id.ck_lianluo)).setChecked(true);
							}
							if(gd_sfs.contains("6")) {
								((CheckBox)li_gd_mess.getChildAt(0).findViewById(R.id.ck_daiban)).setChecked(true);
							}
							if(gd_sfs.contains("7")) {
								((CheckBox)li_gd_mess.getChildAt(0).findViewById(R.id.ck_daibiao)).setChecked(true);
							}

							if (!"0".equals(gd_imgs1_mess)) {
								imageloader.loadImage(gd_imgs1_mess, (ImageView) li_gd_mess.getChildAt(0).findViewById(R.id.imv_gd_zheng));
								((ImageView) li_gd_mess.getChildAt(0).findViewById(R.id.iv_zheng_del)).setVisibility(View.VISIBLE);
							}
							if (!"0".equals(gd_imgs2_mess)) {
								imageloader.loadImage(gd_imgs2_mess, (ImageView) li_gd_mess.getChildAt(0).findViewById(R.id.imv_gd_fan));
								((ImageView) li_gd_mess.getChildAt(0).findViewById(R.id.iv_fan_del)).setVisibility(View.VISIBLE);
							}
							// The saved lists become the live image state, so later edits and the
							// next step start from them.
							pic1_str = gd_imgs1_mess;
							pic2_str = gd_imgs2_mess;
						}
					}
				}
			}
		}
	}


	/**
	 * Builds the first shareholder row and wires its controls with listeners bound to child 0.
	 * Rows added later use the shared onClick instead, which finds the row from view tags; row 0's
	 * delete button stays hidden because at least one row must remain.
	 */
	public void init()
	{
		mmImageLoader = new com.geniusgithub.lazyloaddemo.cache.ImageLoader(this);
		in_title = (LinearLayout) findViewById(R.id.in_title);
		Calendar.getInstance();
		ec_gudong_num = (EditText) findViewById(R.id.ec_gudong_num);
		li_gd_num = (LinearLayout) findViewById(R.id.li_gd_num);

		
		// 初始化图片加载工具
		imageloader = ImageLoader.getInstance(3, ImageLoader.Type.LIFO);
		asyncImageLoader = AsyncImageLoader.getInstance(this);

		// totalmoney is only present for a new application; parseDouble would throw on a missing
		// extra, so it is read only when from is set.
		if (!TextUtils.isEmpty(from))
		{
			totalmoney = Double.parseDouble(getIntent().getStringExtra("totalmoney"));

		}
		li_gd_mess = (LinearLayout) findViewById(R.id.li_gd_mess);// 股东管理区域
		

		btn_gd_next = (Button) findViewById(R.id.btn_gd_next);//下一步
		btn_gd_next.setOnClickListener(this);
		
		li_addgd = (LinearLayout) findViewById(R.id.li_addgd);//添加股东
		// Row 0 is inflated here; the other methods assume li_gd_mess always has at least this
		// child.
		li_gd_view = this.getLayoutInflater().inflate(R.layout.item_shengqing_addgd, null);
		li_gd_mess.addView(li_gd_view);
		li_addgd.setOnClickListener(this);
		// The add button, the investor count and the row arrow are shown only in a new
		// application.
		if (!TextUtils.isEmpty(from))
		{
			li_addgd.setVisibility(View.VISIBLE);
			li_gd_num.setVisibility(View.VISIBLE);
			
			((ImageView) li_gd_mess.findViewById(R.id.imv_gd_dianji)).setVisibility(View.VISIBLE);
		}
		else
		{
			li_addgd.setVisibility(View.GONE);
			li_gd_num.setVisibility(View.GONE);
			
			((ImageView) li_gd_mess.findViewById(R.id.imv_gd_dianji)).setVisibility(View.GONE);
		}

		((LinearLayout) li_gd_mess.getChildAt(0).findViewById(R.id.li_addtitle)).setVisibility(View.VISIBLE);//添加标题
		((TextView) li_gd_mess.getChildAt(0).findViewById(R.id.li_gddelete)).setVisibility(View.GONE);//删除股东按钮
		((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gd_phone)).setInputType(InputType.TYPE_CLASS_PHONE);//电话号码输入类型
		listxueli = new ArrayList<String>();//学历选择列表
		((LinearLayout) li_gd_mess.getChildAt(0).findViewById(R.id.li_xueli)).setOnClickListener(new OnClickListener()//点击选择学历操作
		{

			@Override
			public void onClick(View arg0)
			{
				// Education can only be chosen for an identity-card row; other certificate types
				// leave it blank.
				if ("身份证".equals(((TextView) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gd_zhengjian)).getText().toString()))
				{
					nowplace = 0;
					Showxueli(nowplace);
				}
			}
		});
		ck_chanquan = (CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_chanquan);
		ck_huobi = (CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_huobi);
		ck_shiwu = (CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_shiwu);
		ck_dongshi = (CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_dongshi);
		ck_jingli = (CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_jingli);
		ck_daibiao = (CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_daibiao);
		ck_fuze = (CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_fuze);
		ck_jianshi = (CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_jianshi);
		ck_daiban = (CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_daiban);
		ck_lianluo = (CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_lianluo);
		
		ck_dongshi.setOnClickListener(this);
		ck_jingli.setOnClickListener(this);
		ck_daibiao.setOnClickListener(this);
		ck_fuze.setOnClickListener(this);
		ck_jianshi.setOnClickListener(this);
		ck_daiban.setOnClickListener(this);
		ck_lianluo.setOnClickListener(this);

		// Tags hold the row index that the shared onClick reads; row 0's ck_daibiao listener is
		// replaced just below by one fixed to row 0.
		ck_dongshi.setTag(0);
		ck_jingli.setTag(0);
		ck_daibiao.setTag(0);
		ck_fuze.setTag(0);
		ck_jianshi.setTag(0);
		ck_daiban.setTag(0);
		ck_lianluo.setTag(0);

		
		((CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_daibiao)).setOnClickListener(new OnClickListener()//点击法定代表人
		{

			@Override
			public void onClick(View arg0)
			{
				// Same rule as the shared ck_daibiao case, fixed to row 0: the first row to check
				// it becomes owner, the owner may uncheck it, and any other row is unchecked with
				// a toast.
				nowplace = 0;
				if (db_int.equals("0"))
				{
					if (((CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_daibiao)).isChecked())
					{
						((CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_daibiao)).setChecked(true);
						db_int = "1";
						check_place = nowplace;
					}
				}
				else
				{
					if (check_place == nowplace)
					{
						((CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_daibiao)).setChecked(false);
						db_int = "0";
					}
					else
					{
						((CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_daibiao)).setChecked(false);
						PromptManager.showToast(ShengQingGuDongActivity.this, "已有股东选择过法定代表人身份");
					}

				}

			}
		});
		// An identity card number is capped at 18 characters; ShowTIShishenfen switches the cap to
		// 20 for other certificate types.
		if (!TextUtils.isEmpty(from))
		{
			((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gd_zhangjiannum)).setFilters(new InputFilter[] { new LengthFilter(18) });
			SetAble(0);
		}
		// In the modify view row 0 is read-only: text fields disabled and boxes unclickable.
		if (TextUtils.isEmpty(from))
		{
			((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gudong_name)).setEnabled(false);
			((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gd_zhangjiannum)).setEnabled(false);
			((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gd_phone)).setEnabled(false);
			((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gd_email)).setEnabled(false);
			((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_givemoney)).setEnabled(false);
			((CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_chanquan)).setClickable(false);
			((CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_huobi)).setClickable(false);
			((CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_shiwu)).setClickable(false);
			((CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_dongshi)).setClickable(false);
			((CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_jingli)).setClickable(false);
			((CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_daibiao)).setClickable(false);
			((CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_fuze)).setClickable(false);
			((CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_jianshi)).setClickable(false);
			((CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_daiban)).setClickable(false);
			((CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_lianluo)).setClickable(false);

		}
		((ImageView) li_gd_mess.getChildAt(0).findViewById(R.id.imv_gd_zheng)).setTag(0);
		((ImageView) li_gd_mess.getChildAt(0).findViewById(R.id.imv_gd_fan)).setTag(0);
		((LinearLayout) li_gd_mess.findViewById(R.id.li_time)).setOnClickListener(new OnClickListener()//选择身份证证件日期
		{
			@Override
			public void onClick(View v)
			{
				// The year popup opens only in a new application; nowplace 0 tells its confirm
				// button to write into row 0.
				if (!TextUtils.isEmpty(from))
				{
					nowplace = 0;

					initPopWindow(R.layout.pop_year);

				}
			}
		});

		((ImageView) li_gd_mess.getChildAt(0).findViewById(R.id.imv_gd_zheng)).setOnClickListener(new OnClickListener()//添加身份证正面照
		{
			@Override
			public void onClick(View v)
			{
				// In a new application a visible delete icon means row 0 already has a front
				// picture, so the tap previews the first entry of pic1_str; otherwise the picker
				// opens for row 0.
				if (!TextUtils.isEmpty(from))
				{
					nowplace = 0;
					imv_pic = 1;
					if (((ImageView) li_gd_mess.getChildAt(0).findViewById(R.id.iv_zheng_del)).getVisibility() == View.VISIBLE)
					{
						String gd_pic_yl1 = pic1_str;

						if (gd_pic_yl1.contains(";"))
						{
							yulanpic(gd_pic_yl1.split(";")[0]);
						}
						else
						{
							yulanpic(gd_pic_yl1);
						}
					}
					else
					{
						nowplace = 0;
						ShowTIShipic();

					}
				}
				else if ("1".equals(supervisor_papers_img_blag))
				{
					// Modify view with photo replacement allowed: while the icon shows, the tag
					// (the server URL set by showData) is previewed, otherwise a new picture is
					// picked.
					imv_pic = 1;

					if (((ImageView) li_gd_mess.getChildAt(0).findViewById(R.id.iv_zheng_del)).getVisibility() == View.VISIBLE)
					{
						yulanpic(v.getTag() + "");
					}
					else
					{
						ShowTIShipic();

					}
				}
				else
				{

					// Modify view without replacement: the tag holds the server URL from showData,
					// so a tap only previews it.
					yulanpic(v.getTag() + "");
				}
			}

		});
		((ImageView) li_gd_mess.getChildAt(0).findViewById(R.id.imv_gd_fan))//添加身份证背面照片
				.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// Same as the front handler but reads pic2_str and sets imv_pic to 2.
						if (!TextUtils.isEmpty(from))
						{
							nowplace = 0;
							imv_pic = 2;

							if (((ImageView) li_gd_mess.getChildAt(0).findViewById(R.id.iv_fan_del)).getVisibility() == View.VISIBLE)
							{
								String gd_pic_yl1 = pic2_str;
								if (gd_pic_yl1.contains(";"))
								{
									yulanpic(gd_pic_yl1.split(";")[0]);
								}
								else
								{
									yulanpic(gd_pic_yl1);
								}
							}
							else
							{
								nowplace = 0;
								ShowTIShipic();

							}
						}
						else if ("1".equals(supervisor_papers_img_blag))
						{
							imv_pic = 2;

							if ("1".equals(supervisor_papers_img_blag))
							{
								imv_pic = 1;

								if (((ImageView) li_gd_mess.getChildAt(0).findViewById(R.id.iv_fan_del)).getVisibility() == View.VISIBLE)
								{
									yulanpic(v.getTag() + "");
								}
								else
								{
									ShowTIShipic();

								}

								ShowTIShipic();
							}
							else
							{

								yulanpic(v.getTag() + "");
							}
						}
					}
				});
		((ImageView) li_gd_mess.findViewById(R.id.iv_fan_del)).setOnClickListener(new OnClickListener()//删除身份背面证件照
		{
			private String[] gd_imgs2_spl;
			private String gd_imgs2_str;

			@Override
			public void onClick(View v)
			{
				// Deleting row 0's back picture: have_del records a change for the modify view,
				// the image goes back to the upload placeholder, and the list entry becomes "0" so
				// each row keeps its slot.
				have_del = 1;
				c = 0;
				nowplace = 0;
				

				// Empty strings are removed from the selection; i-- rechecks the same index after
				// a removal so two empties in a row are both removed.
				for (int i = 0; i < mSelectPath.size(); i++)
				{
					if (mSelectPath.get(i).equals(""))
					{
						mSelectPath.remove(i);
						i--;
					}
				}
				((ImageView) li_gd_mess.getChildAt(nowplace).findViewById(R.id.imv_gd_fan)).setImageBitmap(null);
				((ImageView) li_gd_mess.getChildAt(nowplace).findViewById(R.id.imv_gd_fan)).setBackgroundResource(R.drawable.shangchuan);
				((ImageView) li_gd_mess.getChildAt(nowplace).findViewById(R.id.iv_fan_del)).setVisibility(View.GONE);

				// With several entries only index 0 becomes "0" and the list is rejoined with a
				// trailing ';', so "a;b" becomes "0;b;"; a single entry is cleared to an empty
				// string.
				gd_imgs2_str = pic2_str;

				if (gd_imgs2_str.contains(";"))
				{

					gd_imgs2_spl = gd_imgs2_str.split(";");

					gd_imgs2_spl[nowplace] = "0";
					StringBuffer buffer = new StringBuffer("");
					for (int j = 0; j < gd_imgs2_spl.length; j++)
					{
						buffer.append(gd_imgs2_spl[j]);
						buffer.append(";");

					}

					pic2_str = buffer.toString();

				}
				else
				{
					pic2_str = "";
				}
			}
		});
		((ImageView) li_gd_mess.findViewById(R.id.iv_zheng_del)).setOnClickListener(new OnClickListener()//删除身份证正面照片
		{
			private String[] gd_imgs1_spl;
			private String gd_imgs1_str;

			@Override
			public void onClick(View v)
			{
				// Mirror of the back deletion, for row 0's front picture and pic1_str.
				have_del = 1;
				b = 0;
				nowplace = 0;

				for (int i = 0; i < mSelectPath.size(); i++)
				{
					if (mSelectPath.get(i).equals(""))
					{
						mSelectPath.remove(i);
						i--;
					}
				}
				((ImageView) li_gd_mess.getChildAt(nowplace).findViewById(R.id.imv_gd_zheng)).setImageBitmap(null);
				((ImageView) li_gd_mess.getChildAt(nowplace).findViewById(R.id.imv_gd_zheng)).setBackgroundResource(R.drawable.shangchuan);
				((ImageView) li_gd_mess.getChildAt(nowplace).findViewById(R.id.iv_zheng_del)).setVisibility(View.GONE);

				gd_imgs1_str = pic1_str;

				if (gd_imgs1_str.contains(";"))
				{

					gd_imgs1_spl = gd_imgs1_str.split(";");

					gd_imgs1_spl[nowplace] = "0";
					StringBuffer buffer = new StringBuffer("");
					for (int j = 0; j < gd_imgs1_spl.length; j++)
					{
						buffer.append(gd_imgs1_spl[j]);
						buffer.append(";");

					}

					pic1_str = buffer.toString();

				}
				else
				{
					pic1_str = "";
				}
			}
		});

		((LinearLayout) li_gd_mess.findViewById(R.id.li_gd_zhengjian)).setOnClickListener(new OnClickListener()//打开证件选择列表
		{
			@Override
			public void onClick(View v)
			{
				// The certificate type can only be changed in a new application.
				if (!TextUtils.isEmpty(from))
				{
					nowplace = 0;
					ShowTIShishenfen();
				}
			}
		});
		((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_givemoney)).addTextChangedListener(new TextWatcher()
		{

			// Keeps row 0's amount to one '.' and two decimals and turns a lone "." into "0."; a
			// leading 0 not followed by '.' is cut back to "0". Each setText runs this watcher
			// again with the corrected text, which then passes unchanged.
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				if (s.toString().indexOf(".") >= 0)
				{

					// Searching from one past the first dot finds a second dot; the last
					// character, the one just typed, is removed.
					if (s.toString().indexOf(".", s.toString().indexOf(".") + 1) > 0)
					{
						((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_givemoney)).setText(((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_givemoney)).getText().toString()
								.substring(0, ((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_givemoney)).getText().toString().length() - 1));
						((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_givemoney)).setSelection(((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_givemoney)).getText().toString()
								.length());

					}
					else
					{
						if (s.toString().contains("."))
						{
							// Digits after the dot beyond two are cut: for "12.345", 6-1-2 = 3 >
							// 2, so subSequence(0, 5) gives "12.34".
							if (s.length() - 1 - s.toString().indexOf(".") > 2)
							{
								s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
								((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_givemoney)).setText(s);
								((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_givemoney)).setSelection(s.length());
							}
						}
						if (s.toString().trim().substring(0).equals("."))
						{
							s = "0" + s;
							((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_givemoney)).setText(s);
							((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_givemoney)).setSelection(2);
						}
						// These rules sit inside the branch for text containing '.', so they act
						// on text such as "05.1", which is cut to "0".
						if (s.toString().startsWith("0") && s.toString().trim().length() > 1)
						{
							if (!s.toString().substring(1, 2).equals("."))
							{
								((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_givemoney)).setText(s.subSequence(0, 1));
								((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_givemoney)).setSelection(1);
								return;
							}
						}
					}
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			public void afterTextChanged(Editable s)
			{
			}
		});

		// Row 0 starts in the identity-card state, with phone, email and education enabled.
		Able(0);
	}

	//学历弹窗
	public void Showxueli(final int place) {
		// Shows the education list full screen over the form; tapping an item writes it into row
		// place's education field. place is fixed when the popup opens, so later changes to
		// nowplace do not redirect the choice.
		View v = LayoutInflater.from(ShengQingGuDongActivity.this).inflate(R.layout.gd_xueli_layout1, null);
		ListView list_gd_xueli = (ListView) v.findViewById(R.id.list_gd_xueli);
		LinearLayout gd_xueli_qita = (LinearLayout) v.findViewById(R.id.gd_xueli_qita);

		final PopupWindow pop = new PopupWindow(v, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		pop.setFocusable(true); // 使其可聚焦
		pop.setBackgroundDrawable(new BitmapDrawable()); // 设置空的背景
		pop.setOutsideTouchable(true); // 设置其它地方可触摸

		pop.showAtLocation(btn_gd_next
				, Gravity.CENTER, 0, 0);
		// A new adapter over listxueli is made each time, so it shows whatever handler_getback has
		// added so far.
		xueliadapter = new XueliAdapter(listxueli, ShengQingGuDongActivity.this);
		list_gd_xueli.setAdapter(xueliadapter);

		list_gd_xueli.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				TextView tv_value = (TextView) li_gd_mess.getChildAt(place).findViewById(R.id.ec_gd_zxueli);
				tv_value.setText(listxueli.get(arg2));
				pop.dismiss();
			}
		});
		gd_xueli_qita.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});

	}

	/**
	 * Offers take photo, choose from album and cancel. Both choices start
	 * MultiImageSelectorActivity with the camera shown and one picture allowed, under request code
	 * 2 handled by onActivityResult; nowplace and imv_pic must be set before this is called.
	 */
	public void ShowTIShipic() {
		View v = LayoutInflater.from(ShengQingGuDongActivity.this).inflate(R.layout.pop_camera1, null);
		TextView tv_takephoto = (TextView) v.findViewById(R.id.tv_takephoto);// 照相
		TextView tv_choosepic = (TextView) v.findViewById(R.id.tv_choosepic);// 从相册选择
		TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);// 取消

		final PopupWindow pop = new PopupWindow(v, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		pop.setFocusable(true); // 使其可聚焦
		pop.setBackgroundDrawable(new BitmapDrawable()); // 设置空的背景
		pop.setOutsideTouchable(true); // 设置其它地方可触摸

		pop.showAtLocation(btn_gd_next
				, Gravity.CENTER, 0, 0);
		tv_choosepic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				int selectedMode = 1;
				// 启动MultiImageSelectorActivity
				Intent intent = new Intent(ShengQingGuDongActivity.this, MultiImageSelectorActivity.class);
				// 是否显示拍摄图片
				intent.putExtra("show_camera", true);
				// 最大可选择图片数量
				intent.putExtra("max_select_count", 1);
				// 选择模式
				intent.putExtra("select_count_mode", selectedMode);
				// 默认选择
				if (mSelectPath != null && mSelectPath.size() > 0) {
					// The previous selection is passed as default_list only when it is not empty.
					intent.putExtra("default_list", mSelectPath);
				}
				startActivityForResult(intent, 2);

			}
		});
		tv_takephoto.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				int selectedMode = 1;
				// 启动MultiImageSelectorActivity
				Intent intent = new Intent(ShengQingGuDongActivity.this, MultiImageSelectorActivity.class);
				// 是否显示拍摄图片
				intent.putExtra("show_camera", true);
				// 最大可选择图片数量
				intent.putExtra("max_select_count", 1);
				// 选择模式
				intent.putExtra("select_count_mode", selectedMode);
				// 默认选择
				if (mSelectPath != null && mSelectPath.size() > 0) {
					intent.putExtra("default_list", mSelectPath);
				}
				startActivityForResult(intent, 2);
			}
		});
		tv_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});
	}
	/**
	 * Shared click handler for the next button, the add button and every row control wired with
	 * setOnClickListener(this). Row controls carry their row index as view tag, which the add
	 * branch and SetTag keep current.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_gd_next:
			// In a new application the investor count must be given, must not exceed 11 and must
			// equal the number of rows.
			if (!TextUtils.isEmpty(from)) {
				if (TextUtils.isEmpty(ec_gudong_num.getText().toString())) {
					PromptManager.showToast(ShengQingGuDongActivity.this,
							"请输入投资人数");
					return;
				}
				if (Integer.parseInt(ec_gudong_num.getText().toString()) > 11) {
					PromptManager.showToast(ShengQingGuDongActivity.this,
							"请输入小于11人的投资人数");
					return;
				}
				if (Integer.parseInt(ec_gudong_num.getText().toString()) > li_gd_mess
						.getChildCount()) {
					PromptManager.showToast(ShengQingGuDongActivity.this,
							"已添加股东个数小于您设置的投资人数，请继续添加！");
					return;
				}
				if (Integer.parseInt(ec_gudong_num.getText().toString()) < li_gd_mess
						.getChildCount()) {
					PromptManager.showToast(ShengQingGuDongActivity.this,
							"您设置的投资人数小于已添加股东个数，请修改投资人数！");
					return;
				}
			}
			// Preferences are cleared before the loop because each row appends to the keys; the
			// loop stops at the first invalid row with a toast, leaving the keys partly rebuilt
			// until the next attempt clears them again.
			nullall();
			list_zjnum = new ArrayList<String>();
			buffer_pic = new StringBuffer("");
			buffer_pic2 = new StringBuffer("");
			buffer_xueli = new StringBuffer("");
			buffermoney=new StringBuffer("");

			for (int i = 0; i < li_gd_mess.getChildCount(); i++) {
				((ImageView) li_gd_mess.getChildAt(i).findViewById(
						R.id.imv_gd_dianji)).setVisibility(View.VISIBLE);

				// In the modify view no field checks run; when replacement is allowed and no photo
				// was deleted, the step stops and asks for a photo change.
				if (TextUtils.isEmpty(from)) {
					if (TextUtils
							.isEmpty(getIntent().getStringExtra("fromZC"))) {
						if ("1".equals(supervisor_papers_img_blag)) {
							if (have_del != 1) {
								PromptManager.showToast(
										ShengQingGuDongActivity.this, "请修改照片！");
								return;
							}
						}
					}

				} else {
					// Check order for a new application: name, Chinese-only name, certificate
					// type, identity number check, letters and digits in the number, then phone,
					// email and education for identity cards, then amount and time.
					if (TextUtils.isEmpty(((EditText) li_gd_mess.getChildAt(i)
							.findViewById(R.id.ec_gudong_name)).getText()
							.toString())) {
						PromptManager.showToast(ShengQingGuDongActivity.this,
								"请输入股东姓名");
						return;
					}

					if (!Tools.ishanzi(((EditText) li_gd_mess.getChildAt(i)
							.findViewById(R.id.ec_gudong_name)).getText()
							.toString())) {
						PromptManager.showToast(ShengQingGuDongActivity.this,
								"请输入汉字姓名");
						return;
					}

					if (TextUtils.isEmpty(((TextView) li_gd_mess
							.getChildAt(i).findViewById(R.id.ec_gd_zhengjian)).getText()
							.toString())) {
						PromptManager.showToast(ShengQingGuDongActivity.this,
								"请选择证件类型");
						return;
					}
					if (((TextView) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gd_zhengjian)).getText().toString().equals(
							"身份证")) {
						try {
							// IDCardValidate returns an error text for a bad number, which is
							// shown as a toast; an empty result passes. A ParseException is only
							// printed and the row goes on.
							idcard_mess = ExcelCreateUserAction
									.IDCardValidate(((EditText) li_gd_mess
											.getChildAt(i).findViewById(
													R.id.ec_gd_zhangjiannum))
											.getText().toString());

							if (!TextUtils.isEmpty(idcard_mess)) {
								Toast.makeText(
										ShengQingGuDongActivity.this,
										ExcelCreateUserAction
												.IDCardValidate(((EditText) li_gd_mess
														.getChildAt(i)
														.findViewById(
																R.id.ec_gd_zhangjiannum))
														.getText().toString()),
										Toast.LENGTH_SHORT).show();
								return;
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
					if (!Tools.isLetterDigit(((EditText) li_gd_mess.getChildAt(
							i).findViewById(R.id.ec_gd_zhangjiannum)).getText()
							.toString())) {
						PromptManager.showToast(ShengQingGuDongActivity.this,
								"证件号码格式不正确");
						return;
					}
					if (TextUtils.isEmpty(((EditText) li_gd_mess.getChildAt(i)
							.findViewById(R.id.ec_gd_zhangjiannum)).getText()
							.toString())) {
						PromptManager.showToast(ShengQingGuDongActivity.this,
								"请输入证件号码");
						return;
					}
					if (((TextView) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gd_zhengjian)).getText().toString().equals(
							"身份证")) {
						if (TextUtils.isEmpty(((EditText) li_gd_mess
								.getChildAt(i).findViewById(R.id.ec_gd_phone))
								.getText().toString())) {
							PromptManager.showToast(
									ShengQingGuDongActivity.this, "请输入股东电话");
							return;
						}
						if (!Tools.isMobileNO(((EditText) li_gd_mess
								.getChildAt(i).findViewById(R.id.ec_gd_phone))
								.getText().toString())) {
							PromptManager.showToast(
									ShengQingGuDongActivity.this, "电话格式不正确");
							return;
						}

						if (TextUtils.isEmpty(((EditText) li_gd_mess
								.getChildAt(i).findViewById(R.id.ec_gd_email))
								.getText().toString())) {
							PromptManager.showToast(
									ShengQingGuDongActivity.this, "请输入股东邮箱");
							return;
						}
						if (!Tools.isEmail(((EditText) li_gd_mess.getChildAt(i)
								.findViewById(R.id.ec_gd_email)).getText()
								.toString())) {
							PromptManager.showToast(ShengQingGuDongActivity.this, "邮箱格式不正确");
							return;
						}
						if (TextUtils
								.isEmpty(((TextView) li_gd_mess.getChildAt(i)
										.findViewById(R.id.ec_gd_zxueli))
										.getText().toString())) {
							PromptManager.showToast(
									ShengQingGuDongActivity.this, "请选择学历");
							return;
						}

					}
					if (TextUtils.isEmpty(((EditText) li_gd_mess.getChildAt(i)
							.findViewById(R.id.ec_givemoney)).getText()
							.toString())) {
						PromptManager.showToast(ShengQingGuDongActivity.this,
								"请输入出资额");
						return;
					}
					// Zero amounts are refused in the three forms the watcher can leave: "0",
					// "0.0" and "0.00".
					if ("0".equals(((EditText) li_gd_mess.getChildAt(i)
							.findViewById(R.id.ec_givemoney)).getText()
							.toString().trim())||
							"0.0".equals(((EditText) li_gd_mess.getChildAt(i)
									.findViewById(R.id.ec_givemoney)).getText()
									.toString().trim())||
									"0.00".equals(((EditText) li_gd_mess.getChildAt(i)
											.findViewById(R.id.ec_givemoney)).getText()
											.toString().trim())) {
						PromptManager.showToast(ShengQingGuDongActivity.this,
								"出资额不能为0");
						return;
					}
					if (!Tools.isNumeric(((EditText) li_gd_mess.getChildAt(i)
							.findViewById(R.id.ec_givemoney)).getText()
							.toString())) {
						PromptManager.showToast(ShengQingGuDongActivity.this,
								"出资额为数字");
						return;
					}
					if (((EditText) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_givemoney)).getText().toString()
							.startsWith("00")) {
						PromptManager.showToast(ShengQingGuDongActivity.this,
								"出资额为数字,且出资额不能为0");
						return;
					}
					// An amount starting with 0 must go on with '.', so "0.5" passes and "05" is
					// refused.
					if (((EditText) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_givemoney)).getText().toString()
							.startsWith("0")
							&& !((EditText) li_gd_mess.getChildAt(i)
									.findViewById(R.id.ec_givemoney)).getText()
									.toString().startsWith("0.")) {
						PromptManager.showToast(ShengQingGuDongActivity.this,
								"出资额为数字,且出资额要大于0");
						return;
					}
					if (TextUtils.isEmpty(((TextView) li_gd_mess.getChildAt(i)
							.findViewById(R.id.ec_gudong_time)).getText()
							.toString())) {
						PromptManager.showToast(ShengQingGuDongActivity.this,
								"请选择出资时间");
						return;
					}
					buffer_picone = new StringBuffer("");

				}

				// 选择出资方式
				buffer = new StringBuffer("");

				// Contribution codes are appended in the order 3, 1, 2 with trailing commas, so
				// property plus cash gives "3,1,"; restore code tests them with contains, so the
				// order does not matter.
				if (((CheckBox) li_gd_mess.getChildAt(i).findViewById(
						R.id.ck_chanquan)).isChecked()) {

					buffer.append("3" + ",");
				}
				if (((CheckBox) li_gd_mess.getChildAt(i).findViewById(
						R.id.ck_huobi)).isChecked()) {

					buffer.append("1" + ",");
				}
				if (((CheckBox) li_gd_mess.getChildAt(i).findViewById(
						R.id.ck_shiwu)).isChecked()) {

					buffer.append("2" + ",");
				}
				if (TextUtils.isEmpty(buffer.toString())) {
					PromptManager.showToast(ShengQingGuDongActivity.this,
							"请选择出资方式");
					return;

				}
				// 身份

				buffer_shenfen = new StringBuffer("");
				buffer_dg1 = new StringBuffer("");
				buffer_dg2 = new StringBuffer("");
				buffer_dg3 = new StringBuffer("");
				buffer_dg4 = new StringBuffer("");
				buffer_dg5 = new StringBuffer("");
				buffer_dg6 = new StringBuffer("");
				buffer_dg7 = new StringBuffer("");
				StringBuffer buffer_pd = new StringBuffer("");

				// Role codes are collected twice: buffer_shenfen is saved, buffer_pd feeds the
				// combination check below.
				if (((CheckBox) li_gd_mess.getChildAt(i).findViewById(
						R.id.ck_dongshi)).isChecked()) {
					buffer_shenfen.append("1" + ",");
					buffer_pd.append("1" + ",");
					// Each row with the executive director box appends its name to the gd_names1
					// key, joined by ';'.
					gd_names1 = PreferencesUtils.getString(
							ShengQingGuDongActivity.this, "gd_names1");
					if (TextUtils.isEmpty(gd_names1)) {
						buffer_dg1
								.append(((EditText) li_gd_mess.getChildAt(i)
										.findViewById(R.id.ec_gudong_name))
										.getText().toString() + ";");
					} else {
						buffer_dg1.append(gd_names1
								+ ";"
								+ ((EditText) li_gd_mess.getChildAt(i)
										.findViewById(R.id.ec_gudong_name))
										.getText().toString());
					}
					PreferencesUtils.putString(ShengQingGuDongActivity.this,
							"gd_names1", buffer_dg1.toString());
				}

				if (((CheckBox) li_gd_mess.getChildAt(i).findViewById(
						R.id.ck_jingli)).isChecked()) {
					buffer_shenfen.append("2" + ",");
					buffer_pd.append("2" + ",");
				}

				if (((CheckBox) li_gd_mess.getChildAt(i).findViewById(
						R.id.ck_jianshi)).isChecked()) {
					buffer_shenfen.append("3" + ",");
					buffer_pd.append("3" + ",");
				}

				if (((CheckBox) li_gd_mess.getChildAt(i).findViewById(
						R.id.ck_fuze)).isChecked()) {
					buffer_shenfen.append("4" + ",");
					buffer_pd.append("4" + ",");
				}

				if (((CheckBox) li_gd_mess.getChildAt(i).findViewById(
						R.id.ck_lianluo)).isChecked()) {
					buffer_shenfen.append("5" + ",");
					buffer_pd.append("5" + ",");
				}

				if (((CheckBox) li_gd_mess.getChildAt(i).findViewById(
						R.id.ck_daiban)).isChecked()) {
					buffer_shenfen.append("6" + ",");
					buffer_pd.append("6" + ",");
				}

				if (((CheckBox) li_gd_mess.getChildAt(i).findViewById(
						R.id.ck_daibiao)).isChecked()) {
					buffer_shenfen.append("7" + ",");
					buffer_pd.append("7" + ",");
				}
				// A supervisor (code 3) cannot also be director (1), manager (2) or legal
				// representative (7); all codes are single digits, so contains matches exactly.
				if (buffer_pd.toString().contains("3")
						&& buffer_shenfen.toString().contains("2")) {
					PromptManager.showToast(this, "监事不能同时担任董事、法定代表、经理！");
					return;
				}
				if (buffer_pd.toString().contains("3")
						&& buffer_shenfen.toString().contains("1")) {
					PromptManager.showToast(this, "监事不能同时担任董事、法定代表、经理！");
					return;
				}
				if (buffer_pd.toString().contains("3")
						&& buffer_shenfen.toString().contains("7")) {
					PromptManager.showToast(this, "监事不能同时担任董事、法定代表、经理！");
					return;
				}

				zhengjian = ((TextView) li_gd_mess.getChildAt(i).findViewById(
						R.id.ec_gd_zhengjian)).getText().toString();

				// Certificate labels map to codes 1, 2 and 3.
				if (zhengjian.equals("身份证")) {
					gd_zjtypes = "1";
				}
				if (zhengjian.equals("营业执照副本")) {
					gd_zjtypes = "2";
				}
				if (zhengjian.equals("其他有效证件")) {
					gd_zjtypes = "3";
				}
				gd_zj_str = PreferencesUtils.getString(
						ShengQingGuDongActivity.this, "gd_zjtypes");

				// Appends this row's code to gd_zjtypes; while the key is empty the result starts
				// with ';', which the substring calls drop, so two rows give "1" then "1;2".
				if ((gd_zjtypes + ";" + gd_zj_str).startsWith(";")) {
					zjtype = (gd_zj_str + ";" + gd_zjtypes).substring(1,
							(gd_zj_str + ";" + gd_zjtypes).length());
				} else {
					zjtype = gd_zj_str + ";" + gd_zjtypes;
				}
				if (zjtype.startsWith(";")) {
					zjtype = zjtype.substring(1, zjtype.length());
				}

				PreferencesUtils.putString(ShengQingGuDongActivity.this,
						"gd_zjtypes", zjtype);

				// 学历
				if (!TextUtils.isEmpty(from)) {
					if (zhengjian.equals("身份证")) {
						if (TextUtils
								.isEmpty(((TextView) li_gd_mess.getChildAt(i)
										.findViewById(R.id.ec_gd_zxueli))
										.getText().toString())) {
							PromptManager.showToast(
									ShengQingGuDongActivity.this, "请选择第"
											+ (i + 1) + "个股东的学历");
							return;
						}
					}

				}

				// Education is "0" when blank or still the placeholder; ';' follows every row but
				// the last, and the whole key is rewritten each pass.
				if (!TextUtils.isEmpty(((TextView) li_gd_mess.getChildAt(i)
						.findViewById(R.id.ec_gd_zxueli)).getText().toString())
						&& !((TextView) li_gd_mess.getChildAt(i).findViewById(
								R.id.ec_gd_zxueli)).getText().toString().equals(
								"请选择学历")) {
					buffer_xueli
							.append(((TextView) li_gd_mess.getChildAt(i)
									.findViewById(R.id.ec_gd_zxueli)).getText()
									.toString());
				} else {
					buffer_xueli.append("0");
				}

				if (i != li_gd_mess.getChildCount() - 1) {
					buffer_xueli.append(";");
				}

				gd_education_str = buffer_xueli.toString();

				PreferencesUtils.putString(ShengQingGuDongActivity.this,
						"education", buffer_xueli.toString());
				PreferencesUtils.getString(
						ShengQingGuDongActivity.this, "education");

				// gd_names_list keeps every row's name; for the first row ("" + ";" +
				// name).substring(1) is just the name.
				gd_names_list = PreferencesUtils.getString(
						ShengQingGuDongActivity.this, "gd_names_list");

				if (TextUtils.isEmpty(gd_names_list)) {
					PreferencesUtils.putString(
							ShengQingGuDongActivity.this,
							"gd_names_list",
							(gd_names_list
									+ ";"
									+ ((EditText) li_gd_mess.getChildAt(i)
											.findViewById(R.id.ec_gudong_name))
											.getText().toString()).substring(1));
				} else {
					PreferencesUtils.putString(
							ShengQingGuDongActivity.this,
							"gd_names_list",
							gd_names_list
									+ ";"
									+ ((EditText) li_gd_mess.getChildAt(i)
											.findViewById(R.id.ec_gudong_name))
											.getText().toString());
				}
				// gd_names keeps names of identity-card rows only; a first row of another type
				// stores "0" and later rows of other types add nothing.
				gd_names_str = PreferencesUtils.getString(
						ShengQingGuDongActivity.this, "gd_names");
				if (TextUtils.isEmpty(gd_names_str)) {
					if (((TextView) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gd_zhengjian)).getText().toString()
							.equals("身份证")) {

						PreferencesUtils.putString(ShengQingGuDongActivity.this,
								"gd_names", (gd_names_str
										+ ";"
										+ ((EditText) li_gd_mess
												.getChildAt(i)
												.findViewById(
														R.id.ec_gudong_name))
												.getText().toString())
										.substring(1));
					} else {
						PreferencesUtils.putString(ShengQingGuDongActivity.this,
								"gd_names", (gd_names_str + ";" + "0")
										.substring(1));
					}
				} else {
					if (((TextView) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gd_zhengjian)).getText().toString()
							.equals("身份证")) {
						PreferencesUtils.putString(
								ShengQingGuDongActivity.this,
								"gd_names",
								gd_names_str
										+ ";"
										+ ((EditText) li_gd_mess.getChildAt(i)
												.findViewById(
														R.id.ec_gudong_name))
												.getText().toString());
					}
				}

				// Each certificate number must differ from the numbers of the rows before it.
				for (int j = 0; j < list_zjnum.size(); j++) {
					if (((EditText) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gd_zhangjiannum)).getText().toString()
							.equals(list_zjnum.get(j))) {
						PromptManager.showToast(ShengQingGuDongActivity.this,
								"每位股东应有不同的证件号码");
						return;
					}
				}
				list_zjnum.add(((EditText) li_gd_mess.getChildAt(i)
						.findViewById(R.id.ec_gd_zhangjiannum)).getText()
						.toString());

				gd_zjnums_str = PreferencesUtils.getString(
						ShengQingGuDongActivity.this, "gd_zjnums");
				if (TextUtils.isEmpty(gd_zjnums_str)) {
					PreferencesUtils.putString(ShengQingGuDongActivity.this,
							"gd_zjnums", (gd_zjnums_str
									+ ";"
									+ ((EditText) li_gd_mess.getChildAt(i)
											.findViewById(R.id.ec_gd_zhangjiannum))
											.getText().toString()).substring(1));
				} else {
					PreferencesUtils.putString(ShengQingGuDongActivity.this,
							"gd_zjnums", gd_zjnums_str
									+ ";"
									+ ((EditText) li_gd_mess.getChildAt(i)
											.findViewById(R.id.ec_gd_zhangjiannum))
											.getText().toString());
				}
				// Phones use a three-way join: the first row writes "a;", the second appends "b"
				// with no separator because the key ends in ';', later rows add ";c". Empty fields
				// store "0". Three rows give "a;b;c"; one row leaves "a;", which is trimmed after
				// the loop.
				gd_mobiles_str = PreferencesUtils.getString(
						ShengQingGuDongActivity.this, "gd_mobiles");
				if (TextUtils.isEmpty(gd_mobiles_str)) {
					if (!TextUtils.isEmpty(((EditText) li_gd_mess.getChildAt(i)
							.findViewById(R.id.ec_gd_phone)).getText()
							.toString())) {
						PreferencesUtils.putString(ShengQingGuDongActivity.this,
								"gd_mobiles", ((EditText) li_gd_mess
										.getChildAt(i).findViewById(
												R.id.ec_gd_phone)).getText()
										.toString() + ";");
					} else {
						PreferencesUtils.putString(ShengQingGuDongActivity.this,
								"gd_mobiles", "0" + ";");
					}

				} else {
					if (gd_mobiles_str.endsWith(";")) {
						if (!TextUtils.isEmpty(((EditText) li_gd_mess
								.getChildAt(i).findViewById(R.id.ec_gd_phone))
								.getText().toString())) {
							PreferencesUtils.putString(
									ShengQingGuDongActivity.this,
									"gd_mobiles",
									gd_mobiles_str
											+ ((EditText) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_phone)).getText().toString());
						} else {
							PreferencesUtils.putString(
									ShengQingGuDongActivity.this,
									"gd_mobiles",
									gd_mobiles_str + "0"
									);
						}
					} else {
						if (!TextUtils.isEmpty(((EditText) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_phone)).getText()
								.toString())) {
							PreferencesUtils.putString(
									ShengQingGuDongActivity.this,
									"gd_mobiles",
									gd_mobiles_str
											+ ";"
											+ ((EditText) li_gd_mess
													.getChildAt(i)
													.findViewById(
															R.id.ec_gd_phone))
													.getText().toString());
						} else {
							PreferencesUtils.putString(
									ShengQingGuDongActivity.this,
									"gd_mobiles", gd_mobiles_str + ";" + "0"
											);
						}

					}

				}
				// Emails use the same three-way join as phones.
				gd_emails_str = PreferencesUtils.getString(
						ShengQingGuDongActivity.this, "gd_emails");
				if (TextUtils.isEmpty(gd_emails_str)) {
					if (!TextUtils.isEmpty(((EditText) li_gd_mess.getChildAt(i)
							.findViewById(R.id.ec_gd_email)).getText()
							.toString())) {
						PreferencesUtils.putString(ShengQingGuDongActivity.this,
								"gd_emails", ((EditText) li_gd_mess
										.getChildAt(i).findViewById(
												R.id.ec_gd_email)).getText()
										.toString() + ";");
					} else {
						PreferencesUtils.putString(ShengQingGuDongActivity.this,
								"gd_emails", "0" + ";");
					}

				} else {
					if (gd_emails_str.endsWith(";")) {
						if (!TextUtils.isEmpty(((EditText) li_gd_mess
								.getChildAt(i).findViewById(R.id.ec_gd_email))
								.getText().toString())) {
							PreferencesUtils.putString(
									ShengQingGuDongActivity.this,
									"gd_emails",
									gd_emails_str
											+ ((EditText) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_email)).getText().toString());
						} else {
							PreferencesUtils.putString(
									ShengQingGuDongActivity.this,
									"gd_emails",
									gd_emails_str + "0"
									);
						}
					} else {
						if (!TextUtils.isEmpty(((EditText) li_gd_mess
								.getChildAt(i).findViewById(R.id.ec_gd_email))
								.getText().toString())) {
							PreferencesUtils.putString(
									ShengQingGuDongActivity.this,
									"gd_emails",
									gd_emails_str
											+ ";"
											+ ((EditText) li_gd_mess
													.getChildAt(i)
													.findViewById(
															R.id.ec_gd_email))
													.getText().toString());
						} else {
							PreferencesUtils.putString(
									ShengQingGuDongActivity.this,
									"gd_emails", gd_emails_str + ";" + "0"
											);
						}

					}

				}

				// Amounts are joined with ';' in row order; gettotal reads the fields directly
				// instead.
				gd_moneys_str = PreferencesUtils.getString(
						ShengQingGuDongActivity.this, "gd_moneys");
				if (TextUtils.isEmpty(gd_moneys_str)) {
					PreferencesUtils.putString(ShengQingGuDongActivity.this,
							"gd_moneys", (gd_moneys_str
									+ ";"
									+ ((EditText) li_gd_mess.getChildAt(i)
											.findViewById(R.id.ec_givemoney))
											.getText().toString()).substring(1));
				} else {
					PreferencesUtils.putString(ShengQingGuDongActivity.this,
							"gd_moneys", gd_moneys_str
									+ ";"
									+ ((EditText) li_gd_mess.getChildAt(i)
											.findViewById(R.id.ec_givemoney))
											.getText().toString());
				}

				// 时间
				gd_times_str = PreferencesUtils.getString(
						ShengQingGuDongActivity.this, "gd_times");
				// Year text maps back to codes 1 to 11, each followed by ';', so 12年 gives "3;".
				times = ((TextView) li_gd_mess.getChildAt(i).findViewById(
						R.id.ec_gudong_time)).getText().toString();
				buffer_time = new StringBuffer("");
				if (times.contains("10年")) {
					buffer_time.append("1" + ";");
				}
				if (times.contains("11年")) {
					buffer_time.append("2" + ";");
				}
				if (times.contains("12年")) {
					buffer_time.append("3" + ";");
				}
				if (times.contains("13年")) {
					buffer_time.append("4" + ";");
				}
				if (times.contains("14年")) {
					buffer_time.append("5" + ";");
				}
				if (times.contains("15年")) {
					buffer_time.append("6" + ";");
				}
				if (times.contains("16年")) {
					buffer_time.append("7" + ";");
				}
				if (times.contains("17年")) {
					buffer_time.append("8" + ";");
				}
				if (times.contains("18年")) {
					buffer_time.append("9" + ";");
				}
				if (times.contains("19年")) {
					buffer_time.append("10" + ";");
				}
				if (times.contains("20年")) {
					buffer_time.append("11" + ";");
				}
				if (TextUtils.isEmpty(gd_times_str)) {

					PreferencesUtils.putString(ShengQingGuDongActivity.this,
							"gd_times", buffer_time.toString());
				} else {
					PreferencesUtils.putString(ShengQingGuDongActivity.this,
							"gd_times", gd_times_str + buffer_time.toString());

				}
				// Contribution types joined with ';', each entry keeping its trailing comma, such
				// as "3,1,;1,".
				gd_cztypes_str = PreferencesUtils.getString(
						ShengQingGuDongActivity.this, "gd_cztypes");
				if (TextUtils.isEmpty(gd_cztypes_str)) {

					PreferencesUtils.putString(ShengQingGuDongActivity.this,
							"gd_cztypes", (gd_cztypes_str
									+ ";"
									+ buffer.toString()).substring(1));
				} else {
					PreferencesUtils.putString(ShengQingGuDongActivity.this,
							"gd_cztypes", gd_cztypes_str
									+ ";"
									+ buffer.toString());

				}

				// Roles joined with ';', with "0" for a row that has none. While the key is empty
				// that case writes ";0" without trimming, so the leading ';' is removed after the
				// loop: a row with none then a row with "1,7," end as "0;1,7,".
				gd_sfs_str = PreferencesUtils.getString(
						ShengQingGuDongActivity.this, "gd_sfs");
				sf_str = buffer_shenfen.toString();
				if (TextUtils.isEmpty(gd_sfs_str)) {
					if (TextUtils.isEmpty(buffer_shenfen.toString())) {
						PreferencesUtils.putString(ShengQingGuDongActivity.this,
								"gd_sfs", gd_sfs_str + ";" + "0");
					} else {
						PreferencesUtils
								.putString(ShengQingGuDongActivity.this,
										"gd_sfs", (gd_sfs_str + ";" + buffer_shenfen.toString()).substring(1));
					}

				} else {
					if (TextUtils.isEmpty(buffer_shenfen.toString())) {
						PreferencesUtils.putString(ShengQingGuDongActivity.this,
								"gd_sfs", gd_sfs_str + ";" + "0");
					} else {
						PreferencesUtils.putString(ShengQingGuDongActivity.this,
								"gd_sfs", gd_sfs_str + ";" + buffer_shenfen.toString());
					}

				}

			}
			// Leading and trailing ';' are dropped so the entries line up with rows when read
			// back.
			gd_sfs_string = PreferencesUtils.getString(
					ShengQingGuDongActivity.this, "gd_sfs");
			if (gd_sfs_string.startsWith(";")) {
				gd_sfs_string = gd_sfs_string.substring(1);
			}
			if (gd_sfs_string.endsWith(";")) {
				gd_sfs_string = gd_sfs_string.substring(0,
						gd_sfs_string.length() - 1);
			}
			PreferencesUtils.putString(ShengQingGuDongActivity.this, "gd_sfs",
					gd_sfs_string);

			// pic() pads pic1_str and pic2_str to one entry per row and reports a row missing its
			// photos: both faces for an identity card, at least one face otherwise.
			if (pic()) {
				PromptManager.showToast(ShengQingGuDongActivity.this, "请选择要上传的照片");

				return;
			}
			//判断股东出资额之和与企业总出资额是否相等
			if(!TextUtils.isEmpty(from)){
		// Amounts are compared as rounded cents so binary fractions do not cause a mismatch: 33.33
		// + 66.67 against a total of 100 gives 10000 on both sides.
		if(Math.round(gettotal()*100)!=Math.round(totalmoney*100)){
			PromptManager.showToast(ShengQingGuDongActivity.this, "请确保股东出资额之和等于企业的总出资额");
			return;
		}
			
			}
			// The image lists are saved only after pic() has fitted them to the row count.
			PreferencesUtils.putString(ShengQingGuDongActivity.this, "gd_imgs1",
					"");
			PreferencesUtils.putString(ShengQingGuDongActivity.this, "gd_imgs2",
					"");
			PreferencesUtils.putString(ShengQingGuDongActivity.this, "gd_imgs1",
					pic1_str);
			PreferencesUtils.putString(ShengQingGuDongActivity.this, "gd_imgs2",
					pic2_str);

			gd_sfs_mess = PreferencesUtils.getString(
					ShengQingGuDongActivity.this, "gd_sfs");
			if (gd_sfs_mess.contains(";")) {
				sfs = gd_sfs_mess.split(";");

				int sfs_num = gd_sfs_mess.split(";").length;
			}

			try {
				PreferencesUtils.putString(ShengQingGuDongActivity.this,
						"gd_gudong_num", ec_gudong_num.getText().toString());

				gd_names_mess = PreferencesUtils.getString(
						ShengQingGuDongActivity.this, "gd_names");

				gd_zjnums_mess = PreferencesUtils.getString(
						ShengQingGuDongActivity.this, "gd_zjnums");
				gd_mobiles_mess = PreferencesUtils.getString(
						ShengQingGuDongActivity.this, "gd_mobiles");
				gd_emails_mess = PreferencesUtils.getString(
						ShengQingGuDongActivity.this, "gd_emails");
				if (gd_emails_mess.endsWith(";")) {
					PreferencesUtils.putString(ShengQingGuDongActivity.this,
							"gd_emails", gd_emails_mess.substring(0,
									gd_emails_mess.length() - 1));
				}
				if (gd_mobiles_mess.endsWith(";")) {
					PreferencesUtils.putString(ShengQingGuDongActivity.this,
							"gd_mobiles", gd_mobiles_mess.substring(0,
									gd_mobiles_mess.length() - 1));
				}
				gd_zjtypes_mess = PreferencesUtils.getString(
						ShengQingGuDongActivity.this, "gd_zjtypes");
				gd_imgs1_mess = PreferencesUtils.getString(
						ShengQingGuDongActivity.this, "gd_imgs1");
				gd_imgs2_mess = PreferencesUtils.getString(
						ShengQingGuDongActivity.this, "gd_imgs2");
				gd_cztypes = PreferencesUtils.getString(
						ShengQingGuDongActivity.this, "gd_cztypes");
				gd_names_list = PreferencesUtils.getString(
						ShengQingGuDongActivity.this, "gd_names_list");

				// Builds one GuDongBean per row from the saved keys; a key without ';' belongs to
				// a single row and is used whole. Names come from gd_names_list, which has an
				// entry for every row.
				ArrayList<GuDongBean> list = new ArrayList<GuDongBean>();
				for (int i = 0; i < li_gd_mess.getChildCount(); i++) {
					bean = new GuDongBean();

					// A stray leading or trailing ';' on the email key is dropped so entry i is
					// row i's email.
					if (gd_emails_mess.startsWith(";")) {
						gd_emails_mess = gd_emails_mess.substring(1);
					}
					if (gd_emails_mess.endsWith(";")) {
						gd_emails_mess = gd_emails_mess.substring(0,
								gd_emails_mess.length() - 1);
					}
					if (gd_emails_mess.contains(";")) {
						bean.setGd_emails(gd_emails_mess.split(";")[i]);
					} else {
						bean.setGd_emails(gd_emails_mess);
					}

					if (gd_imgs1_mess.contains(";")) {
						bean.setGd_imv1(gd_imgs1_mess.split(";")[i]);
					} else {
						bean.setGd_imv1(gd_imgs1_mess);
					}
					if (gd_imgs2_mess.contains(";")) {
						bean.setGd_imv2(gd_imgs2_mess.split(";")[i]);
					} else {
						bean.setGd_imv2(gd_imgs2_mess);
					}
					if (gd_mobiles_mess.contains(";")) {
						bean.setGd_mobiles(gd_mobiles_mess.split(";")[i]);
					} else {
						bean.setGd_mobiles(gd_mobiles_mess);
					}

					if (gd_names_list.contains(";")) {
						bean.setGd_name(gd_names_list.split(";")[i]);
					} else {
						bean.setGd_name(gd_names_list);
					}
					if (gd_zjnums_mess.contains(";")) {
						bean.setGd_zjnums(gd_zjnums_mess.split(";")[i]);
					} else {
						bean.setGd_zjnums(gd_zjnums_mess);
					}

					if (gd_zjtypes_mess.contains(";")) {
						bean.setGd_zjtypes(gd_zjtypes_mess.split(";")[i]);
					} else {
						bean.setGd_zjtypes(gd_zjtypes_mess);
					}

					list.add(bean);
				}

				PreferencesUtils.getString(ShengQingGuDongActivity.this,
						"gd_imgs1");
				PreferencesUtils.getString(ShengQingGuDongActivity.this,
						"gd_imgs2");

				// getJson wraps the list as {"list": [...]} with fastjson.
				str_list = getJson(list);
				PreferencesUtils.putString(ShengQingGuDongActivity.this,
						"str_list", str_list);

				PreferencesUtils.putString(ShengQingGuDongActivity.this,
						"shenfen", gd_sfs_mess);

				// issave_gd 1 makes onCreate keep the saved keys on the next entry instead of
				// wiping them.
				Params.issave_gd = 1;
				PreferencesUtils.putString(ShengQingGuDongActivity.this,
						"db_int", db_int);
				
				// Role ownership goes back to Params so the next screen and a later return here
				// see the same owners.
				Params.Chhoose_cw=Chhoose_cw;
				Params.Chhoose_jl=Chhoose_jl;
				Params.Chhoose_js=Chhoose_js;
				Params.Chhoose_db=Chhoose_db;
				Params.Chhoose_zxds=Chhoose_zxds;
				Params.Chhoose_ll=Chhoose_ll;
				
				Params.Index_cw=Index_cw;
				Params.Index_db=Index_db;
				Params.Index_jl=Index_jl;
				Params.Index_js=Index_js;
				Params.Index_ll=Index_ll;
				Params.Index_zxds=Index_zxds;
				
				Params.Index_fr=check_place;

				Intent intent1 = null;

				intent1 = new Intent(ShengQingGuDongActivity.this,
						ShenQingFaRenActivity.class);

				intent1.putExtra("from", from);
				
				intent1.putExtra("aid", aid);

				// A draft restore passes its index and JSON on, so the next screen keeps editing
				// the same draft.
				if (!TextUtils.isEmpty(getIntent().getStringExtra("fromZC"))) {
					intent1.putExtra("fromZC", "1");
					intent1.putExtra("ZCindex", zc_index+"");
					intent1.putExtra("str_list", str_list_zc);
				}

				startActivity(intent1);
			} catch (Exception e) {

			}
			// After navigation the draft accumulators are reset and Params.bean is refilled from
			// the current rows.
			zcClear();
			AboutBeanMess();
			break;
		case R.id.li_addgd:
			
			// A row can be added only with an investor count given, fewer than 11 rows present,
			// and a count larger than the current rows.
			if (TextUtils.isEmpty(ec_gudong_num.getText().toString())) {
				PromptManager.showToast(ShengQingGuDongActivity.this,
						"请输入投资人数");
				return;
			}

			if (Integer.parseInt(ec_gudong_num.getText().toString()) > 11) {
				PromptManager.showToast(ShengQingGuDongActivity.this,
						"请输入小于11人的投资人数");
				return;
			}

			if(11 ==li_gd_mess.getChildCount()){
				PromptManager.showToast(ShengQingGuDongActivity.this,"已添加股东个数已达上限，无法继续添加！");
				return;
			}
			
			if (Integer.parseInt(ec_gudong_num.getText().toString()) < li_gd_mess
					.getChildCount()) {
				PromptManager.showToast(ShengQingGuDongActivity.this,
						"您设置的投资人数小于已添加股东个数，请修改投资人数！");
				return;
			}
			if (li_gd_mess.getChildCount() >= Integer
					.parseInt(ec_gudong_num.getText().toString())) {
				PromptManager.showToast(ShengQingGuDongActivity.this, "请修改投资人数后再进行添加！");
				return;
			}
			// Before adding, the existing rows are checked much like the next step does;
			// frombefore 1 skips this when onResume rebuilds rows.
			if(frombefore!=1){
				for (int i = 0; i < li_gd_mess.getChildCount(); i++) {
					((ImageView) li_gd_mess.getChildAt(i).findViewById(
							R.id.imv_gd_dianji)).setVisibility(View.VISIBLE);

					if (!TextUtils.isEmpty(from)) {
						if (TextUtils.isEmpty(((EditText) li_gd_mess.getChildAt(i)
								.findViewById(R.id.ec_gudong_name)).getText()
								.toString())) {
							PromptManager.showToast(ShengQingGuDongActivity.this,
									"请输入股东姓名");
							return;
						}
						if (!Tools.ishanzi(((EditText) li_gd_mess.getChildAt(i)
								.findViewById(R.id.ec_gudong_name)).getText()
								.toString())) {
							PromptManager.showToast(ShengQingGuDongActivity.this,
									"请输入汉字姓名");
							return;
						}
						if (TextUtils.isEmpty(((TextView) li_gd_mess
								.getChildAt(i).findViewById(R.id.ec_gd_zhengjian)).getText()
								.toString())) {
							PromptManager.showToast(ShengQingGuDongActivity.this,
									"请选择证件类型");
							return;
						}
						if (((TextView) li_gd_mess.getChildAt(i).findViewById(
								R.id.ec_gd_zhengjian)).getText().toString().equals(
								"身份证")) {
							try {
								idcard_mess = ExcelCreateUserAction
										.IDCardValidate(((EditText) li_gd_mess
												.getChildAt(i).findViewById(
														R.id.ec_gd_zhangjiannum))
												.getText().toString());
								if (!TextUtils.isEmpty(idcard_mess)) {
									Toast.makeText(
											ShengQingGuDongActivity.this,
											ExcelCreateUserAction
													.IDCardValidate(((EditText) li_gd_mess
															.getChildAt(i)
															.findViewById(
																	R.id.ec_gd_zhangjiannum))
															.getText().toString()),
											Toast.LENGTH_SHORT).show();
									return;
								}
							} catch (ParseException e) {
								e.printStackTrace();
							}
						}
						if (TextUtils.isEmpty(((EditText) li_gd_mess.getChildAt(i)
								.findViewById(R.id.ec_gd_zhangjiannum)).getText()
								.toString())) {
							PromptManager.showToast(ShengQingGuDongActivity.this,
									"请输入证件号码");
							return;
						}
						if (((TextView) li_gd_mess.getChildAt(i).findViewById(
								R.id.ec_gd_zhengjian)).getText().toString().equals(
								"身份证")) {
							if (TextUtils.isEmpty(((EditText) li_gd_mess
									.getChildAt(i).findViewById(R.id.ec_gd_phone))
									.getText().toString())) {
								PromptManager.showToast(
										ShengQingGuDongActivity.this, "请输入股东电话");
								return;
							}
							if (!Tools.isMobileNO(((EditText) li_gd_mess
									.getChildAt(i).findViewById(R.id.ec_gd_phone))
									.getText().toString())) {
								PromptManager.showToast(
										ShengQingGuDongActivity.this, "电话格式不正确");
								return;
							}
							if (TextUtils.isEmpty(((EditText) li_gd_mess
									.getChildAt(i).findViewById(R.id.ec_gd_email))
									.getText().toString())) {
								PromptManager.showToast(
										ShengQingGuDongActivity.this, "请输入股东邮箱");
								return;
							}
							if (!Tools.isEmail(((EditText) li_gd_mess.getChildAt(i)
									.findViewById(R.id.ec_gd_email)).getText()
									.toString())) {
								PromptManager.showToast(ShengQingGuDongActivity.this, "邮箱格式不正确");
								return;
							}
						}
						if (TextUtils.isEmpty(((EditText) li_gd_mess.getChildAt(i)
								.findViewById(R.id.ec_givemoney)).getText()
								.toString())) {
							PromptManager.showToast(ShengQingGuDongActivity.this,
									"请输入出资额");
							return;
						}

						if ("0".equals(((EditText) li_gd_mess.getChildAt(i)
								.findViewById(R.id.ec_givemoney)).getText()
								.toString().trim())) {
							PromptManager.showToast(ShengQingGuDongActivity.this,
									"出资额不能为0");
							return;
						}
						if (TextUtils.isEmpty(((TextView) li_gd_mess.getChildAt(i)
								.findViewById(R.id.ec_gudong_time)).getText()
								.toString())) {
							PromptManager.showToast(ShengQingGuDongActivity.this,
									"请选择出资时间");
							return;
						}
						zhengjian = ((TextView) li_gd_mess.getChildAt(i)
								.findViewById(R.id.ec_gd_zhengjian)).getText()
								.toString();
						if (!TextUtils.isEmpty(from)) {
							if (zhengjian.equals("身份证")) {
								if(TextUtils.isEmpty(((TextView) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_zxueli)).getText().toString())){
									PromptManager.showToast(this, "请选择第"+(i+1)+"个股东的学历");
									return;
								}
								
							}
						
						}
					}
					// buffer_pdc starts with "no;", which holds none of the tested digits, so only
					// the checked role codes decide the supervisor combination check.
					StringBuffer buffer_pdc = new StringBuffer();
					buffer_pdc.append("no" + ";");
					if (((CheckBox) li_gd_mess.getChildAt(i).findViewById(
							R.id.ck_dongshi)).isChecked()) {
						buffer_pdc.append("1" + ",");

					}
					if (((CheckBox) li_gd_mess.getChildAt(i).findViewById(
							R.id.ck_jingli)).isChecked()) {

						buffer_pdc.append("2" + ",");

					}

					if (((CheckBox) li_gd_mess.getChildAt(i).findViewById(
							R.id.ck_jianshi)).isChecked()) {

						buffer_pdc.append("3" + ",");
					}

					if (((CheckBox) li_gd_mess.getChildAt(i).findViewById(
							R.id.ck_fuze)).isChecked()) {

						buffer_pdc.append("4" + ",");
					}

					if (((CheckBox) li_gd_mess.getChildAt(i).findViewById(
							R.id.ck_lianluo)).isChecked()) {
						buffer_pdc.append("5" + ",");

					}

					if (((CheckBox) li_gd_mess.getChildAt(i).findViewById(
							R.id.ck_daiban)).isChecked()) {

						buffer_pdc.append("6" + ",");

					}

					if (((CheckBox) li_gd_mess.getChildAt(i).findViewById(
							R.id.ck_daibiao)).isChecked()) {

						buffer_pdc.append("7" + ",");

					}

					if (buffer_pdc.toString().contains("3")
							&& buffer_pdc.toString().contains("2")) {
						PromptManager.showToast(this, "监事不能同时担任董事、法定代表、经理！");
						return;
					}
					if (buffer_pdc.toString().contains("3")
							&& buffer_pdc.toString().contains("1")) {
						PromptManager.showToast(this, "监事不能同时担任董事、法定代表、经理！");
						return;
					}
					if (buffer_pdc.toString().contains("3")
							&& buffer_pdc.toString().contains("7")) {
						PromptManager.showToast(this, "监事不能同时担任董事、法定代表、经理！");
						return;
					}
					
				}
				// Every existing row must have its photos before another row can be added.
				if (pic()) {
					
						PromptManager.showToast(ShengQingGuDongActivity.this, "请选择要上传的照片");
						return;
				}
				frombefore=0;
			}

			if (Integer.parseInt(ec_gudong_num.getText().toString()) == li_gd_mess
					.getChildCount()) {
				PromptManager.showToast(ShengQingGuDongActivity.this, "投资人数已满！");
				return;
			}
			// The new row is appended last; the loop below gives every row its index as tag so the
			// shared onClick can tell which row a control belongs to.
			li_gd_view = getLayoutInflater()
					.inflate(R.layout.item_shengqing_addgd, null);
			a++;
			ec_gudong_name = (EditText) li_gd_view
					.findViewById(R.id.ec_gudong_name);
			
			li_gd_mess.addView(li_gd_view);

			
			for (int i = 0; i < li_gd_mess.getChildCount(); i++) {
				((ImageView) li_gd_mess.getChildAt(i).findViewById(R.id.iv_zheng_del)).setTag(i);
				((ImageView) li_gd_mess.getChildAt(i).findViewById(R.id.iv_fan_del)).setTag(i);
				((LinearLayout) li_gd_mess.getChildAt(i).findViewById(R.id.li_gd_zhengjian)).setTag(i);
				((LinearLayout) li_gd_mess.getChildAt(i).findViewById(R.id.li_time)).setTag(i);
				((LinearLayout) li_gd_mess.getChildAt(i).findViewById(R.id.li_gd_money)).setTag(i);
				((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_daibiao)).setTag(i);
				((LinearLayout) li_gd_mess.getChildAt(i)
						.findViewById(R.id.li_addtitle))
						.setVisibility(View.VISIBLE);
				((TextView) li_gd_mess.getChildAt(i)
						.findViewById(R.id.li_gddelete)).setOnClickListener(this);

				((TextView) li_gd_mess.getChildAt(i)
						.findViewById(R.id.li_gddelete)).setVisibility(View.VISIBLE);
				((TextView) li_gd_mess.getChildAt(i)
						.findViewById(R.id.li_gddelete)).setTag(i);
				((LinearLayout) li_gd_mess.getChildAt(i).findViewById(R.id.li_xueli)).setTag(i);
				((EditText) li_gd_mess.getChildAt(i).findViewById(R.id.ec_givemoney)).setTag(i);
				((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_daibiao)).setTag(i);
				((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_dongshi)).setTag(i);
				((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_jingli)).setTag(i);
				((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_fuze)).setTag(i);
				((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_jianshi)).setTag(i);
				((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_daiban)).setTag(i);
				((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_lianluo)).setTag(i);
			
			}
			// Rows from 1 on get the shared listeners; setting them again on older rows only
			// replaces the same listener. Only the newest row's images get its index as tag, since
			// older rows may hold a picture path there that turns a tap into a preview. The money
			// watcher is likewise added only to the newest row, because watchers stack.
			for (viewnum = 1; viewnum < li_gd_mess.getChildCount(); viewnum++) {
				num = viewnum;

				if(viewnum==li_gd_mess.getChildCount()-1){

					((ImageView) li_gd_mess.getChildAt(viewnum)
							.findViewById(R.id.imv_gd_zheng)).setTag(viewnum);
					((ImageView) li_gd_mess.getChildAt(viewnum)
							.findViewById(R.id.imv_gd_fan)).setTag(viewnum);
				}
				
				((ImageView) li_gd_mess.getChildAt(viewnum)
						.findViewById(R.id.imv_gd_dianji)).setVisibility(View.VISIBLE);
				((ImageView) li_gd_mess.getChildAt(viewnum)
						.findViewById(R.id.imv_gd_zheng)).setOnClickListener(this);
				((ImageView) li_gd_mess.getChildAt(viewnum)
						.findViewById(R.id.imv_gd_fan)).setOnClickListener(this);
				((ImageView) li_gd_mess.getChildAt(viewnum)
						.findViewById(R.id.iv_fan_del)).setOnClickListener(this);
				((ImageView) li_gd_mess.getChildAt(viewnum)
						.findViewById(R.id.iv_zheng_del)).setOnClickListener(this);

				((LinearLayout) li_gd_mess.getChildAt(viewnum)
						.findViewById(R.id.li_gd_zhengjian)).setOnClickListener(this);
				((LinearLayout) li_gd_mess.getChildAt(viewnum).findViewById(
						R.id.li_time)).setOnClickListener(this);
				((LinearLayout)li_gd_mess.getChildAt(viewnum).findViewById(
						R.id.li_gd_money)).setOnClickListener(this);
				((CheckBox) li_gd_mess.getChildAt(viewnum).findViewById(R.id.ck_daibiao))
				.setOnClickListener(this);
				((CheckBox) li_gd_mess.getChildAt(viewnum).findViewById(R.id.ck_dongshi))
				.setOnClickListener(this);
				((CheckBox) li_gd_mess.getChildAt(viewnum).findViewById(R.id.ck_jingli))
				.setOnClickListener(this);
				((CheckBox) li_gd_mess.getChildAt(viewnum).findViewById(R.id.ck_fuze))
				.setOnClickListener(this);
				((CheckBox) li_gd_mess.getChildAt(viewnum).findViewById(R.id.ck_jianshi))
				.setOnClickListener(this);
				((CheckBox) li_gd_mess.getChildAt(viewnum).findViewById(R.id.ck_daiban))
				.setOnClickListener(this);
				((CheckBox) li_gd_mess.getChildAt(viewnum).findViewById(R.id.ck_lianluo))
				.setOnClickListener(this);
				((LinearLayout)li_gd_mess.getChildAt(viewnum).findViewById(
						R.id.li_xueli)).setOnClickListener(this);
				// 控制输入内容和类型
				((EditText)li_gd_mess.getChildAt(viewnum).findViewById(
						R.id.ec_gd_phone)).setInputType(InputType.TYPE_CLASS_PHONE);
				// 设置输入监听
				if (viewnum == li_gd_mess.getChildCount() - 1)
				((EditText)li_gd_mess.getChildAt(viewnum).findViewById(
						R.id.ec_givemoney)).addTextChangedListener(new NewTextWatcher(viewnum));
				// 证件号码最长18位
				((EditText) li_gd_mess.getChildAt(li_gd_mess.getChildCount()-1)
						.findViewById(R.id.ec_gd_zhangjiannum))
						.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
								18) });

				
				// Able and SetAble act on the newest row, which starts in the identity-card state.
				Able(li_gd_mess.getChildCount()-1);
				SetAble(
						li_gd_mess.getChildCount()-1
						);
				((EditText)li_gd_mess.getChildAt(viewnum).findViewById(
						R.id.ec_givemoney)).setOnClickListener(this);
				
				((EditText)li_gd_mess.getChildAt(viewnum).findViewById(
						R.id.ec_gd_zhangjiannum)).addTextChangedListener(new TextWatcher() {
							
							@Override
							public void onTextChanged(CharSequence s, int start, int before, int count) {
							}
							
							@Override
							public void beforeTextChanged(CharSequence s, int start, int count,
									int after) {
							}
							
							@Override
							public void afterTextChanged(Editable s) {
							}
						});
			}
			break;
		// Certificate type popup for the tapped row, only in a new application.
		case R.id.li_gd_zhengjian:
			if (!TextUtils.isEmpty(from)) {
				nowplace = (Integer) v.getTag();
				ShowTIShishenfen();

			}
			break;

		// 新增的减号
		case R.id.li_gddelete:
			// At least one row is kept. Roles held by the row are freed first, the view is
			// removed, then AboutDeletePics drops the row's image entries and SetTag renumbers all
			// tags and owners for the shifted rows.
			if (li_gd_mess.getChildCount() > 1) {
				int tag =Integer.parseInt(v.getTag()+"") ;
				ClearShenFen(tag);
				li_gd_mess.removeViewAt(tag);
				AboutDeletePics(tag);
			}

			break;

		case R.id.li_xueli:

			// Education popup for the tapped row, only in a new application and only for an
			// identity card.
			if (!TextUtils.isEmpty(from)) {

				nowplace = (Integer) v.getTag();

				if ("身份证".equals(((TextView) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ec_gd_zhengjian)).getText()
						.toString())) {
					Showxueli(nowplace);
				}

			}

			break;

		case R.id.li_time:
			if (!TextUtils.isEmpty(from)) {
				nowplace = (Integer) v.getTag();
				initPopWindow(R.layout.pop_year);
			}

			break;
		// Role boxes keep one owner per role. The box has already toggled when onClick runs: with
		// no owner a now-checked box makes this row the owner, the owner's click unchecks it and
		// frees the role, and any other row is unchecked with a toast.
		case R.id.ck_dongshi:
			nowplace = (Integer) v.getTag();
			if (Chhoose_zxds == 0) {
				if (((CheckBox) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ck_dongshi)).isChecked()) {
					((CheckBox) li_gd_mess.getChildAt(nowplace)
							.findViewById(R.id.ck_dongshi)).setChecked(true);
					Chhoose_zxds = 1;
					Index_zxds = nowplace;
				}
			} else if (Index_zxds == nowplace) {
				((CheckBox) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ck_dongshi)).setChecked(false);
				Chhoose_zxds = 0;
			} else {
				((CheckBox) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ck_dongshi)).setChecked(false);
				PromptManager.showToast(this, "已有股东选择过执行董事身份");
			}
			break;
		case R.id.ck_jingli:
			nowplace = (Integer) v.getTag();
			if (Chhoose_jl == 0) {
				if (((CheckBox) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ck_jingli)).isChecked()) {
					((CheckBox) li_gd_mess.getChildAt(nowplace)
							.findViewById(R.id.ck_jingli)).setChecked(true);
					Chhoose_jl = 1;
					Index_jl = nowplace;
				}
			} else if (Index_jl == nowplace) {
				((CheckBox) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ck_jingli)).setChecked(false);
				Chhoose_jl = 0;
			} else {
				((CheckBox) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ck_jingli)).setChecked(false);
				PromptManager.showToast(this, "已有股东选择过经理身份");
			}
			break;
		case R.id.ck_jianshi:
			nowplace = (Integer) v.getTag();
			if (Chhoose_js == 0) {
				if (((CheckBox) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ck_jianshi)).isChecked()) {
					((CheckBox) li_gd_mess.getChildAt(nowplace)
							.findViewById(R.id.ck_jianshi)).setChecked(true);
					Chhoose_js = 1;
					Index_js = nowplace;
				}
			} else if (Index_js == nowplace) {
				((CheckBox) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ck_jianshi)).setChecked(false);
				Chhoose_js = 0;
			} else {
				((CheckBox) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ck_jianshi)).setChecked(false);
				PromptManager.showToast(this, "已有股东选择过监事身份");
			}
			break;
		// Same rule for the legal representative, with db_int ("0" free, "1" taken) and
		// check_place as owner.
		case R.id.ck_daibiao:
			nowplace = (Integer) v.getTag();
			if (db_int.equals("0")) {
				if (((CheckBox) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ck_daibiao)).isChecked()) {
					((CheckBox) li_gd_mess.getChildAt(nowplace)
							.findViewById(R.id.ck_daibiao)).setChecked(true);
					db_int = "1";
					check_place = nowplace;
				}
			} else if (check_place == nowplace) {
				((CheckBox) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ck_daibiao)).setChecked(false);
				db_int = "0";
			} else {
				((CheckBox) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ck_daibiao)).setChecked(false);
				PromptManager.showToast(this, "已有股东选择过法定代表人身份");
			}
			break;
		case R.id.ck_fuze:
			nowplace = (Integer) v.getTag();
			if (Chhoose_cw == 0) {
				if (((CheckBox) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ck_fuze)).isChecked()) {
					((CheckBox) li_gd_mess.getChildAt(nowplace)
							.findViewById(R.id.ck_fuze)).setChecked(true);
					Chhoose_cw = 1;
					Index_cw = nowplace;
				}
			} else if (Index_cw == nowplace) {
				((CheckBox) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ck_fuze)).setChecked(false);
				Chhoose_cw = 0;
			} else {
				((CheckBox) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ck_fuze)).setChecked(false);
				PromptManager.showToast(this, "已有股东选择过财务身份");
			}
			break;
		case R.id.ck_lianluo:
			nowplace = (Integer) v.getTag();
			if (Chhoose_ll == 0) {
				if (((CheckBox) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ck_lianluo)).isChecked()) {
					((CheckBox) li_gd_mess.getChildAt(nowplace)
							.findViewById(R.id.ck_lianluo)).setChecked(true);
					Chhoose_ll = 1;
					Index_ll = nowplace;
				}
			} else if (Index_ll == nowplace) {
				((CheckBox) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ck_lianluo)).setChecked(false);
				Chhoose_ll = 0;
			} else {
				((CheckBox) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ck_lianluo)).setChecked(false);
				PromptManager.showToast(this, "已有股东选择过联络人身份");
			}
			break;
		case R.id.ck_daiban:
			nowplace = (Integer) v.getTag();
			if (Chhoose_db == 0) {
				if (((CheckBox) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ck_daiban)).isChecked()) {
					((CheckBox) li_gd_mess.getChildAt(nowplace)
							.findViewById(R.id.ck_daiban)).setChecked(true);
					Chhoose_db = 1;
					Index_db = nowplace;
				}
			} else if (Index_db == nowplace) {
				((CheckBox) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ck_daiban)).setChecked(false);
				Chhoose_db = 0;
			} else {
				((CheckBox) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ck_daiban)).setChecked(false);
				PromptManager.showToast(this, "已有股东选择过代办人身份");
			}
			break;
		// A tag containing '/' is a picture path or URL and is previewed; otherwise it is the row
		// index and the picker opens for that row.
		case R.id.imv_gd_zheng:
			if (!TextUtils.isEmpty(from)) {
				imv_pic = 1;
				v.getTag();
				if((v.getTag()+"").contains("/")){
					yulanpic(v.getTag()+"");
				}else {
					nowplace = (Integer) v.getTag();
					ShowTIShipic();
				}
			

			} else {
				if("1".equals(supervisor_papers_img_blag)){
					imv_pic = 1;
					if((v.getTag()+"").contains("/")){
						yulanpic(v.getTag()+"");
					}else {
						nowplace = (Integer) v.getTag();
						ShowTIShipic();
					}
	
				}else {
					yulanpic(v.getTag()+"");
				}
		
			}
			break;
		// Deletes a row's front picture. The image tag is set back to the row index taken from the
		// delete icon's tag, so the next tap on the image opens the picker instead of the preview.
		case R.id.iv_zheng_del:
			have_del=1;
			havechangez=0;
			b=0;
			nowplace = (Integer) v.getTag();
	
			for (int i = 0; i < mSelectPath.size(); i++) {
				if (mSelectPath.get(i).equals("")) {
					mSelectPath.remove(i);
				}
			}
			((ImageView) li_gd_mess.getChildAt(nowplace)
					.findViewById(R.id.imv_gd_zheng)).setImageBitmap(null);
			((ImageView) li_gd_mess.getChildAt(nowplace)
					.findViewById(R.id.imv_gd_zheng))
					.setBackgroundResource(R.drawable.shangchuan);
			((ImageView) li_gd_mess.getChildAt(nowplace)
					.findViewById(R.id.imv_gd_zheng)).setTag(v
							.getTag());
			((ImageView) li_gd_mess.getChildAt(nowplace).findViewById(R.id.iv_zheng_del)).setVisibility(View.GONE);
			 gd_imgs1_str = pic1_str;
			// With several entries the row's entry becomes "0" and the list is rejoined without a
			// trailing ';': deleting row 1 of "a;b;c" gives "a;0;c". A single entry is cleared to
			// "".
			if(gd_imgs1_str.contains(";")){

				gd_imgs1_spl = gd_imgs1_str.split(";");
				gd_imgs1_spl[nowplace]="0";
				StringBuffer buffer1 =new StringBuffer("");
			
				for(int j=0;j<gd_imgs1_spl.length;j++){
				
					buffer1.append(gd_imgs1_spl[j]);
					buffer1.append(";");
					
				}
				
				gd_imgs1 = buffer1.toString();
				for(int i=0;i<gd_imgs1.length();i++){
				
				
					if (gd_imgs1.endsWith(";")) {
						gd_imgs1 = gd_imgs1.substring(0, buffer1.toString()
								.length() - 1);

					}
				
				}
			
				
				pic1_str = gd_imgs1;
			}else {
				pic1_str="";
			}

			havechangez=0;
			
			break;
		// Mirror of the front deletion, for the back picture and pic2_str.
		case R.id.iv_fan_del:
			have_del=1;
			nowplace = (Integer) v.getTag();
			c=0;
			for (int i = 0; i < mSelectPath.size(); i++) {
				if (mSelectPath.get(i).equals("")) {
					mSelectPath.remove(i);
				}
			}
			((ImageView) li_gd_mess.getChildAt(nowplace)
					.findViewById(R.id.imv_gd_fan))
					.setImageBitmap(null);
			((ImageView) li_gd_mess.getChildAt(nowplace)
					.findViewById(R.id.imv_gd_fan))
					.setBackgroundResource(R.drawable.shangchuan);
			((ImageView) li_gd_mess.getChildAt(nowplace)
					.findViewById(R.id.imv_gd_fan)).setTag(v
							.getTag());
			((ImageView) li_gd_mess.getChildAt(nowplace).findViewById(R.id.iv_fan_del)).setVisibility(View.GONE);
			String gd_imgs2_str = pic2_str;
			if(gd_imgs2_str.contains(";")){

				gd_imgs2_spl = gd_imgs2_str.split(";");
				gd_imgs2_spl[nowplace]="0";
				StringBuffer buffer1 =new StringBuffer("");
			
				for(int j=0;j<gd_imgs2_spl.length;j++){
				
					buffer1.append(gd_imgs2_spl[j]);
					buffer1.append(";");
					
				}
				
				gd_imgs2 = buffer1.toString();
				for(int i=0;i<gd_imgs2.length();i++){
				
				
					if (gd_imgs2.endsWith(";")) {
						gd_imgs2 = gd_imgs2.substring(0, buffer1.toString()
								.length() - 1);

					}
				
				}
			
				
				pic2_str = gd_imgs2;
			}else {
				pic2_str="";
			}
		
			break;
		// Same as the front image case, with imv_pic 2 so a picked picture goes into pic2_str.
		case R.id.imv_gd_fan:
			if (!TextUtils.isEmpty(from)) {
				imv_pic = 2;
				v.getTag();
				if((v.getTag()+"").contains("/")){
					yulanpic(v.getTag()+"");
				}else {
					nowplace = (Integer) v.getTag();
					ShowTIShipic();
				}
				
			
			} else {
				imv_pic = 2;
				
				if("1".equals(supervisor_papers_img_blag)){
					if((v.getTag()+"").contains("/")){
						yulanpic(v.getTag()+"");
					}else {
						nowplace = (Integer) v.getTag();
						ShowTIShipic();
					}
					
				}else {
					yulanpic(v.getTag()+"");
				}
			
			}
			break;
		
		}
		
		
	
	}

	
	/**
	 * Called after removeViewAt, so li_gd_mess already has one row fewer. A trailing ';' is
	 * dropped, a list one entry short is padded with "0", and entry index is removed from both
	 * lists; deleting index 0 of "a;b;c" leaves "b;c". SetTag then renumbers the remaining rows.
	 */
	public void AboutDeletePics(int index){
		if(pic1_str.endsWith(";")){
			pic1_str=pic1_str.substring(0,pic1_str.length()-1);
		}
		if(pic2_str.endsWith(";")){
			pic2_str=pic2_str.substring(0,pic2_str.length()-1);
		}
		
		if (!TextUtils.isEmpty(pic1_str)) {
			if (pic1_str.split(";").length < li_gd_mess.getChildCount()) {
				pic1_zcstrString = pic1_str + ";" + "0";
			} else {
				pic1_zcstrString = pic1_str;
			}
		} else {
			pic1_zcstrString = "0";
		}

		if (!TextUtils.isEmpty(pic2_str)) {
			if (pic2_str.split(";").length < li_gd_mess.getChildCount()) {
				pic2_zcstrString = pic2_str + ";" + "0";
			} else {
				pic2_zcstrString = pic2_str;
			}
		} else {
			pic2_zcstrString = "0";
		}
		
		System.out.println("pic1_zcstrString=="+pic1_zcstrString);
		System.out.println("pic2_zcstrString=="+pic2_zcstrString);
				
		ArrayList<String> pic1_list=new ArrayList<String>();
		ArrayList<String> pic2_list=new ArrayList<String>();
		
		for(int i=0;i<pic1_zcstrString.split(";").length;i++){
			pic1_list.add(pic1_zcstrString.split(";")[i]);
		}
		
		for(int i=0;i<pic2_zcstrString.split(";").length;i++){
			pic2_list.add(pic2_zcstrString.split(";")[i]);
		}
		

		// A list may have no entry for the deleted row, so removal happens only when index is
		// inside it.
		if(index<pic1_list.size()){
			pic1_list.remove(index);
		}
		
		if(index<pic2_list.size()){
			pic2_list.remove(index);
		}
		
		StringBuffer Buffer_pic1=new StringBuffer("");
		StringBuffer Buffer_pic2=new StringBuffer("");
		
		for(int i=0;i<pic1_list.size();i++){
			Buffer_pic1.append(pic1_list.get(i));
			if(i<pic1_list.size()-1){	
				Buffer_pic1.append(";");
			}	
		}
		
		for(int i=0;i<pic2_list.size();i++){
			Buffer_pic2.append(pic2_list.get(i));
			if(i<pic2_list.size()-1){
				Buffer_pic2.append(";");
			}
		}
		
		pic1_str=Buffer_pic1.toString();
		pic2_str=Buffer_pic2.toString();
		SetTag();
	} 
	
	/**
	 * Renumbers each row's control tags to its current position and rebuilds role owners from the
	 * checked boxes, so Index_* and check_place follow rows shifted by a deletion.
	 */
	public void SetTag(){
		for (int j = 0; j < li_gd_mess.getChildCount(); j++) {
			// A single remaining row hides its delete button.
			if (li_gd_mess.getChildCount()==1) {
				TextView tv_delete=(TextView) li_gd_mess.getChildAt(j).findViewById(R.id.li_gddelete);
				tv_delete.setVisibility(View.GONE);
			}
			
			LinearLayout li_addtile=(LinearLayout) li_gd_mess.getChildAt(j).findViewById(R.id.li_addtitle);
			li_addtile.setVisibility(View.VISIBLE);	
			
			// An image tag with '/' is a picture path and is kept so the image still previews; any
			// other tag is replaced by the row index.
			if (!TextUtils.isEmpty(""+(ImageView) li_gd_mess.getChildAt(j).findViewById(R.id.imv_gd_zheng))) {
				if(!((""+((ImageView) li_gd_mess.getChildAt(j).findViewById(R.id.imv_gd_zheng)).getTag()).contains("/"))){
				((ImageView) li_gd_mess.getChildAt(j).findViewById(R.id.imv_gd_zheng)).setTag(j);	
			}
		}else {
			((ImageView) li_gd_mess.getChildAt(j).findViewById(R.id.imv_gd_zheng)).setTag(j);
			}
			if (!TextUtils.isEmpty(""+(ImageView) li_gd_mess.getChildAt(j).findViewById(R.id.imv_gd_fan))) {
				if(!((""+((ImageView) li_gd_mess.getChildAt(j).findViewById(R.id.imv_gd_fan)).getTag()).contains("/"))){
					((ImageView) li_gd_mess.getChildAt(j).findViewById(R.id.imv_gd_fan)).setTag(j);
				}
			}else{
				((ImageView) li_gd_mess.getChildAt(j).findViewById(R.id.imv_gd_fan)).setTag(j);	
			}
			
			((ImageView) li_gd_mess.getChildAt(j).findViewById(R.id.iv_zheng_del)).setTag(j);
			((ImageView) li_gd_mess.getChildAt(j).findViewById(R.id.iv_fan_del)).setTag(j);
			
			LinearLayout li_gdzhengjian = (LinearLayout) li_gd_mess.getChildAt(j).findViewById(R.id.li_gd_zhengjian);
			LinearLayout li_time = (LinearLayout) li_gd_mess.getChildAt(j).findViewById(R.id.li_time);
			LinearLayout li_gd_money = (LinearLayout) li_gd_mess.getChildAt(j).findViewById(R.id.li_gd_money);
			li_gdzhengjian.setTag(j);
			li_time.setTag(j);
			li_gd_money.setTag(j);
			
			CheckBox ck_daibiao = (CheckBox) li_gd_mess.getChildAt(j).findViewById(R.id.ck_daibiao);
			LinearLayout li_xueli = (LinearLayout) li_gd_mess.getChildAt(j).findViewById(R.id.li_xueli);
			EditText ec_givemoney = (EditText) li_gd_mess.getChildAt(j).findViewById(R.id.ec_givemoney);
			ck_daibiao = (CheckBox) li_gd_mess.getChildAt(j).findViewById(R.id.ck_daibiao);
			CheckBox ck_dongshi = (CheckBox) li_gd_mess.getChildAt(j).findViewById(R.id.ck_dongshi);
			CheckBox ck_jingli = (CheckBox) li_gd_mess.getChildAt(j).findViewById(R.id.ck_jingli);
			CheckBox ck_fuze = (CheckBox) li_gd_mess.getChildAt(j).findViewById(R.id.ck_fuze);
			CheckBox ck_jianshi = (CheckBox) li_gd_mess.getChildAt(j).findViewById(R.id.ck_jianshi);
			CheckBox ck_daiban = (CheckBox) li_gd_mess.getChildAt(j).findViewById(R.id.ck_daiban);
			CheckBox ck_lianluo = (CheckBox) li_gd_mess.getChildAt(j).findViewById(R.id.ck_lianluo);
			
			li_xueli.setTag(j);
			ec_givemoney.setTag(j);
			ck_daibiao.setTag(j);
			ck_dongshi.setTag(j);
			ck_jingli.setTag(j);
			ck_fuze.setTag(j);
			ck_jianshi.setTag(j);
			ck_daiban.setTag(j);
			ck_lianluo.setTag(j);
			
			TextView tv_delete=(TextView) li_gd_mess.getChildAt(j).findViewById(R.id.li_gddelete);
			
			( tv_delete ).setTag(j);
			
				
			( tv_delete ).setOnClickListener(this);
			
			// Owners are set only for checked boxes; roles freed by ClearShenFen before the
			// deletion stay free.
			if (ck_dongshi.isChecked()) {
				Chhoose_zxds=1;
				Index_zxds=j;
			}
			if (ck_jingli.isChecked()) {
				Chhoose_jl=1;
				Index_jl=j;
			}
			if (ck_jianshi.isChecked()) {
				Chhoose_js=1;
				Index_js=j;
			}
			if (ck_fuze.isChecked()) {
				Chhoose_cw=1;
				Index_cw=j;
			}
			if(ck_lianluo.isChecked()){
				Chhoose_ll=1;
				Index_ll=j;
			}
			if(ck_daiban.isChecked()){
				Chhoose_db=1;
				Index_db=j;
			}
			
			if (ck_daibiao.isChecked()) {
				db_int = "1";
				check_place = j;
			}
			
			
		}
	}
	
	/**
	 * Wraps the object under the key list and serializes it with fastjson; the next step saves the
	 * result under str_list.
	 */
	public String getJson(Object object){
	    HashMap<String, Object> hashMap=new HashMap<String, Object>();
	    hashMap.put("list", object);
	    String myjson=JSON.toJSONString(hashMap);
	    return myjson;
	}

	/**
	 * Handles a picture from MultiImageSelectorActivity (request 2). The first path is shown in
	 * row nowplace, rotated by its EXIF angle, set as the image tag so later taps preview it, and
	 * spliced into pic1_str or pic2_str at nowplace according to imv_pic.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 2) {
			if (resultCode == RESULT_OK) {
				mSelectPath = data
						.getStringArrayListExtra("select_result");

				StringBuilder sb = new StringBuilder();
				for (String p : mSelectPath) {
					sb.append(p);
					sb.append("\n");
				}

				ischoosepic = 1;

				String urlString = mSelectPath.get(0);

				degree = readPictureDegree(urlString);

				// The selection is cleared so the next picker opens without a default_list.
				mSelectPath.clear();

				if (imv_pic == 1) {
					havechangez = 1;
					b = 1;
					
					((ImageView) li_gd_mess.getChildAt(nowplace)
							.findViewById(R.id.imv_gd_zheng)).getTag();

					((ImageView) li_gd_mess.getChildAt(nowplace)
							.findViewById(R.id.imv_gd_zheng)).setTag(urlString);

					Bitmap bitmap = BitmapHelper.getImage(urlString);
					bitmap = Tools.rotaingImageView(degree, bitmap);

					((ImageView) li_gd_mess.getChildAt(nowplace).findViewById(
							R.id.imv_gd_zheng)).setImageBitmap(bitmap);

					((ImageView) li_gd_mess.getChildAt(nowplace).findViewById(
							R.id.iv_zheng_del)).setVisibility(View.VISIBLE);


					((ImageView) li_gd_mess.getChildAt(nowplace)
							.findViewById(R.id.imv_gd_zheng)).getTag();

					String dd_pic1 = pic1_str;
					// Splices the path into pic1_str: with several entries the one at nowplace is
					// replaced, "a;0;c" at row 1 becomes "a;x;c;"; a shorter list gets the path
					// appended, "a;b" at row 2 becomes "a;b;x;". With one entry, row 0 replaces it
					// and other rows append ";x"; an empty list becomes the path.
					if ( !TextUtils.isEmpty(dd_pic1)) {

						if (dd_pic1.endsWith(";")) {
							dd_pic1 = dd_pic1.substring(0,
									dd_pic1.length() - 1);
						}

						if (dd_pic1.contains(";")) {
							pic1 = dd_pic1.split(";");
							if (pic1.length > nowplace) {
								pic1[nowplace] = urlString;
							} else {
								pic1 = new String[nowplace + 1];
								if ((dd_pic1 + ";" + urlString).contains(";")) {
									pic1 = (dd_pic1 + ";" + urlString).split(";");
								}
							}
							buffer1 = new StringBuffer("");
							for (int i = 0; i < pic1.length; i++) {
								buffer1.append(pic1[i]).append(";");
							}
							pic1_str = buffer1.toString().trim();
						} else {
							if (nowplace == 0) {
								pic1_str = urlString;
							} else {
								pic1_str = dd_pic1 + ";" + urlString;
							}
						}

					} else {
						pic1_str = urlString;
					}

				}

				if (imv_pic == 2) {
					c = 1;
					havechangef = 1;

					String dd_pic2 = pic2_str;

					((ImageView) li_gd_mess.getChildAt(nowplace)
							.findViewById(R.id.imv_gd_fan)).setTag(urlString);

					Bitmap bitmap = BitmapHelper.getImage(urlString);
					bitmap = Tools.rotaingImageView(degree, bitmap);

					((ImageView) li_gd_mess.getChildAt(nowplace).findViewById(
							R.id.imv_gd_fan)).setImageBitmap(bitmap);

					((ImageView) li_gd_mess.getChildAt(nowplace).findViewById(
							R.id.iv_fan_del)).setVisibility(View.VISIBLE);

					// Same splice for pic2_str.
					if (!TextUtils.isEmpty(dd_pic2)) {

						if (dd_pic2.endsWith(";")) {
							dd_pic2 = dd_pic2.substring(0,
									dd_pic2.length() - 1);
						}

						if (dd_pic2.contains(";")) {
							pic2 = dd_pic2.split(";");
							if (pic2.length > nowplace) {
								pic2[nowplace] = urlString;
							} else {
								pic2 = new String[nowplace + 1];
								if ((dd_pic2 + ";" + urlString).contains(";")) {
									pic2 = (dd_pic2 + ";" + urlString).split(";");
								}
							}
							buffer2 = new StringBuffer("");
							for (int i = 0; i < pic2.length; i++) {
								buffer2.append(pic2[i]).append(";");
							}
							pic2_str = buffer2.toString().trim();
						} else {
							if (nowplace == 0) {
								pic2_str = urlString;
							} else {

								pic2_str = dd_pic2 + ";" + urlString;
							}
						}

					} else {
						pic2_str = urlString;
					}

				}
			}
		}

	}
	

	
		
	/**
	 * 证件类型选择弹窗
	 */
	public void ShowTIShishenfen() {
		// Certificate choice for row nowplace. A business licence or other certificate allows 20
		// characters, empties phone, email and education, greys them and the role boxes out, and
		// frees the row's roles; an identity card allows 18 and enables them again. The number is
		// cleared on every choice.
		View v = LayoutInflater.from(this).inflate(R.layout.pop_zhengjian,
				null);

		// 证件类型
		TextView tv_yingyezhizhao = (TextView) v
				.findViewById(R.id.tv_yingyezhizhao);
		TextView tv_shenfenzheng = (TextView) v
				.findViewById(R.id.tv_shenfenzheng);
		TextView tv_qita = (TextView) v.findViewById(R.id.tv_qita);
		LinearLayout li_sf_qita = (LinearLayout) v
				.findViewById(R.id.li_sf_qita);
		final PopupWindow pop = new PopupWindow(v, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		pop.setFocusable(true);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.showAtLocation(btn_gd_next, Gravity.CENTER, 0, 0);

		tv_yingyezhizhao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				((TextView)li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ec_gd_zhengjian)).setText("营业执照副本");
				((EditText)li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ec_gd_zhangjiannum))
.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)}); // 限制不超过20个字符
				((EditText)li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ec_gd_zhangjiannum)).setText("");
				clear(nowplace);
				Enable(nowplace);
				ClearShenFen(nowplace);
				SetEnable(nowplace);
			}
		});

		tv_shenfenzheng.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				((TextView)li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ec_gd_zhengjian)).setText("身份证");
				((EditText)li_gd_mess.getChildAt(nowplace)
				.findViewById(R.id.ec_gd_zhangjiannum))
.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)}); // 限制不超过18个字符
				((EditText)li_gd_mess.getChildAt(nowplace)
				.findViewById(R.id.ec_gd_zhangjiannum)).setText("");
				Able(nowplace);
				SetAble(nowplace);
			}
		});

		tv_qita.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				((TextView)li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ec_gd_zhengjian)).setText("其他有效证件");
			((EditText)li_gd_mess.getChildAt(nowplace)
					.findViewById(R.id.ec_gd_zhangjiannum))
					.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)}); // 限制不超过20个字符
					((EditText)li_gd_mess.getChildAt(nowplace)
							.findViewById(R.id.ec_gd_zhangjiannum)).setText("");
							clear(nowplace);	
							Enable(nowplace);
							ClearShenFen(nowplace);
							SetEnable(nowplace);
			}
		});

		li_sf_qita.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});
	}
	
	/**
	 * Fetches the application's saved shareholders on a worker thread. The request carries aid,
	 * JIaMiUtils.time and a token from JIaMiUtils.encrypt32 of that time; the Gson-parsed reply
	 * sends handler_get 0 for code "1", 2 with the server message for other codes, and 1 for an
	 * empty reply or any exception.
	 */
	public void getData() {
		pd_get = new ProgressDialog(this);
		pd_get.setMessage("获取数据中...");
		pd_get.setCanceledOnTouchOutside(false);
		// The dialog cannot be cancelled, so the form stays blocked until handler_get dismisses
		// it.
		pd_get.setCancelable(false);
		pd_get.show();
		// 耗时工作放在子线程内进行
		new Thread() {
			@Override
			public void run() {
				try {

					ye++;
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("aid", aid);	
					params.put("time", JIaMiUtils.time);
					params.put("token",
							JIaMiUtils.encrypt32(JIaMiUtils.time + ""));
					String result = NetUtils.sendByClientPost(
							HttpIp.BackZiLiao, params);
					System.out.println(result);
					if (TextUtils.isEmpty(result)) {
						handler_get.sendEmptyMessage(1);
					} else {
						// 解析json数据
						Gson gson = new Gson();
						BackZiLiaoData = gson.fromJson(result,
								BackZiLiaoM.class);

						if (BackZiLiaoData.getCode().equals("1")) {
							handler_get.sendEmptyMessage(0);
						} else {
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = BackZiLiaoData.getMsg();
							handler_get.sendMessage(msg);
						}

					}
				} catch (Exception e) {
					handler_get.sendEmptyMessage(1);
				}

			}
		}.start();

	}


	/*
	 * 加载数据
	 */
	private void showData() {
		// Fills the rows inflated by handler_get, one shareholder per row, and keeps them
		// read-only. Images load from their URLs and the URLs become the image tags, so taps
		// preview them; when the server's photo flag is "1" the delete icons show and photos can
		// be replaced.
		try {
			info = BackZiLiaoData.getData().getShareholders();
			buffer_pic = new StringBuffer("");
			buffer_pic2 = new StringBuffer("");
			xg_item = info.size();
			// The investor count field shows the number of shareholders returned.
			ec_gudong_num.setText(info.size() + "");
			for (int i = 0; i < info.size(); i++) {
				((ImageView) li_gd_mess.getChildAt(i).findViewById(
						R.id.imv_gd_fan)).setOnClickListener(this);
				((ImageView) li_gd_mess.getChildAt(i).findViewById(
						R.id.imv_gd_zheng)).setOnClickListener(this);
				
				((EditText) li_gd_mess.getChildAt(i).findViewById(
						R.id.ec_gudong_name)).setEnabled(false);
				((EditText) li_gd_mess.getChildAt(i).findViewById(
						R.id.ec_gd_zhangjiannum)).setEnabled(false);
				((EditText) li_gd_mess.getChildAt(i).findViewById(
						R.id.ec_gd_phone)).setEnabled(false);
				((EditText) li_gd_mess.getChildAt(i).findViewById(
						R.id.ec_gd_email)).setEnabled(false);
				((EditText) li_gd_mess.getChildAt(i).findViewById(
						R.id.ec_givemoney)).setEnabled(false);

				
				((CheckBox) li_gd_mess.getChildAt(i).findViewById(
						R.id.ck_chanquan)).setClickable(false);
				((CheckBox) li_gd_mess.getChildAt(i).findViewById(
						R.id.ck_huobi)).setClickable(false);
				((CheckBox) li_gd_mess.getChildAt(i).findViewById(
						R.id.ck_shiwu)).setClickable(false);
				((CheckBox) li_gd_mess.getChildAt(i).findViewById(
						R.id.ck_dongshi)).setClickable(false);
				((CheckBox) li_gd_mess.getChildAt(i).findViewById(
						R.id.ck_jingli)).setClickable(false);
				((CheckBox) li_gd_mess.getChildAt(i).findViewById(
						R.id.ck_daibiao)).setClickable(false);
				((CheckBox) li_gd_mess.getChildAt(i).findViewById(
						R.id.ck_fuze)).setClickable(false);
				((CheckBox) li_gd_mess.getChildAt(i).findViewById(
						R.id.ck_jianshi)).setClickable(false);
				((CheckBox) li_gd_mess.getChildAt(i).findViewById(
						R.id.ck_daiban)).setClickable(false);
				((CheckBox) li_gd_mess.getChildAt(i).findViewById(
						R.id.ck_lianluo)).setClickable(false);

				noeplace = i;
				((ImageView) li_gd_mess.getChildAt(i).findViewById(
						R.id.imv_gd_zheng)).setTag(i);
				((ImageView) li_gd_mess.getChildAt(i).findViewById(
						R.id.imv_gd_fan)).setTag(i);
				
				((ImageView) li_gd_mess.getChildAt(i).findViewById(
						R.id.iv_zheng_del)).setTag(i);
				((ImageView) li_gd_mess.getChildAt(i).findViewById(
						R.id.iv_fan_del)).setTag(i);

				nowplace = i;
				if (TextUtils.isEmpty(from)) {
					 ((ImageView) li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_cpic)).setVisibility(View.GONE);
					}else{
					((ImageView) li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_cpic)).setVisibility(View.VISIBLE);
					}
				((EditText) li_gd_mess.getChildAt(i).findViewById(
						R.id.ec_gudong_name)).setText(info.get(i)
						.getShareholder_name());
				// Missing or "0" education shows 暂无, and the education arrow is hidden because the
				// field is not editable here.
				shareholder_education = info.get(i).getShareholder_education();
				if (TextUtils.isEmpty(shareholder_education)
						|| shareholder_education.equals("0")) {
					((TextView) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gd_zxueli)).setText("暂无");
				} else {
					((TextView) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gd_zxueli)).setText(shareholder_education);
				}
				((ImageView) li_gd_mess.getChildAt(i).findViewById(
						R.id.imv_gd_xueli)).setVisibility(View.GONE);
				
				shareholder_papers_type = info.get(i)
						.getShareholder_papers_type();
				if (shareholder_papers_type.equals("1")) {
					((TextView) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gd_zhengjian)).setText("身份证");
				} else if (shareholder_papers_type.equals("2")) {
					((TextView) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gd_zhengjian)).setText("营业执照副本");
				} else if (shareholder_papers_type.equals("3")) {
					((TextView) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gd_zhengjian)).setText("其他有效证件");
				}

				((EditText) li_gd_mess.getChildAt(i).findViewById(
						R.id.ec_gd_zhangjiannum)).setText(info.get(i)
						.getShareholder_papers_num());
				if ("0".equals(info.get(i).getShareholder_mobile())) {
					((EditText) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gd_phone)).setText("暂无");
				} else {
					((EditText) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gd_phone)).setText(info.get(i)
							.getShareholder_mobile());
				}
				if ("0".equals(info.get(i).getShareholder_email())) {
					((EditText) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gd_email)).setText("暂无");
				} else {
					((EditText) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gd_email)).setText(info.get(i)
							.getShareholder_email());
				}

				((EditText) li_gd_mess.getChildAt(i).findViewById(
						R.id.ec_givemoney)).setText(info.get(i)
						.getContributive_money());

				
				// Time codes are tested with contains in rising order and later matches overwrite
				// earlier ones: "10" first matches "1" (10年) and ends at "10" (19年); "11" ends at
				// 20年.
				if (info.get(i).getContributive_time().contains("1")) {
					((TextView) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gudong_time)).setText("10年");
				}
				if (info.get(i).getContributive_time().contains("2")) {
					((TextView) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gudong_time)).setText("11年");
				}
				if (info.get(i).getContributive_time().contains("3")) {
					((TextView) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gudong_time)).setText("12年");
				}
				if (info.get(i).getContributive_time().contains("4")) {
					((TextView) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gudong_time)).setText("13年");
				}
				if (info.get(i).getContributive_time().contains("5")) {
					((TextView) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gudong_time)).setText("14年");
				}
				if (info.get(i).getContributive_time().contains("6")) {
					((TextView) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gudong_time)).setText("15年");
				}
				if (info.get(i).getContributive_time().contains("7")) {
					((TextView) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gudong_time)).setText("16年");
				}
				if (info.get(i).getContributive_time().contains("8")) {
					((TextView) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gudong_time)).setText("17年");
				}
				if (info.get(i).getContributive_time().contains("9")) {
					((TextView) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gudong_time)).setText("18年");
				}
				if (info.get(i).getContributive_time().contains("10")) {
					((TextView) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gudong_time)).setText("19年");
				}
				if (info.get(i).getContributive_time().contains("11")) {
					((TextView) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gudong_time)).setText("20年");
				}
				
				contributive_type = info.get(i).getContributive_type();
				if (contributive_type.contains("1")) {
					((CheckBox) li_gd_mess.getChildAt(i).findViewById(
							R.id.ck_huobi)).setChecked(true);
				}
				if (contributive_type.contains("2")) {
					((CheckBox) li_gd_mess.getChildAt(i).findViewById(
							R.id.ck_shiwu)).setChecked(true);
				}
				if (contributive_type.contains("3")) {
					((CheckBox) li_gd_mess.getChildAt(i).findViewById(
							R.id.ck_chanquan)).setChecked(true);
				}
				
				// Role codes 1 to 7 check the matching boxes; the ownership fields are not updated
				// here.
				shareholder_identity = info.get(i).getShareholder_identity();
				if (shareholder_identity.contains("1")) {
					((CheckBox) li_gd_mess.getChildAt(i).findViewById(
							R.id.ck_dongshi)).setChecked(true);
				}
				if (shareholder_identity.contains("2")) {
					((CheckBox) li_gd_mess.getChildAt(i).findViewById(
							R.id.ck_jingli)).setChecked(true);
				}
				if (shareholder_identity.contains("3")) {
					((CheckBox) li_gd_mess.getChildAt(i).findViewById(
							R.id.ck_jianshi)).setChecked(true);
				}
				if (shareholder_identity.contains("4")) {
					((CheckBox) li_gd_mess.getChildAt(i).findViewById(
							R.id.ck_fuze)).setChecked(true);
				}
				if (shareholder_identity.contains("5")) {
					((CheckBox) li_gd_mess.getChildAt(i).findViewById(
							R.id.ck_lianluo)).setChecked(true);
				}
				if (shareholder_identity.contains("6")) {
					((CheckBox) li_gd_mess.getChildAt(i).findViewById(
							R.id.ck_daiban)).setChecked(true);
				}
				if (shareholder_identity.contains("7")) {
					((CheckBox) li_gd_mess.getChildAt(i).findViewById(
							R.id.ck_daibiao)).setChecked(true);
				}

				supervisor_papers_img_blag = BackZiLiaoData.getData()
						.getShareholder_papers_img_tag();
				// Flag "1" shows the delete icons and wires image taps and deletions to the shared
				// onClick, so photos can be replaced.
				if (supervisor_papers_img_blag.equals("1")) {
					((ImageView) li_gd_mess.getChildAt(i).findViewById(
							R.id.imv_gd_cpic)).setVisibility(View.VISIBLE);
					((ImageView) li_gd_mess.getChildAt(i).findViewById(
							R.id.iv_fan_del)).setVisibility(View.VISIBLE);
					((ImageView) li_gd_mess.getChildAt(i).findViewById(
							R.id.iv_zheng_del)).setVisibility(View.VISIBLE);
					((ImageView) li_gd_mess.getChildAt(i).findViewById(
							R.id.imv_gd_fan)).setOnClickListener(this);
					((ImageView) li_gd_mess.getChildAt(i).findViewById(
							R.id.imv_gd_zheng)).setOnClickListener(this);

					((ImageView) li_gd_mess.getChildAt(i).findViewById(
							R.id.iv_fan_del)).setOnClickListener(this);
					((ImageView) li_gd_mess.getChildAt(i).findViewById(
							R.id.iv_zheng_del)).setOnClickListener(this);
				} else {
					((ImageView) li_gd_mess.getChildAt(i).findViewById(
							R.id.imv_gd_cpic)).setVisibility(View.GONE);
					((ImageView) li_gd_mess.getChildAt(i).findViewById(
							R.id.iv_fan_del)).setVisibility(View.GONE);
					((ImageView) li_gd_mess.getChildAt(i).findViewById(
							R.id.iv_zheng_del)).setVisibility(View.GONE);
				}

				// 网络图片请求
				mmImageLoader
						.DisplayImage(info.get(noeplace)
								.getShareholder_papers_img1(),
								(ImageView) li_gd_mess.getChildAt(noeplace)
										.findViewById(R.id.imv_gd_zheng), false);
				mmImageLoader
						.DisplayImage(info.get(noeplace)
								.getShareholder_papers_img2(),
								(ImageView) li_gd_mess.getChildAt(noeplace)
										.findViewById(R.id.imv_gd_fan), false);

				((ImageView) li_gd_mess.getChildAt(noeplace).findViewById(
						R.id.imv_gd_zheng)).setTag(info.get(noeplace)
						.getShareholder_papers_img1());
				// The back image tag is set only when the server sent a URL, leaving the row index
				// there otherwise.
				if (!TextUtils.isEmpty(info.get(noeplace).getShareholder_papers_img2()))
				((ImageView) li_gd_mess.getChildAt(noeplace).findViewById(
						R.id.imv_gd_fan)).setTag(info.get(noeplace)
						.getShareholder_papers_img2());

				// Each URL is followed by ';', leaving a trailing separator that the image-list
				// helpers trim later.
				buffer_pic.append(info.get(i).getShareholder_papers_img1());
				buffer_pic.append(";");
				buffer_pic2.append(info.get(i).getShareholder_papers_img2());
				buffer_pic2.append(";");
			}
			
			PreferencesUtils.putString(this, "gd_imgs1", buffer_pic.toString());
			PreferencesUtils
					.putString(this, "gd_imgs2", buffer_pic2.toString());
			pic1_str = buffer_pic.toString();
			pic2_str = buffer_pic2.toString();

		} catch (Exception e) {
		}
	}

	/**
	 * Shows a year wheel and, on confirm, writes the chosen year plus 年 into row nowplace's time
	 * field; the next step turns that text back into codes 1 to 11.
	 */
	private void initPopWindow(int ItemPopId) {
		View itemView = LayoutInflater.from(this).inflate(ItemPopId, null);

		// ---------------年------------------
		wv_year = (WheelView) itemView.findViewById(R.id.wv_time_popu_year);
		wv_year.addChangingListener(this);
		// The adapter shows 10 to 20 in the %d年 format, eleven items, matching the eleven time
		// codes.
		wv_year.setViewAdapter(new NumericWheelAdapter(this, 10, 20, "%d年"));
		popupWindow = new PopupWindow(itemView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
				(Bitmap) null));
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAtLocation(itemView, Gravity.NO_GRAVITY, 0, 0);
		popupWindow.update();
		tv_time_popu_cancle = (TextView) itemView
				.findViewById(R.id.tv_time_popu_cancle);
		tv_time_popu_sure = (TextView) itemView
				.findViewById(R.id.tv_time_popu_sure);
		tv_time_popu_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		tv_time_popu_sure.setOnClickListener(new View.OnClickListener() {
			private CharSequence syue;
			private CharSequence sri;
			private String sub_stryue;
			private String sub_strri;
			private String stringyear;
			private int int_strri;
			private int int_stryue;

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				// The wheel's current position indexes Params.yeardata.
				stringyear = Params.yeardata[(wv_year.getCurrentItem())];
				
				((TextView) li_gd_mess.getChildAt(nowplace).findViewById(
						R.id.ec_gudong_time)).setText(stringyear + "年");
			}
		});
	}

	/**
	 * Wheel movement needs no action; the value is read when the user confirms.
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {

	}

	/**
	 * Adds every row's amount and rounds to two decimals through DecimalFormat("#.00"); 12.5 and
	 * 7.25 give 19.75. parseDouble throws on an empty field, so the next step calls this only
	 * after checking every row has an amount.
	 */
	public double gettotal() {
		double total = 0.0;
		for (int i = 0; i < li_gd_mess.getChildCount(); i++) {
			String gd_czmoney = ((EditText) li_gd_mess.getChildAt(i)
					.findViewById(R.id.ec_givemoney)).getText().toString();

			double gd_czmoney_int = Double.parseDouble(gd_czmoney);

			total = total + gd_czmoney_int;
		}

		DecimalFormat df = new DecimalFormat("#.00");
		return Double.parseDouble(df.format(total));

	}

	/**
	 * Previews row nowplace's back picture from the gd_imgs2 preference when its delete icon
	 * shows, otherwise opens the picker.
	 */
	public void ylfanpic() {

		if (((ImageView) li_gd_mess.getChildAt(nowplace).findViewById(
				R.id.iv_fan_del)).getVisibility() == View.VISIBLE) {
			Intent intent = new Intent(this, ZoomImageActivity.class);
			String gd_pic_yl1 = PreferencesUtils.getString(this,
					"gd_imgs2");
			if (gd_pic_yl1.contains(";")) {
				intent.putExtra("path", gd_pic_yl1.split(";")[nowplace]);
			} else {
				intent.putExtra("path", gd_pic_yl1);
			}
			startActivity(intent);
		} else {
			ShowTIShipic();
		}

	}

	
	
	/**
	 * 已录入照片放大
	 */
	public void ylzhengpic() {

		// Previews row nowplace's front picture from the gd_imgs1 preference when its delete icon
		// shows, otherwise opens the picker.
		if(li_gd_mess.getChildAt(nowplace).findViewById(R.id.iv_zheng_del).getVisibility()==View.VISIBLE)
		{
			Intent intent = new Intent(ShengQingGuDongActivity.this,ZoomImageActivity.class);
			String gd_pic_yl1 = PreferencesUtils.getString(ShengQingGuDongActivity.this, "gd_imgs1");
			if(gd_pic_yl1.contains(";"))
			{
				intent.putExtra("path", gd_pic_yl1.split(";")[nowplace]);

			}else
			{
				intent.putExtra("path", gd_pic_yl1);
			}
			startActivity(intent);
		}else
		{
			ShowTIShipic();;
		}

		
	}

	/**
	 * 获取学历表
	 */
	public void getXueliData() {
		// Requests the education list on a worker thread with the same time and token parameters
		// as getData, and reports to handler_getback with 0, 2 or 1.
		pd_getback = new ProgressDialog(this);
		pd_getback.setMessage("获取数据中...");
		pd_getback.setCanceledOnTouchOutside(false);
		pd_getback.show();
		new Thread() {
			public void run() {
				try {

					HashMap<String, Object> param2 = new HashMap<String, Object>();
					param2.put("time", JIaMiUtils.time);
					param2.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time + ""));
					String result2 = NetUtils.sendByClientPost(HttpIp.XueLiList, param2);
					System.out.println(result2);
					if (TextUtils.isEmpty(result2)) {
						ShengQingGuDongActivity.this.handler_getback.sendEmptyMessage(1);
					} else {
						Gson gson = new Gson();
						XueLiListData = gson.fromJson(result2, XueLiListM.class);
						if (XueLiListData.getCode().equals("1")) {
							ShengQingGuDongActivity.this.handler_getback.sendEmptyMessage(0);

						} else {
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = XueLiListData.getMsg();
							ShengQingGuDongActivity.this.handler_getback.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					ShengQingGuDongActivity.this.handler_getback.sendEmptyMessage(1);
				}
			};
		}.start();

	}
	
	

	/**
	 * 预览图片
	 */
	public void yulanpic(String path) {

		if(path.contains("http://"))
		{
			String[] aStrings = new String[] {path};
			Intent intent1 = new Intent(ShengQingGuDongActivity.this,
					ImagePagerActivity.class);
			intent1.putExtra("image_urls",aStrings);
			intent1.putExtra("image_index", 0);
			startActivity(intent1);
		}else
		{
			String[] aStrings = new String[] {"file://"+path};
			Intent intent1 = new Intent(ShengQingGuDongActivity.this,
					ImagePagerActivity.class);
			intent1.putExtra("image_urls",aStrings);
			intent1.putExtra("image_index", 0);
			startActivity(intent1);
		}
		
	}

	
	
	/**
	 * 判断全部照片是否上传完毕
	 */
	public boolean pic() {
		// Fits pic1_str and pic2_str to one entry per row and checks each row's photos. A list of
		// another length is copied into an array sized to the rows with its last slot blanked;
		// empty or missing slots become "0". With 3 rows, "a;b" becomes "a;b;0". Returns true at
		// the first identity-card row missing either face, or other row missing both.
		StringBuffer tempbuffer1 = new StringBuffer("");
		StringBuffer tempbuffer2 = new StringBuffer("");
		boolean isoic = false;
		gd_item_pics1 = new String[li_gd_mess.getChildCount()];
		gd_item_pics2 = new String[li_gd_mess.getChildCount()];
		String[] tempgd_item_pics1 = pic1_str.split(";");
		String[] tempgd_item_pics2 = pic2_str.split(";");
		if (tempgd_item_pics1.length != gd_item_pics1.length) {
			for (int i = 0; i < tempgd_item_pics1.length; i++) {
				gd_item_pics1[i] = tempgd_item_pics1[i];
			}
			// When lengths differ the last row is counted as having no picture, which covers a
			// just-added row with no entry yet.
			gd_item_pics1[gd_item_pics1.length - 1] = "";
		} else {
			gd_item_pics1 = tempgd_item_pics1;
		}
		if (tempgd_item_pics2.length != gd_item_pics2.length) {
			for (int i = 0; i < tempgd_item_pics2.length; i++) {
				gd_item_pics2[i] = tempgd_item_pics2[i];
			}
			gd_item_pics2[gd_item_pics2.length - 1] = "";
		} else {
			gd_item_pics2 = tempgd_item_pics2;
		}

		for (int i = 0; i < li_gd_mess.getChildCount(); i++) {
			String pictimp1 = gd_item_pics1[i];
			String pictimp2 = gd_item_pics2[i];
			if (TextUtils.isEmpty(pictimp1)) {
				gd_item_pics1[i] = "0";
			}
			if (TextUtils.isEmpty(pictimp2)) {
				gd_item_pics2[i] = "0";
			}
			if ("身份证".equals(((TextView)li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_zhengjian)).getText().toString()))
			{
				if (gd_item_pics1[i].equals("0")
						|| gd_item_pics2[i].equals("0")) {
					isoic = true;
					break;
				}		
			}else
			{
				if (gd_item_pics1[i].equals("0")
						&& gd_item_pics2[i].equals("0")) {
					isoic = true;
					break;
				}
			}
			
		}

		// The fitted arrays are written back joined by ';' without a trailing separator, whether
		// or not a row failed the check.
		for (int i = 0; i < gd_item_pics1.length; i++) {
			tempbuffer1.append(gd_item_pics1[i]);
			if (i != gd_item_pics1.length - 1) {
				tempbuffer1.append(";");
			}
		}
		for (int i = 0; i < gd_item_pics2.length; i++) {
			tempbuffer2.append(gd_item_pics2[i]);
			if (i != gd_item_pics2.length - 1) {
				tempbuffer2.append(";");
			}
		}
		pic1_str = tempbuffer1.toString();
		pic2_str = tempbuffer2.toString();
		return isoic;
	}


	/**
	 * Disables phone and email and greys their labels and the education field, for certificates
	 * other than an identity card. The hints are set again with absolute sizes of 13dp for phone
	 * and 12dp for email; the true argument makes AbsoluteSizeSpan use device-independent pixels.
	 */
	public void Enable(int index) {
		((EditText) li_gd_mess.getChildAt(index).findViewById(R.id.ec_gd_phone))
				.setEnabled(false);
		((TextView) li_gd_mess.getChildAt(index)
				.findViewById(R.id.tv_gd_phone)).setTextColor(getResources()
				.getColor(R.color.Foot_Gray));
		((TextView) li_gd_mess.getChildAt(index)
				.findViewById(R.id.ec_gd_phone)).setTextColor(getResources()
				.getColor(R.color.Foot_Gray));
		((EditText) li_gd_mess.getChildAt(index).findViewById(R.id.ec_gd_email))
				.setEnabled(false);

		((TextView) li_gd_mess.getChildAt(index)
				.findViewById(R.id.tv_gd_email)).setTextColor(getResources()
				.getColor(R.color.Foot_Gray));
		((TextView) li_gd_mess.getChildAt(index).findViewById(R.id.ec_gd_email))
				.setTextColor(getResources().getColor(R.color.Foot_Gray));

		((TextView) li_gd_mess.getChildAt(index).findViewById(R.id.tv_gd_zxueli))
				.setTextColor(getResources().getColor(R.color.Foot_Gray));
		((TextView) li_gd_mess.getChildAt(index).findViewById(R.id.ec_gd_zxueli))
				.setHintTextColor(getResources().getColor(R.color.Foot_Gray));
		((TextView) li_gd_mess.getChildAt(index).findViewById(R.id.ec_gd_zxueli))
				.setTextColor(getResources().getColor(R.color.Foot_Gray));
		

		CharSequence hint = ((EditText) li_gd_mess.getChildAt(index)
				.findViewById(R.id.ec_gd_phone)).getHint();
		SpannableString ss = new SpannableString(hint);
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);
		((EditText) li_gd_mess.getChildAt(index)
				.findViewById(R.id.ec_gd_phone)).setHintTextColor(getResources()
				.getColor(R.color.Foot_Gray));
		ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		((EditText) li_gd_mess.getChildAt(index)
				.findViewById(R.id.ec_gd_phone))
				.setHint(new SpannedString(ss));
		
		CharSequence hintemail = ((EditText) li_gd_mess.getChildAt(index)
				.findViewById(R.id.ec_gd_email)).getHint();
		SpannableString ssemail = new SpannableString(hintemail);
		AbsoluteSizeSpan assemail = new AbsoluteSizeSpan(12, true);
		((EditText) li_gd_mess.getChildAt(index)
				.findViewById(R.id.ec_gd_email)).setHintTextColor(getResources()
				.getColor(R.color.Foot_Gray));
		ssemail.setSpan(assemail, 0, ssemail.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		((EditText) li_gd_mess.getChildAt(index)
				.findViewById(R.id.ec_gd_email))
				.setHint(new SpannedString(ssemail));
	}

	/**
	 * Reverse of Enable: enables phone and email and restores black text and the normal hint
	 * colour, with the same hint sizes.
	 */
	public void Able(int index) {

		
		((EditText) li_gd_mess.getChildAt(index).findViewById(R.id.ec_gd_phone))
				.setEnabled(true);
		((TextView) li_gd_mess.getChildAt(index)
				.findViewById(R.id.tv_gd_phone)).setTextColor(getResources()
				.getColor(R.color.zi_black));
		((TextView) li_gd_mess.getChildAt(index)
				.findViewById(R.id.ec_gd_phone)).setTextColor(getResources()
				.getColor(R.color.zi_black));

		((EditText) li_gd_mess.getChildAt(index).findViewById(R.id.ec_gd_email))
				.setEnabled(true);

		((TextView) li_gd_mess.getChildAt(index)
				.findViewById(R.id.tv_gd_email)).setTextColor(getResources()
				.getColor(R.color.zi_black));
		((TextView) li_gd_mess.getChildAt(index).findViewById(R.id.ec_gd_email))
				.setTextColor(getResources().getColor(R.color.zi_black));

		((TextView) li_gd_mess.getChildAt(index).findViewById(R.id.tv_gd_zxueli))
				.setTextColor(getResources().getColor(R.color.zi_black));
		((TextView) li_gd_mess.getChildAt(index).findViewById(R.id.ec_gd_zxueli))
				.setHintTextColor(getResources().getColor(R.color.hintcolor));
		((TextView) li_gd_mess.getChildAt(index).findViewById(R.id.ec_gd_zxueli))
				.setTextColor(getResources().getColor(R.color.zi_black));
		
		
		CharSequence hint = ((EditText) li_gd_mess.getChildAt(index)
				.findViewById(R.id.ec_gd_phone)).getHint();
		SpannableString ss = new SpannableString(hint);
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);
		((EditText) li_gd_mess.getChildAt(index)
				.findViewById(R.id.ec_gd_phone)).setHintTextColor(getResources()
				.getColor(R.color.hintcolor));
		ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		((EditText) li_gd_mess.getChildAt(index)
				.findViewById(R.id.ec_gd_phone))
				.setHint(new SpannedString(ss));
		
		CharSequence hintemail = ((EditText) li_gd_mess.getChildAt(index)
				.findViewById(R.id.ec_gd_email)).getHint();
		SpannableString ssemail = new SpannableString(hintemail);
		AbsoluteSizeSpan assemail = new AbsoluteSizeSpan(12, true);
		((EditText) li_gd_mess.getChildAt(index)
				.findViewById(R.id.ec_gd_email)).setHintTextColor(getResources()
				.getColor(R.color.hintcolor));
		ssemail.setSpan(assemail, 0, ssemail.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		((EditText) li_gd_mess.getChildAt(index)
				.findViewById(R.id.ec_gd_email))
				.setHint(new SpannedString(ssemail));
	}

	/**
	 * Empties a row's phone, email and education, used when its certificate changes away from an
	 * identity card.
	 */
	public void clear(int index) {
		if (!TextUtils.isEmpty(((EditText) li_gd_mess.getChildAt(index)
				.findViewById(R.id.ec_gd_phone)).getText().toString())) {
			((EditText) li_gd_mess.getChildAt(index)
					.findViewById(R.id.ec_gd_phone)).setText("");
		}
		if (!TextUtils.isEmpty(((EditText) li_gd_mess.getChildAt(index)
				.findViewById(R.id.ec_gd_email)).getText().toString())) {
			((EditText) li_gd_mess.getChildAt(index)
					.findViewById(R.id.ec_gd_email)).setText("");
		}
		if (!TextUtils.isEmpty(((TextView) li_gd_mess.getChildAt(index)
				.findViewById(R.id.ec_gd_zxueli)).getText().toString())) {
			((TextView) li_gd_mess.getChildAt(index)
					.findViewById(R.id.ec_gd_zxueli)).setText("");
		}
		
		
	}

	/**
	 * Makes the seven role boxes of a row unclickable and greys them; it does not uncheck them,
	 * which ClearShenFen does.
	 */
	public void SetEnable(int index) {
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_dongshi))
				.setClickable(false);
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_jingli))
				.setClickable(false);
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_daibiao))
				.setClickable(false);
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_fuze))
				.setClickable(false);
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_jianshi))
				.setClickable(false);
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_daiban))
				.setClickable(false);
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_lianluo))
				.setClickable(false);

		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_dongshi))
				.setTextColor(getResources().getColor(R.color.Foot_Gray));
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_jingli))
				.setTextColor(getResources().getColor(R.color.Foot_Gray));
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_daibiao))
				.setTextColor(getResources().getColor(R.color.Foot_Gray));
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_fuze))
				.setTextColor(getResources().getColor(R.color.Foot_Gray));
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_jianshi))
				.setTextColor(getResources().getColor(R.color.Foot_Gray));
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_daiban))
				.setTextColor(getResources().getColor(R.color.Foot_Gray));
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_lianluo))
				.setTextColor(getResources().getColor(R.color.Foot_Gray));

		((TextView) li_gd_mess.getChildAt(index).findViewById(R.id.tv_gd_shenfen))
				.setTextColor(getResources().getColor(R.color.Foot_Gray));
	}

	/**
	 * Makes the seven role boxes clickable again with black text.
	 */
	public void SetAble(int index) {
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_dongshi))
				.setClickable(true);
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_jingli))
				.setClickable(true);
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_daibiao))
				.setClickable(true);
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_fuze))
				.setClickable(true);
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_jianshi))
				.setClickable(true);
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_daiban))
				.setClickable(true);
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_lianluo))
				.setClickable(true);

		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_dongshi))
				.setTextColor(getResources().getColor(R.color.zi_black));
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_jingli))
				.setTextColor(getResources().getColor(R.color.zi_black));
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_daibiao))
				.setTextColor(getResources().getColor(R.color.zi_black));
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_fuze))
				.setTextColor(getResources().getColor(R.color.zi_black));
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_jianshi))
				.setTextColor(getResources().getColor(R.color.zi_black));
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_daiban))
				.setTextColor(getResources().getColor(R.color.zi_black));
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_lianluo))
				.setTextColor(getResources().getColor(R.color.zi_black));
		

		((TextView) li_gd_mess.getChildAt(index).findViewById(R.id.tv_gd_shenfen))
				.setTextColor(getResources().getColor(R.color.zi_black));
	}

	/**
	 * Frees every role the row holds by resetting its flag and setting its owner index to 10000,
	 * then unchecks all seven boxes. The checked states are read first because they show which
	 * roles the row owned.
	 */
	public void ClearShenFen(int index) {

		if (((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_dongshi))
				.isChecked()) {
			Chhoose_zxds = 0;
			Index_zxds = 10000;
		}
		if (((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_jingli))
				.isChecked()) {
			Chhoose_jl = 0;
			Index_jl = 10000;
		}
		if (((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_daibiao))
				.isChecked()) {
			db_int = "0";
			check_place=10000;
		}
		if (((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_fuze))
				.isChecked()) {
			Chhoose_cw = 0;
			Index_cw = 10000;
		}
		if (((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_jianshi))
				.isChecked()) {
			Chhoose_js = 0;
			Index_js = 10000;
		}
		if (((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_daiban))
				.isChecked()) {
			Chhoose_db = 0;
			Index_db = 10000;
		}
		if (((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_lianluo))
				.isChecked()) {
			Chhoose_ll = 0;
			Index_ll = 10000;
		}
		
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_dongshi))
				.setChecked(false);
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_jingli))
				.setChecked(false);
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_daibiao))
				.setChecked(false);
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_fuze))
				.setChecked(false);
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_jianshi))
				.setChecked(false);
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_daiban))
				.setChecked(false);
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_lianluo))
				.setChecked(false);
	}
	
	/**
	 * Counts the checked role boxes in row i, giving 0 to 7.
	 */
	public int ischooseSf(int i){
		int isSf = 0;
		if(((CheckBox)li_gd_mess.getChildAt(i).findViewById(R.id.ck_jingli)).isChecked()){
			isSf++;
		}
		if(((CheckBox)li_gd_mess.getChildAt(i).findViewById(R.id.ck_jianshi)).isChecked()){
			isSf++;
		}
		if(((CheckBox)li_gd_mess.getChildAt(i).findViewById(R.id.ck_fuze)).isChecked()){
			isSf++;
		}
		if(((CheckBox)li_gd_mess.getChildAt(i).findViewById(R.id.ck_lianluo)).isChecked()){
			isSf++;
		}
		if(((CheckBox)li_gd_mess.getChildAt(i).findViewById(R.id.ck_daiban)).isChecked()){
			isSf++;
		}
		if(((CheckBox)li_gd_mess.getChildAt(i).findViewById(R.id.ck_daibiao)).isChecked()){
			isSf++;
		}
		if(((CheckBox)li_gd_mess.getChildAt(i).findViewById(R.id.ck_dongshi)).isChecked()){
			isSf++;
		}
		
		
		return isSf;
	}

	/**** 图片处理 ***********/
	public static int readPictureDegree(String path) {
		// Reads the EXIF orientation of the file at path and returns 90, 180 or 270 for the
		// rotated cases and 0 otherwise, including when the file cannot be read.
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}
	/**
	 * Returns the bitmap rotated by angle degrees, using a Matrix and Bitmap.createBitmap with
	 * filtering.
	 */
	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		System.out.println("angle2=" + angle);
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizedBitmap;
	}
	/**
	 * Temp-save button: rebuilds Params.bean from the rows, adds it to Params.ZanCun_list once per
	 * new application, replaces the entry at Params.list_id and saves the whole list as JSON under
	 * ZanCunlist.
	 */
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.tv_zancun:
			//暂存本地存在sharpreference 
		    zcClear();
			Params.bean.setTime(ToolUtils.getNowTime());
			AboutBeanMess();
			// Only the first save of a new application adds the bean; Params.zc_first 1 makes
			// later saves replace it in place.
			if(TextUtils.isEmpty(getIntent().getStringExtra("fromZC")) && !TextUtils.isEmpty(from) && Params.zc_first == 0){
				Params.list_id++;
				Params.ZanCun_list.add(Params.bean);
				Params.zc_first = 1;
			}
			Params.bean.setId(Params.list_id);
			// set needs list_id to be a valid index into ZanCun_list.
			Params.ZanCun_list.set(Params.list_id, Params.bean);
			PreferencesUtils.putString(ShengQingGuDongActivity.this, "ZanCunlist",ToolUtils.getJson(Params.ZanCun_list));
			Toast.makeText(this, "暂存成功！", Toast.LENGTH_SHORT).show();
			System.out.println("本地暂存==="+PreferencesUtils.getString(ShengQingGuDongActivity.this, "ZanCunlist"));
			break;
		default:
			break;
		}
	}
	//获取bean的信息 ---股东信息
	public void AboutBeanMess(){
		// Copies every row into Params.bean as ';'-joined strings with markers for blanks: "0" for
		// names, education, phones and emails, "空" for numbers, "null" for amounts, and "null" for
		// empty contribution types and roles after the first row. ShowZanCun reads the same
		// markers back.
		aboutpic();//先处理图片信息
	    //股东信息
		Params.bean.setGd_num_item(li_gd_mess.getChildCount());//股东人数
		if(!TextUtils.isEmpty(ec_gudong_num.getText().toString())){
			Params.bean.setGd_num(ec_gudong_num.getText().toString());
		}else {
			Params.bean.setGd_num("");
		}
		//添加股东信息
		String nameString = getnames();
		if(!TextUtils.isEmpty(nameString)){
			Params.bean.setGd_names(nameString);
		}else{
			Params.bean.setGd_names("");
		}
		String zjtypeString = getzjType();
		if(!TextUtils.isEmpty(zjtypeString)){
			Params.bean.setGd_zjtypes(zjtypeString);
		}else{
			Params.bean.setGd_zjtypes("");
		}
		String zjnumsString = getzjNums();
		if(!TextUtils.isEmpty(zjnumsString)){
			Params.bean.setGd_zjnums(zjnumsString);
		}else{
			Params.bean.setGd_zjnums("");
		}
		if(!TextUtils.isEmpty(zcxueli())){
			Params.bean.setEducation(zcxueli());
		}else{
			Params.bean.setEducation("");
		}
		if(!TextUtils.isEmpty(zcphone())){
			Params.bean.setGd_mobiles(zcphone());
		}else{
			Params.bean.setGd_mobiles("");
		}
		if(!TextUtils.isEmpty(zcemails())){
			Params.bean.setGd_emails(zcemails());
		}else{
			Params.bean.setGd_emails("");
		}
		String moneyString = zcMoney();
		if(!TextUtils.isEmpty(moneyString)){
			Params.bean.setGd_moneys(moneyString);
		}else{
			Params.bean.setGd_moneys("");
		}
		String cztimeString = zcTime();
		if(!TextUtils.isEmpty(cztimeString)){
			Params.bean.setGd_times(cztimeString);}
		else{
			Params.bean.setGd_times("");
		}
		String cztypeString = zcczType();
		if(!TextUtils.isEmpty(cztypeString)){
			Params.bean.setGd_cztypes(cztypeString);
		}else{
			Params.bean.setGd_cztypes("");
		}
		String sfString = zcShenfen();
		if(!TextUtils.isEmpty(sfString)){
			Params.bean.setGd_sfs(sfString);
		}else{
			Params.bean.setGd_sfs("");
		}
		if(!TextUtils.isEmpty(pic1_str)){
			// The padding is written back to pic1_str as well as the bean, and an empty list is
			// stored as "0".
			if(pic1_str.split(";").length < li_gd_mess.getChildCount()){//代表最后一个代表图片没有选
				pic1_str += ";"+"0";
			}
			Params.bean.setGd_imgs1(pic1_str);
		}else{
			Params.bean.setGd_imgs1("0");
		}
		if(!TextUtils.isEmpty(pic2_str)){
			if(pic2_str.split(";").length < li_gd_mess.getChildCount()){//代表最后一个代表图片没有选
				pic2_str += ";"+"0";
			}
			Params.bean.setGd_imgs2(pic2_str);
		}else{
			Params.bean.setGd_imgs2("0");
		}
		System.out.println("暂存==="+ToolUtils.getJson(Params.ZanCun_list));
	}
	public void aboutpic(){
		                             
	}
	//股东信息
	public String getnames(){
		// Row names joined by ';', "0" for an empty one; two rows with the second blank give
		// "A;0".
		StringBuffer buffer_name_zc = new StringBuffer("");
		for (int i = 0; i <li_gd_mess.getChildCount(); i++) {
			if(TextUtils.isEmpty(((TextView)li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_name)).getText().toString())){
				buffer_name_zc.append("0");
			}else{
				buffer_name_zc.append(((TextView)li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_name)).getText().toString());
			}
			
			if(i!=li_gd_mess.getChildCount()-1){
				buffer_name_zc.append(";");
			}
		}
		int number = buffer_name_zc.toString().split(";").length;
		return buffer_name_zc.toString();
	}
	public String getzjType(){
		// Builds certificate codes through the gd_zjtypes_zc key, appending one code per row, and
		// relies on zcClear having emptied that key; rows with 身份证 and 营业执照副本 give "1;2".
		String gd_zjtypes_zc = "";
		String gd_zjtypes_str = "";
		String zhengjian_zc = "";
		String zjtype_zc = "";
		for (int i = 0; i < li_gd_mess.getChildCount(); i++) {
			zhengjian_zc = ((TextView)li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_zhengjian)).getText().toString();
			if(zhengjian_zc.equals("身份证")){
				gd_zjtypes_zc = "1";
			}
			if(zhengjian_zc.equals("营业执照副本")){
				gd_zjtypes_zc = "2";
			}
			if(zhengjian_zc.equals("其他有效证件")){
				gd_zjtypes_zc = "3";
			}
			gd_zjtypes_str = PreferencesUtils.getString(ShengQingGuDongActivity.this, "gd_zjtypes_zc");
			if((gd_zjtypes_zc+";"+gd_zjtypes_str).startsWith(";")){
				zjtype_zc = (gd_zjtypes_str+";"+gd_zjtypes_zc).substring(1,(gd_zjtypes_str+";"+gd_zjtypes_zc).length());
			}else{
				zjtype_zc = gd_zjtypes_str+";"+gd_zjtypes_zc;
			}
			if(zjtype_zc.startsWith(";")){
				zjtype_zc = zjtype_zc.substring(1, zjtype_zc.length());
			}
			PreferencesUtils.putString(ShengQingGuDongActivity.this, "gd_zjtypes_zc", zjtype_zc);
		}
		return zjtype_zc;
	}
	public String getzjNums(){
		// Certificate numbers joined by ';', "空" for an empty one, which ShowZanCun turns back
		// into an empty field.
		StringBuffer buffer_zjnum_zc = new StringBuffer("");
		for (int i = 0; i <li_gd_mess.getChildCount(); i++) {
			if(TextUtils.isEmpty(((TextView)li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_zhangjiannum)).getText().toString())){
				buffer_zjnum_zc.append("空");
			}else{
				buffer_zjnum_zc.append(((TextView)li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_zhangjiannum)).getText().toString());
			}
			
			if(i!=li_gd_mess.getChildCount()-1){
				buffer_zjnum_zc.append(";");
			}
		}
		int number =  buffer_zjnum_zc.toString().split(";").length;
		return buffer_zjnum_zc.toString();
	}
	public String zcxueli(){
		// Education per row joined by ';', "0" when blank or still the placeholder.
		StringBuffer buffer_xueli_zc = new StringBuffer("");
		for (int i = 0; i <  li_gd_mess.getChildCount(); i++) {
			if(TextUtils.isEmpty(((TextView)li_gd_mess.getChildAt(i).findViewById( R.id.ec_gd_zxueli)).getText().toString()) || ((TextView)li_gd_mess.getChildAt(i).findViewById( R.id.ec_gd_zxueli)).getText().toString().equals("请选择学历")){
				buffer_xueli_zc.append("0");
			}else{
			buffer_xueli_zc.append(((TextView)li_gd_mess.getChildAt(i).findViewById( R.id.ec_gd_zxueli)).getText().toString());}
			
			if(i!= li_gd_mess.getChildCount()-1){
				buffer_xueli_zc.append(";");
			}
		}
		int number = buffer_xueli_zc.toString().split(";").length;
		return buffer_xueli_zc.toString();
	}
	public String zcphone(){
		// Phones joined by ';', "0" for an empty field.
		StringBuffer buffer_phone_zc = new StringBuffer("");
		for (int i = 0; i <  li_gd_mess.getChildCount(); i++) {
			if(!TextUtils.isEmpty(((EditText)li_gd_mess.getChildAt(i).findViewById( R.id.ec_gd_phone)).getText().toString())){
				buffer_phone_zc.append(((EditText)li_gd_mess.getChildAt(i).findViewById( R.id.ec_gd_phone)).getText().toString());
			}else{
				buffer_phone_zc.append("0");
				}
			if(i!= li_gd_mess.getChildCount()-1){
				buffer_phone_zc.append(";");
			}
		}
		return buffer_phone_zc.toString();
	}
	public String zcemails(){
		StringBuffer buffer_eamils_zc = new StringBuffer("");
		for (int i = 0; i <  li_gd_mess.getChildCount(); i++) {
			if(!TextUtils.isEmpty(((EditText)li_gd_mess.getChildAt(i).findViewById( R.id.ec_gd_email)).getText().toString())){
				buffer_eamils_zc.append(((EditText)li_gd_mess.getChildAt(i).findViewById( R.id.ec_gd_email)).getText().toString());
			}else{
				buffer_eamils_zc.append("0");
			}
			if(i!= li_gd_mess.getChildCount()-1){
				buffer_eamils_zc.append(";");
			}
		}
		return buffer_eamils_zc.toString();
	}
	public String zcMoney(){
		// Amounts joined by ';', "null" for an empty field so every row keeps a slot.
		StringBuffer buffer_money_zc = new StringBuffer("");
		for (int i = 0; i < li_gd_mess.getChildCount(); i++) {
			if(!TextUtils.isEmpty(((EditText)li_gd_mess.getChildAt(i).findViewById( R.id.ec_givemoney)).getText().toString())){
				buffer_money_zc.append(((EditText)li_gd_mess.getChildAt(i).findViewById(R.id.ec_givemoney)).getText().toString());
			}else{
				buffer_money_zc.append("null");
				}
			if(i!= li_gd_mess.getChildCount()-1){
				buffer_money_zc.append(";");
			}
		}
		return buffer_money_zc.toString();
	}
	public String zcTime(){
		// Year text to codes via contains without the 年 suffix; each of the eleven texts holds
		// only its own two-digit number, so 12年 gives "3". A row with no year leaves an empty
		// entry, which ShowZanCun keeps by splitting with limit -1.
		StringBuffer buffer_time_zc = new StringBuffer("");
		String times = "";
		for (int i = 0; i < li_gd_mess.getChildCount(); i++) {
			times = ((TextView)li_gd_mess.getChildAt(i).findViewById( R.id.ec_gudong_time)).getText().toString();
			if(times.contains("10")){
				buffer_time_zc.append("1");
			}
			if(times.contains("11")){
				buffer_time_zc.append("2");
			}
			if(times.contains("12")){
				buffer_time_zc.append("3");
			}
			if(times.contains("13")){
				buffer_time_zc.append("4");
			}
			if(times.contains("14")){
				buffer_time_zc.append("5");
			}
			if(times.contains("15")){
				buffer_time_zc.append("6");
			}
			if(times.contains("16")){
				buffer_time_zc.append("7");
			}
			if(times.contains("17")){
				buffer_time_zc.append("8");
			}
			if(times.contains("18")){
				buffer_time_zc.append("9");
			}
			if(times.contains("19")){
				buffer_time_zc.append("10");
			}
			if(times.contains("20")){
				buffer_time_zc.append("11");
			}
			if(i!= li_gd_mess.getChildCount()-1){
				buffer_time_zc.append(";");
			}
		}
		return buffer_time_zc.toString();
	}
	public String zcczType(){
		// Builds contribution codes through the gd_cztype_zc key: the first row's codes stand
		// alone, later rows append theirs or "null", the last comma is trimmed and ';' follows
		// every row but the last. Cash and property in row 0 and nothing in row 1 give "3,1;null".
		String gd_cztype_str = "";
		for (int i = 0; i < li_gd_mess.getChildCount(); i++) {
			String gd_cztype_zc = PreferencesUtils.getString(ShengQingGuDongActivity.this, "gd_cztype_zc");
			StringBuffer buffer_czType_zc = new StringBuffer("");
			if(((CheckBox)li_gd_mess.getChildAt(i).findViewById( R.id.ck_chanquan)).isChecked()){ //产权
				buffer_czType_zc.append("3");
				buffer_czType_zc.append(",");
			}
			if(((CheckBox)li_gd_mess.getChildAt(i).findViewById( R.id.ck_huobi)).isChecked()){
				buffer_czType_zc.append("1");
				buffer_czType_zc.append(",");
			}
			if(((CheckBox)li_gd_mess.getChildAt(i).findViewById( R.id.ck_shiwu)).isChecked()){
				buffer_czType_zc.append("2");
				buffer_czType_zc.append(",");
			}
			if(TextUtils.isEmpty(gd_cztype_zc)){//第一个
				gd_cztype_str = buffer_czType_zc.toString();
			}else{
				if(TextUtils.isEmpty(buffer_czType_zc.toString())){
					gd_cztype_str =	gd_cztype_zc+"null";
				}else{
					gd_cztype_str =	gd_cztype_zc+buffer_czType_zc.toString();
				}
			}
			// Removes the comma left after the last code.
			for (int j = 0; j < gd_cztype_str.length(); j++) {
				if(gd_cztype_str.endsWith(",")){
					gd_cztype_str = gd_cztype_str.substring(0, gd_cztype_str.length()-1);
				}
			}
			if(i!= li_gd_mess.getChildCount()-1){//添加的；
				gd_cztype_str = gd_cztype_str+";";
			}
			PreferencesUtils.putString(ShengQingGuDongActivity.this, "gd_cztype_zc", gd_cztype_str);
		}
		return gd_cztype_str;
	}
	public String zcShenfen(){
		// Same build as zcczType for role codes 1 to 7 through the gd_sf_zc key; executive
		// director and legal representative in row 0 and nothing in row 1 give "1,7;null".
		String gd_sf_strString = "";
		for (int i = 0; i < li_gd_mess.getChildCount(); i++) {
			String gd_sf_zc = PreferencesUtils.getString(ShengQingGuDongActivity.this, "gd_sf_zc");
			StringBuffer buffer_sf_zc = new StringBuffer("");
			if(((CheckBox)li_gd_mess.getChildAt(i).findViewById( R.id.ck_dongshi)).isChecked()){
				buffer_sf_zc.append("1");
				buffer_sf_zc.append(",");
			}
			if(((CheckBox)li_gd_mess.getChildAt(i).findViewById( R.id.ck_jingli)).isChecked()){
				buffer_sf_zc.append("2");
				buffer_sf_zc.append(",");
			}
			if(((CheckBox)li_gd_mess.getChildAt(i).findViewById( R.id.ck_jianshi)).isChecked()){
				buffer_sf_zc.append("3");
				buffer_sf_zc.append(",");
			}
			if(((CheckBox)li_gd_mess.getChildAt(i).findViewById( R.id.ck_fuze)).isChecked()){
				buffer_sf_zc.append("4");
				buffer_sf_zc.append(",");
			}
			if(((CheckBox)li_gd_mess.getChildAt(i).findViewById( R.id.ck_lianluo)).isChecked()){
				buffer_sf_zc.append("5");
				buffer_sf_zc.append(",");
			}
			if(((CheckBox)li_gd_mess.getChildAt(i).findViewById( R.id.ck_daiban)).isChecked()){
				buffer_sf_zc.append("6");
				buffer_sf_zc.append(",");
			}
			if(((CheckBox)li_gd_mess.getChildAt(i).findViewById( R.id.ck_daibiao)).isChecked()){
				buffer_sf_zc.append("7");
				buffer_sf_zc.append(",");
			}
			if(TextUtils.isEmpty(gd_sf_zc)){//第一个
				gd_sf_strString = buffer_sf_zc.toString();
			}else{
				if(TextUtils.isEmpty(buffer_sf_zc.toString())){
					gd_sf_strString =	gd_sf_zc+"null";
				}else{
					gd_sf_strString = gd_sf_zc+buffer_sf_zc.toString();
				}
			}
			for (int j = 0; j < gd_sf_strString.length(); j++) {
				if(gd_sf_strString.endsWith(",")){
					gd_sf_strString = gd_sf_strString.substring(0, gd_sf_strString.length()-1);
				}
			}
			if(i!= li_gd_mess.getChildCount()-1){//添加的；
				gd_sf_strString = gd_sf_strString+";";
			}
			PreferencesUtils.putString(ShengQingGuDongActivity.this, "gd_sf_zc", gd_sf_strString);
		}
		return gd_sf_strString;
	}
	/**
	 * Empties the _zc keys used by getzjType, zcczType and zcShenfen, plus gd_zjnums_zc and
	 * gd_names_zc.
	 */
	public void zcClear(){ 
		PreferencesUtils.putString(ShengQingGuDongActivity.this, "gd_zjnums_zc","");
		PreferencesUtils.putString(ShengQingGuDongActivity.this, "gd_zjtypes_zc","");
		PreferencesUtils.putString(ShengQingGuDongActivity.this, "gd_names_zc","");//全局变量
		PreferencesUtils.putString(ShengQingGuDongActivity.this, "gd_cztype_zc","");
		PreferencesUtils.putString(ShengQingGuDongActivity.this, "gd_sf_zc","");
	}
	/**
	 * Parses the draft list JSON from the str_list extra with Gson into temp_list and shows the
	 * draft at zc_index.
	 */
	public void getJsondata() {
		temp_list = new ArrayList<ZanCunJsonM.ZanCunJsonData>();
		temp_list.clear();
		if(!TextUtils.isEmpty(str_list_zc)){
			Gson gson = new Gson();
			listdata = gson.fromJson(str_list_zc, ZanCunJsonM.class);
			temp_list.addAll(listdata.getList());
		}
		ShowZanCun();
	}

    /**
     * Rebuilds the rows from draft zc_index: one empty row when the draft has no shareholders,
     * otherwise one row per saved shareholder. Each row is then filled from the ';'-joined strings
     * written by AboutBeanMess, its markers mapped back to empty fields and its role codes used to
     * restore role owners; pic1_str and pic2_str are rebuilt from the saved image lists.
     */
    public void ShowZanCun()
    {
        li_gd_mess.removeAllViews();
        //如果临时数据股东数量为0 加载1条空数据
        if(temp_list.get(zc_index).getGd_num_item()==0)
        {
            li_gd_view = getLayoutInflater().inflate(R.layout.item_shengqing_addgd,null);
            li_gd_mess.addView(li_gd_view);
            setclick(0);
        }else//加载临时数据
        {
            for(int i=0;i<temp_list.get(zc_index).getGd_num_item();i++)
            {
                li_gd_view = getLayoutInflater().inflate(R.layout.item_shengqing_addgd,null);
                li_gd_mess.addView(li_gd_view);
            }
        }
        //多个股东时显示标题栏和删除按钮
        if(temp_list.get(zc_index).getGd_num_item()>1)
        {
            for(int i=0;i<temp_list.get(zc_index).getGd_num_item();i++)
            {
                ((LinearLayout)(li_gd_mess.getChildAt(i).findViewById(R.id.li_addtitle))).setVisibility(View.VISIBLE);
                ((TextView)(li_gd_mess.getChildAt(i).findViewById(R.id.li_gddelete))).setTag(i);
                ((TextView)(li_gd_mess.getChildAt(i).findViewById(R.id.li_gddelete))).setVisibility(View.VISIBLE);
                ((TextView)(li_gd_mess.getChildAt(i).findViewById(R.id.li_gddelete))).setOnClickListener(this);
            }
        }else {
            ((LinearLayout)(li_gd_mess.getChildAt(0).findViewById(R.id.li_addtitle))).setVisibility(View.GONE);
        }
        buffer_zc_pic1 = new StringBuffer("");
        buffer_zc_pic2 = new StringBuffer("");
        if(temp_list.get(zc_index).getGd_num_item()>0)
        {
            for(int i=0;i<temp_list.get(zc_index).getGd_num_item();i++)
            {
                setclick(i);
                ((ImageView)(li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_fan))).setOnClickListener(this);
                ((ImageView)(li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_zheng))).setOnClickListener(this);
                //ImageView标识数据 股东第几条数据
                ((ImageView)(li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_zheng))).setTag(i);
                ((ImageView)(li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_fan))).setTag(i);
                //imageview删除标识
                ((ImageView)(li_gd_mess.getChildAt(i).findViewById(R.id.iv_zheng_del))).setTag(i);
                ((ImageView)(li_gd_mess.getChildAt(i).findViewById(R.id.iv_fan_del))).setTag(i);
                ((ImageView)(li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_cpic))).setVisibility(View.GONE);
                ec_gudong_num.setText(temp_list.get(zc_index).getGd_num());
                //股东名字
                if(!"0".equals(temp_list.get(zc_index).getGd_names().split(";")[i]))
                {
                    ((EditText)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_name))).setText(temp_list.get(zc_index).getGd_names().split(";")[i]);
                }else {
                    ((EditText)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_name))).setText("");
                }
                //证件类型
                if(!TextUtils.isEmpty(temp_list.get(zc_index).getGd_zjtypes().split(";")[i]))
                {
                    // Code 1 is an identity card with phone, email, education and roles enabled;
                    // codes 2 and 3 grey them out.
                    if(temp_list.get(zc_index).getGd_zjtypes().split(";")[i].equals("1"))
                    {
                        ((TextView)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_zhengjian))).setText("身份证");
                        Able(i);
                        SetAble(i);
                    }else if(temp_list.get(zc_index).getGd_zjtypes().split(";")[i].equals("2"))
                    {
                        ((TextView)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_zhengjian))).setText("营业执照副本");
                        Enable(i);
                        SetEnable(i);
                    }else if(temp_list.get(zc_index).getGd_zjtypes().split(";")[i].equals("3"))
                    {
                        ((TextView)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_zhengjian))).setText("其他有效证件");
                        Enable(i);
                        SetEnable(i);
                    }
                }
                //证件号码
                if(!"空".equals(temp_list.get(zc_index).getGd_zjnums().split(";")[i]))
                {
                    ((EditText)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_zhangjiannum))).setText(temp_list.get(zc_index).getGd_zjnums().split(";")[i]);
                }else {
                    ((EditText)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_zhangjiannum))).setText("");
                }
                //学历
                if(!TextUtils.isEmpty(temp_list.get(zc_index).getEducation()))
                {
                    int len = temp_list.get(zc_index).getEducation().split(";").length;
                    if("0".equals(temp_list.get(zc_index).getEducation().split(";")[i]))
                    {
                        ((TextView)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_zxueli))).setText("");
                    }else {
                        ((TextView)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_zxueli))).setText(temp_list.get(zc_index).getEducation().split(";")[i]);
                    }

                }
                ((ImageView)(li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_xueli))).setVisibility(View.VISIBLE);
                //联系电话
                if("0".equals(temp_list.get(zc_index).getGd_mobiles().split(";")[i]))
                {
                    ((EditText)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_phone))).setText("");
                }else {
                    ((EditText)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_phone))).setText(temp_list.get(zc_index).getGd_mobiles().split(";")[i]);
                }
                //邮箱
                if("0".equals(temp_list.get(zc_index).getGd_emails().split(";")[i]))
                {
                    ((EditText)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_email))).setText("");
                }else
                {
                    ((EditText)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_email))).setText(temp_list.get(zc_index).getGd_emails().split(";")[i]);
                }
                //出资金额
                if("null".equals(temp_list.get(zc_index).getGd_moneys().split(";")[i]))
                {
                    ((EditText)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_givemoney))).setText("");
                }else
                {
                    ((EditText)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_givemoney))).setText(temp_list.get(zc_index).getGd_moneys().split(";")[i]);
                }
                //出资年份
                if(!TextUtils.isEmpty(temp_list.get(zc_index).getGd_times().split(";", -1)[i]))
                {
                    // Codes are tested with contains in rising order, so a later match overwrites
                    // an earlier one: "10" ends as 19年 and "11" as 20年. An empty entry, kept by
                    // split with limit -1, falls back to 10年 in the else branch.
                    if(temp_list.get(zc_index).getGd_times().split(";")[i].contains("1"))
                    {
                        ((TextView)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time))).setText("10年");
                    }
                    if(temp_list.get(zc_index).getGd_times().split(";")[i].contains("2"))
                    {
                        ((TextView)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time))).setText("11年");
                    }
                    if(temp_list.get(zc_index).getGd_times().split(";")[i].contains("3"))
                    {
                        ((TextView)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time))).setText("12年");
                    }
                    if(temp_list.get(zc_index).getGd_times().split(";")[i].contains("4"))
                    {
                        ((TextView)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time))).setText("13年");
                    }
                    if(temp_list.get(zc_index).getGd_times().split(";")[i].contains("5"))
                    {
                        ((TextView)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time))).setText("14年");
                    }
                    if(temp_list.get(zc_index).getGd_times().split(";")[i].contains("6"))
                    {
                        ((TextView)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time))).setText("15年");
                    }
                    if(temp_list.get(zc_index).getGd_times().split(";")[i].contains("7"))
                    {
                        ((TextView)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time))).setText("16年");
                    }
                    if(temp_list.get(zc_index).getGd_times().split(";")[i].contains("8"))
                    {
                        ((TextView)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time))).setText("17年");
                    }
                    if(temp_list.get(zc_index).getGd_times().split(";")[i].contains("9"))
                    {
                        ((TextView)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time))).setText("18年");
                    }
                    if(temp_list.get(zc_index).getGd_times().split(";")[i].contains("10"))
                    {
                        ((TextView)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time))).setText("19年");
                    }
                    if(temp_list.get(zc_index).getGd_times().split(";")[i].contains("11"))
                    {
                        ((TextView)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time))).setText("20年");
                    }
                }else
                {
                    ((TextView)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time))).setText("10年");
                }
                //出资方式
                if(!"null".equals(temp_list.get(zc_index).getGd_cztypes().split(";")[i]))
                {
                    // Contribution codes check cash (1), goods (2) and property (3); "null"
                    // unchecks all three.
                    if(temp_list.get(zc_index).getGd_cztypes().split(";")[i].contains("1"))
                    {
                        ((CheckBox)(li_gd_mess.getChildAt(i).findViewById(R.id.ck_huobi))).setChecked(true);
                    }
                    if(temp_list.get(zc_index).getGd_cztypes().split(";")[i].contains("2"))
                    {
                        ((CheckBox)(li_gd_mess.getChildAt(i).findViewById(R.id.ck_shiwu))).setChecked(true);
                    }
                    if(temp_list.get(zc_index).getGd_cztypes().split(";")[i].contains("3"))
                    {
                        ((CheckBox)(li_gd_mess.getChildAt(i).findViewById(R.id.ck_chanquan))).setChecked(true);
                    }
                }else {
                    ((CheckBox)(li_gd_mess.getChildAt(i).findViewById(R.id.ck_huobi))).setChecked(false);
                    ((CheckBox)(li_gd_mess.getChildAt(i).findViewById(R.id.ck_shiwu))).setChecked(false);
                    ((CheckBox)(li_gd_mess.getChildAt(i).findViewById(R.id.ck_chanquan))).setChecked(false);
                }
                //董事经理监事财务负责人法定代表人
                if("null".equals(temp_list.get(zc_index).getGd_sfs().split(";")[i]))
                {
                    // "null" means the row had no roles.
                    setuncheck(i);
                }else
                {
                    // Each restored role also restores its owner so the checks in onClick see it.
                    if(temp_list.get(zc_index).getGd_sfs().split(";")[i].contains("1"))
                    {
                        ((CheckBox)(li_gd_mess.getChildAt(i).findViewById(R.id.ck_dongshi))).setChecked(true);
                        Chhoose_zxds = 1;
                        Index_zxds =  i;
                    }
                    if(temp_list.get(zc_index).getGd_sfs().split(";")[i].contains("2"))
                    {
                        ((CheckBox)(li_gd_mess.getChildAt(i).findViewById(R.id.ck_jingli))).setChecked(true);
                        Chhoose_jl = 1;
                        Index_jl = i;
                    }
                    if(temp_list.get(zc_index).getGd_sfs().split(";")[i].contains("3"))
                    {
                        ((CheckBox)(li_gd_mess.getChildAt(i).findViewById(R.id.ck_jianshi))).setChecked(true);
                        Chhoose_js = 1;
                        Index_js = i;
                    }
                    if(temp_list.get(zc_index).getGd_sfs().split(";")[i].contains("4"))
                    {
                        ((CheckBox)(li_gd_mess.getChildAt(i).findViewById(R.id.ck_fuze))).setChecked(true);
                        Chhoose_cw = 1;
                        Index_cw = i;
                    }
                    if(temp_list.get(zc_index).getGd_sfs().split(";")[i].contains("5"))
                    {
                        ((CheckBox)(li_gd_mess.getChildAt(i).findViewById(R.id.ck_lianluo))).setChecked(true);
                        Chhoose_ll = 1;
                        Index_ll = i;
                    }
                    if(temp_list.get(zc_index).getGd_sfs().split(";")[i].contains("6"))
                    {
                        ((CheckBox)(li_gd_mess.getChildAt(i).findViewById(R.id.ck_daiban))).setChecked(true);
                        Chhoose_db = 1;
                        Index_db = i;
                    }
                    if(temp_list.get(zc_index).getGd_sfs().split(";")[i].contains("7"))
                    {
                        ((CheckBox)(li_gd_mess.getChildAt(i).findViewById(R.id.ck_daibiao))).setChecked(true);
                        db_int = "1";
                        check_place = i;
                    }
                }
                //股东身份证照片
                ((ImageView)(li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_cpic))).setVisibility(View.GONE);
                ((ImageView)(li_gd_mess.getChildAt(i).findViewById(R.id.iv_fan_del))).setVisibility(View.GONE);
                ((ImageView)(li_gd_mess.getChildAt(i).findViewById(R.id.iv_zheng_del))).setVisibility(View.GONE);
                // "0" means no picture; a path is loaded, kept as the image tag so a tap previews
                // it, and its delete icon shown.
                if(!"0".equals(temp_list.get(zc_index).getGd_imgs1().split(";")[i]))
                {
                    imageloader.loadImage(temp_list.get(zc_index).getGd_imgs1().split(";")[i],(ImageView)(li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_zheng)));
                    ((ImageView)(li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_zheng))).setTag(temp_list.get(zc_index).getGd_imgs1().split(";")[i]);
                    ((ImageView)(li_gd_mess.getChildAt(i).findViewById(R.id.iv_zheng_del))).setVisibility(View.VISIBLE);
                }
                if(!"0".equals(temp_list.get(zc_index).getGd_imgs2().split(";")[i]))
                {
                    imageloader.loadImage(temp_list.get(zc_index).getGd_imgs2().split(";")[i],(ImageView)(li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_fan)));
                    ((ImageView)(li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_fan))).setTag(temp_list.get(zc_index).getGd_imgs2().split(";")[i]);
                    ((ImageView)(li_gd_mess.getChildAt(i).findViewById(R.id.iv_fan_del))).setVisibility(View.VISIBLE);
                }
                // The saved entries, "0" included, are rejoined without a trailing ';' as the live
                // image lists.
                buffer_zc_pic1.append(temp_list.get(zc_index).getGd_imgs1().split(";")[i]);
                if(i!=(li_gd_mess.getChildCount()-1))
                {
                    buffer_zc_pic1.append(";");
                }
                buffer_zc_pic2.append(temp_list.get(zc_index).getGd_imgs2().split(";")[i]);
                if(i!=(li_gd_mess.getChildCount()-1))
                {
                    buffer_zc_pic2.append(";");
                }
            }
            pic1_str = buffer_zc_pic1.toString();
            pic2_str = buffer_zc_pic2.toString();
        }
    }
    /**
     * Wires row i to the shared onClick with its index as tag, and adds its money watcher and
     * phone input type. The length cap and Able/SetAble go to the current last row; ShowZanCun
     * calls this before applying each row's own certificate state, which then overrides it.
     */
    public void setclick(final int i) {
    	((EditText) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_phone)).setInputType(InputType.TYPE_CLASS_PHONE);
    	((ImageView) li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_dianji)).setVisibility(View.VISIBLE);
		((ImageView) li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_zheng)).setOnClickListener(this);
		((ImageView) li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_fan)).setOnClickListener(this);
		((ImageView) li_gd_mess.getChildAt(i).findViewById(R.id.iv_fan_del)).setOnClickListener(this);
		((ImageView) li_gd_mess.getChildAt(i).findViewById(R.id.iv_zheng_del)).setOnClickListener(this);
		((LinearLayout) li_gd_mess.getChildAt(i).findViewById(R.id.li_gd_zhengjian)).setOnClickListener(this);
		((LinearLayout) li_gd_mess.getChildAt(i).findViewById(R.id.li_time)).setOnClickListener(this);
		((LinearLayout) li_gd_mess.getChildAt(i).findViewById(R.id.li_gd_money)).setOnClickListener(this);
		((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_daibiao)).setOnClickListener(this);
		((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_dongshi)).setOnClickListener(this);
		((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_jingli)).setOnClickListener(this);
		((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_fuze)).setOnClickListener(this);
		((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_jianshi)).setOnClickListener(this);
		((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_daiban)).setOnClickListener(this);
		((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_lianluo)).setOnClickListener(this);
    	((LinearLayout) li_gd_mess.getChildAt(i).findViewById(R.id.li_xueli)).setOnClickListener(this);
		((EditText) li_gd_mess.getChildAt(i).findViewById(R.id.ec_givemoney)).addTextChangedListener(new NewTextWatcher(i));
		((EditText) li_gd_mess.getChildAt(li_gd_mess.getChildCount() - 1).findViewById(R.id.ec_gd_zhangjiannum)).setFilters(  
	                new InputFilter[] { new InputFilter.LengthFilter(18) });//证件号码18位
		Able(li_gd_mess.getChildCount() - 1);
		SetAble(li_gd_mess.getChildCount() - 1);
		((EditText) li_gd_mess.getChildAt(i).findViewById(R.id.ec_givemoney)).setOnClickListener(this);
		((ImageView) li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_zheng)).setTag(i);
		((ImageView) li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_fan)).setTag(i);
		((ImageView) li_gd_mess.getChildAt(i).findViewById(R.id.iv_zheng_del)).setTag(i);
		((ImageView) li_gd_mess.getChildAt(i).findViewById(R.id.iv_fan_del)).setTag(i);
		((LinearLayout) li_gd_mess.getChildAt(i).findViewById(R.id.li_gd_zhengjian)).setTag(i);
		((LinearLayout) li_gd_mess.getChildAt(i).findViewById(R.id.li_time)).setTag(i);
		((LinearLayout) li_gd_mess.getChildAt(i).findViewById(R.id.li_gd_money)).setTag(i);
		((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_daibiao)).setTag(i);
		((LinearLayout) li_gd_mess.getChildAt(i).findViewById(R.id.li_xueli)).setTag(i);
		((EditText) li_gd_mess.getChildAt(i).findViewById(R.id.ec_givemoney)).setTag(i);
		((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_daibiao)).setTag(i);
		((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_dongshi)).setTag(i);
		((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_jingli)).setTag(i);
		((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_fuze)).setTag(i);
		((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_jianshi)).setTag(i);
		((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_daiban)).setTag(i);
		((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_lianluo)).setTag(i);
		((TextView) li_gd_mess.getChildAt(i).findViewById(R.id.li_gddelete)).setTag(i);
		((TextView) li_gd_mess.getChildAt(i).findViewById(R.id.li_gddelete)).setOnClickListener(this);
    }
    
    /**
     * Unchecks all seven role boxes of row i without touching the ownership fields.
     */
    public void setuncheck(int i){
    	((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_dongshi)).setChecked(false);
		((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_jingli)).setChecked(false);
		((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_jianshi)).setChecked(false);
		((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_fuze)).setChecked(false);
		((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_lianluo)).setChecked(false);
		((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_daiban)).setChecked(false);
		((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_daibiao)).setChecked(false);
    }

	/**
	 * Amount watcher for rows after the first. It keeps the row view rather than an index and
	 * looks its position up on every change, so it stays correct after rows above it are deleted.
	 */
	class NewTextWatcher implements TextWatcher {
		private String item_tag;
		private int current_tag;
		private String[] pic_1pic;
		private String[] pic_2pic;
		private String nowname;
		public NewTextWatcher(int i) {
			current_tag=i;
			row = li_gd_mess.getChildAt(i);
		}
		private View row;

		public void afterTextChanged(Editable s) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		// Keeps the amount to a single decimal point, two decimals and no leading zeros
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// indexOfChild gives the row's current position.
			current_tag = li_gd_mess.indexOfChild(row);
			if (s.toString().indexOf(".") >= 0) {
				// A second '.' is found by searching from one past the first; the last character,
				// the one just typed, is removed.
				if (s.toString().indexOf(".", s.toString().indexOf(".") + 1) > 0) {
					((EditText) li_gd_mess.getChildAt(current_tag)
							.findViewById(R.id.ec_givemoney))
							.setText(((EditText) li_gd_mess
									.getChildAt(current_tag).findViewById(
											R.id.ec_givemoney))
									.getText()
									.toString()
									.substring(
											0,
											((EditText) li_gd_mess
													.getChildAt(current_tag)
													.findViewById(
															R.id.ec_givemoney))
													.getText().toString()
													.length() - 1));
					((EditText) li_gd_mess.getChildAt(current_tag).findViewById(
							R.id.ec_givemoney)).setSelection(((EditText) li_gd_mess
							.getChildAt(current_tag).findViewById(
									R.id.ec_givemoney)).getText().toString()
							.length());
				} else {

					if (s.toString().contains(".")) {
						// More than two decimals are cut: "0.125" gives 5-1-1 = 3 > 2, so
						// subSequence(0, 4) leaves "0.12".
						if (s.length() - 1 - s.toString().indexOf(".") > 2) {
							s = s.toString().subSequence(0,
									s.toString().indexOf(".") + 3);
							((EditText) li_gd_mess.getChildAt(current_tag)
									.findViewById(R.id.ec_givemoney))
									.setText(s);
							((EditText) li_gd_mess.getChildAt(current_tag)
									.findViewById(R.id.ec_givemoney))
									.setSelection(s.length());

						}

					}

					// A lone "." becomes "0." with the cursor after the dot.
					if (s.toString().trim().substring(0).equals(".")) {
						s = "0" + s;
						((EditText) li_gd_mess.getChildAt(current_tag)
								.findViewById(R.id.ec_givemoney)).setText(s);
						((EditText) li_gd_mess.getChildAt(current_tag)
								.findViewById(R.id.ec_givemoney))
								.setSelection(2);
					}

					// Inside the '.' branch, text such as "05.1" that starts with 0 not followed
					// by '.' is cut to "0".
					if (s.toString().startsWith("0")
							&& s.toString().trim().length() > 1) {
						if (!s.toString().substring(1, 2).equals(".")) {
							((EditText) li_gd_mess.getChildAt(current_tag)
									.findViewById(R.id.ec_givemoney))
									.setText(s.subSequence(0, 1));
							((EditText) li_gd_mess.getChildAt(current_tag)
									.findViewById(R.id.ec_givemoney))
									.setSelection(1);
							return;
						}
					}
				}
			}
		}

	}
	
	/**
	 * List adapter over the education names for Showxueli; it reuses convertView and writes the
	 * name into tv_item_xueli.
	 */
	class XueliAdapter extends BaseAdapter{
		private List<String> listxuList;
		private Context mcontext;
		private LayoutInflater mlayoutInflate;
		private String nowname;
		private ImageView imv_zjtou;
		private int check;
		
		public XueliAdapter(List<String> listxuList, Context context) {
			this.listxuList=listxuList;
			this.mcontext=context;
			mlayoutInflate = LayoutInflater.from(mcontext);
		}
		
		@Override
		public int getCount() {
			return listxuList.size();
		}

		@Override
		public Object getItem(int position) {
			return listxuList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView == null){
				convertView = LayoutInflater.from(ShengQingGuDongActivity.this).inflate(R.layout.item_xueli, null);
			}
			TextView tv_item = (TextView) convertView.findViewById(R.id.tv_item_xueli);
			tv_item.setText(listxuList.get(position));
			return convertView;
		}
		
	}

	/**
	 * Resets every role flag in Params to 0 and every owner index to 10000, the legal person
	 * fields included, so no row owns a role when the screen next reads them.
	 */
	public void clearactionmess() {
		Params.Chhoose_zxds = 0;
		Params.Chhoose_jl = 0;
		Params.Chhoose_js = 0;
		Params.Chhoose_fr = 0;
		Params.Chhoose_cw = 0;
		Params.Chhoose_ll = 0;
		Params.Chhoose_db = 0;
		Params.Index_zxds = 10000;
		Params.Index_jl = 10000;
		Params.Index_js = 10000;
		Params.Index_fr = 10000;
		Params.Index_cw = 10000;
		Params.Index_ll = 10000;
		Params.Index_db = 10000;
	}

	
	/**
	 * Grid adapter over mSelectPath in which an empty string is an empty slot showing the upload
	 * placeholder. Deleting removes the entry at position, then empty entries, and appends one ""
	 * so the list ends with a free slot. A new view is inflated on every getView call.
	 */
	public class PictureAdapter extends BaseAdapter {
		private List<String> list;
		private ImageLoader imageloader;
		public PictureAdapter(List<String> list) {
			this.list = list;
			imageloader = ImageLoader.getInstance(3, ImageLoader.Type.LIFO);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,ViewGroup parent) {
			final View view = getLayoutInflater().inflate(R.layout.item_img,null);
			final ImageView iv = (ImageView) view.findViewById(R.id.iv_pic_item_img);
			final ImageView del = (ImageView) view.findViewById(R.id.iv_pic_item_del);
			if (list.get(position).equals("")) {
				iv.setBackgroundResource(R.drawable.shangchuan);
				del.setVisibility(View.GONE);
			} else {
				imageloader.loadImage(list.get(position), iv);
				del.setVisibility(View.VISIBLE);
			}
			del.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mSelectPath.remove(position);
					for (int i = 0; i < mSelectPath.size(); i++) {
						if (mSelectPath.get(i).equals("")) {
							mSelectPath.remove(i);
						}
					}
					mSelectPath.add("");
				}
			});
			return view;
		}
	}
}
