/*
 * Gathers a company change application's contact-person details: name, ID number, phone, email and
 * front and back ID photos. It then submits the whole application, which includes data earlier
 * screens saved in preferences. When the "FromPer" extra is present, the form is filled from the
 * server through getBackData, handler_listback and showbackData; otherwise showdata fills it from
 * preferences. Submitting runs onClick validation, then savedata, which writes the linkman_* keys.
 * Next a worker thread in AboutPics encodes every role's photos into fields and signals handler,
 * which starts SiveData to post everything; handler_save reports the outcome on the main thread.
 */
package com.example.zhihuiluolongkehu;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.geniusgithub.lazyloaddemo.cache.ImageLoader;
import com.geniusgithub.lazyloaddemo.util.ExcelCreateUserAction;
import com.google.gson.Gson;
import com.selnolin.utils.BitmapHelper;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.PromptManager;
import com.selnolin.utils.Tools;
import com.cysara.share.HttpIp;
import com.cysara.share.Params;
import com.zendatix.domen.BianGengMessM;
import com.zendatix.domen.BianGengSearchM;
import com.zendatix.domen.PerGSBianGengBackM;
import com.zendatix.domen.SaveYuYueM;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.nereo.multiimageselector.library.MultiImageSelectorActivity;

import uk.co.senab.photoview.demo.ImagePagerActivity;

/**
 * 变更联络人信息
 * 
 */
public class BGLianLuoActivity extends BaseActivity implements OnClickListener {
	private LinearLayout li_zds_bt,imv_zds_name;
	private ImageView  imv_zds_cpic;
	private EditText ec_ds_name,ec_ds_email,ec_ds_phone,ec_ds_phonereal;
	private Button btn_ds_next;
	private TextView ec_ds_zhangjian;
	private ImageLoader mImageLoader;
	private List<BianGengMessM.BiangengMessData.GuDongList> info_list;
	private List<BianGengSearchM.BianGengSearchData.GuDongSearchList> info_gsearch;
	private SharedPreferences sp;
	/**
	 * Which photo slot the next picker result fills: 1 for the front image, 2 for the back.
	 * onClick sets it just before opening the picker, and onActivityResult reads it when the
	 * result comes back.
	 */
	private int imv_pic;
	private String from;
	private ProgressDialog pd_save;
	private String gd_czmoney;
	private List<PerGSBianGengBackM.PerGSBianGengBackData.GSBackshareholdersOld> info_back = new ArrayList<PerGSBianGengBackM.PerGSBianGengBackData.GSBackshareholdersOld>();
	private List<BianGengMessM.BiangengMessData.GuDongList> info_gd;
	private List<BianGengSearchM.BianGengSearchData.GuDongSearchList> info_searchgd;
	private List<PerGSBianGengBackM.PerGSBianGengBackData.GSBackshareholdersNew> info_back_new;
	private String name_str,sf_str,email_str, mobeil_str;
	/**
	 * Current front and back photo as a local file path or an http URL, with empty meaning no
	 * photo. Tapping a slot previews it when set and opens the picker when empty. Submit
	 * validation requires both, and savedata stores them as linkman_papers_img1/2.
	 */
	private String pic1_str,pic2_str;
	private String pic1,pic2;
	PerGSBianGengBackM PerGSBianGengBackData;
	private ProgressDialog pd_get;
	private String idcard_mess;
	/**
	 * Shareholder photos after AboutPics has encoded each entry and rejoined them with ';'. They
	 * are filled only when gudong_update is "1", and SiveData sends them only in that same case.
	 */
	private String bggd_imgs1,bggd_imgs2;
	private SaveYuYueM SaveYuYueData;
	/**
	 * Encoded ID photos for each role, written by AboutPics on its worker thread and read by
	 * SiveData. The handler hop between the two threads guarantees they are assigned before the
	 * request is built.
	 */
	private String chairman_papers_img1,chairman_papers_img2,supervisor_papers_img1,supervisor_papers_img2,leader_papers_img1,leader_papers_img2,finance_papers_img1,finance_papers_img2,linkman_papers_img1,linkman_papers_img2,agent_papers_img1,agent_papers_img2;
	private ArrayList<String> list_zjnum;
	/** 选择的图片路径 */
	private ArrayList<String> mSelectPath = new ArrayList<String>();
	private ImageView imv_ds_zheng, iv_ds_del, imv_ds_fan, iv_ds_delfan;
	/**
	 * Runs on the main thread with SiveData's outcome. What 0 means the server returned code "1".
	 * What 1 comes from an empty response or an exception and is sent with no obj. What 2 carries
	 * the server's msg text.
	 */
	private Handler handler_save = new Handler() {
		public void handleMessage(android.os.Message msg) {

			System.out.println("提交完毕");
			// pd_save is created and shown in onClick right after savedata has started the
			// background work, so it is dismissed here whatever the outcome.
			if (pd_save.isShowing()) {

				pd_save.dismiss();

			}
			switch (msg.what) {
			case 0:
				// On success the stored draft is wiped before the success screen opens. FromPer is
				// forwarded so that screen knows how this form was reached.
				cleragszc();
				Intent intent = new Intent(BGLianLuoActivity.this,ShenQingSuccessActivity.class);
				intent.putExtra("from", "1");
				intent.putExtra("FromPer", getIntent().getStringExtra("FromPer"));
				startActivity(intent);
				break;
			case 1:
				PromptManager.showToast(BGLianLuoActivity.this, (String) msg.obj);
				break;
			case 2:
				PromptManager.showToast(BGLianLuoActivity.this, (String) msg.obj);
				break;
			}
		};
	};
	/**
	 * Start as empty strings so SiveData sends "" when no legal image key is stored. AboutPics
	 * overwrites them only when the matching bg_legal_papers_img key is non-empty, or with "0" in
	 * the shareholder-update case.
	 */
	private String bg_legal_papers_img1="",bg_legal_papers_img2="";
	/**
	 * Receives AboutPics' completion message and only then starts SiveData. This ordering makes
	 * the upload read the encoded image fields after the worker thread has finished assigning
	 * them.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			SiveData();
		}
	};
	
	/**
	 * Handles getBackData's result. What 0 fills the form, and what 2 shows the server message.
	 * What 1, sent on an empty response or an exception, only dismisses the progress dialog.
	 */
	private Handler handler_listback = new Handler() {
		public void handleMessage(android.os.Message msg) {

			if (pd_get.isShowing()) {
				pd_get.dismiss();
			}

			switch (msg.what) {
			case 0:
				showbackData();
				break;
			case 2:
				PromptManager.showToast(BGLianLuoActivity.this, (String) msg.obj);
				break;
			}
		};
	};
	
	/**
	 * Data part of the server record, kept after showbackData has read it.
	 */
	private PerGSBianGengBackM.PerGSBianGengBackData info;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A non-empty FromPer extra means an existing application is being reopened, so its
		// contact data comes from the server. Otherwise the form restores whatever savedata stored
		// earlier. init must run first because both paths write into the views it binds.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shen_qing_lian_luo);
		changTitle("变更");
		AddActivity(this);
		back();
		init();
		if(!TextUtils.isEmpty(getIntent().getStringExtra("FromPer"))){
			getBackData();
		}else{
			showdata();
		}
	}
	
/**
 * Binds the contact views of the shared layout, reusing ids named for another form. It hides the
 * name label row and the certificate picture, shows the button row and relabels the button as
 * submit.
 */
private void init() {
	sp = getSharedPreferences("zhihui", MODE_PRIVATE);
	//姓名
	ec_ds_name = (EditText) findViewById(R.id.ec_ll_name);
	ec_ds_name.setHint("请输入联络人姓名");
	//证件类型
	ec_ds_zhangjian = (TextView) findViewById(R.id.ec_ll_zhangjian);
	//邮箱
	ec_ds_email = (EditText) findViewById(R.id.ec_ll_email);
	//证件号码
	ec_ds_phone = (EditText) findViewById(R.id.ec_ll_phone);
	//联系电话
	ec_ds_phonereal = (EditText) findViewById(R.id.ec_ll_phonereal);
	//证件名字
	imv_zds_name = (LinearLayout) findViewById(R.id.imv_ll_name);
	imv_zds_name.setVisibility(View.GONE);
	//证件图片
	imv_zds_cpic = (ImageView) findViewById(R.id.imv_ll_cpic);
	imv_zds_cpic.setVisibility(View.GONE);
	//提交
	btn_ds_next = (Button) findViewById(R.id.btn_ll_next);
	btn_ds_next.setText("提交");
	//按钮布局
	li_zds_bt = (LinearLayout) findViewById(R.id.li_ll_bt);
	li_zds_bt.setVisibility(View.VISIBLE);
	
	// Image loader used by showbackData to show server photo URLs in the two slots.
	mImageLoader = new ImageLoader(this);
	
	//预览正面
	imv_ds_zheng = (ImageView) findViewById(R.id.imv_lll_zheng);
	//删除正面
	iv_ds_del = (ImageView) findViewById(R.id.iv_lll_del);
	//预览反面
	imv_ds_fan = (ImageView) findViewById(R.id.imv_lll_fan);
	//删除反面
	iv_ds_delfan = (ImageView) findViewById(R.id.iv_lll_delfan);
	// Listeners are attached last, after every view field has been assigned.
	setlistener();
}

/**
 * Registers this activity as the click handler for the submit button, the two photo slots and
 * their two delete icons. onClick tells them apart by view id.
 */
public void setlistener(){
		btn_ds_next.setOnClickListener(this);
		imv_ds_zheng.setOnClickListener(this);
		iv_ds_del.setOnClickListener(this);
		imv_ds_fan.setOnClickListener(this);
		iv_ds_delfan.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// A front slot that already holds a photo opens a preview. An empty one records slot 1
			// and offers camera or gallery.
			case R.id.imv_lll_zheng:
				imv_pic = 1;
				if (!TextUtils.isEmpty(pic1_str)) {
					yulanpic(pic1_str);
				} else {
					ShowTIShipic();
				}
				break;
			case R.id.iv_lll_del:
				// Drops blank entries from the picker's preselection list. The photo itself is
				// discarded by emptying pic1_str, which makes submit validation fail until a new
				// one is picked and makes the next tap open the picker.
				for (int i = 0; i < mSelectPath.size(); i++) {
					if (mSelectPath.get(i).equals("")) {
						mSelectPath.remove(i);
					}
				}
				imv_ds_zheng.setImageResource(R.drawable.shangchuan);
				iv_ds_del.setVisibility(View.GONE);
				pic1_str = "";
				break;
			// Mirrors the front-slot handling for the back photo, using slot 2 and pic2_str.
			case R.id.imv_lll_fan:
				imv_pic = 2;
				if (!TextUtils.isEmpty(pic2_str)) {
					yulanpic(pic2_str);
				} else {
					ShowTIShipic();
				}
				break;
			case R.id.iv_lll_delfan:
				for (int i = 0; i < mSelectPath.size(); i++) {
					if (mSelectPath.get(i).equals("")) {
						mSelectPath.remove(i);
					}
				}
				imv_ds_fan.setImageResource(R.drawable.shangchuan);
				iv_ds_delfan.setVisibility(View.GONE);
				pic2_str = "";
				break;
			case R.id.btn_ll_next:
				// When every text field and both photos are empty, validation is skipped and the
				// blank section is saved and submitted. Otherwise checks run in order: name,
				// Chinese-character name, ID number, ID validity, phone, phone format, email,
				// email format, then both photos. The first failing check shows a toast and
				// returns before anything is saved or the dialog is shown.
				if (TextUtils.isEmpty(ec_ds_name.getText().toString()) && TextUtils.isEmpty(ec_ds_email.getText().toString()) && TextUtils.isEmpty(ec_ds_phone.getText().toString()) && TextUtils.isEmpty(ec_ds_phonereal.getText().toString()) && TextUtils.isEmpty(pic1_str) && TextUtils.isEmpty(pic2_str)) {
					savedata();
				}else {
					if (TextUtils.isEmpty(ec_ds_name.getText().toString())) {
						PromptManager.showToast(this,"请输入联络人名字");
						return;
					}
					if (!Tools.ishanzi(ec_ds_name.getText().toString())) {
						PromptManager.showToast(this,"请输入汉字姓名");
						return;
					}
					if (TextUtils.isEmpty(ec_ds_phone.getText().toString())) {
						PromptManager.showToast(this,"请输入联络人证件号码");
						return;
					}
					try {
						// IDCardValidate returns an error message for a bad number and an empty
						// string for a valid one; that message is shown as a short toast. A
						// ParseException is only printed, so the flow goes on to the phone checks.
						idcard_mess = ExcelCreateUserAction.IDCardValidate(ec_ds_phone.getText().toString());
						if (!TextUtils.isEmpty(idcard_mess)) {
							Toast.makeText(this,ExcelCreateUserAction.IDCardValidate(ec_ds_phone.getText().toString()), 0).show();
							return;
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
					if (TextUtils.isEmpty(ec_ds_phonereal.getText().toString())) {
						PromptManager.showToast(this,"请输入联络人联系电话");
						return;
					}
					if (!Tools.isMobileNO(ec_ds_phonereal.getText().toString())) {
						PromptManager.showToast(this,"电话格式不正确");
						return;
					}
					if (TextUtils.isEmpty(ec_ds_email.getText().toString())) {
						PromptManager.showToast(this,"请输入联络人电子邮箱");
						return;
					}
					if (!Tools.isEmail(ec_ds_email.getText().toString())) {
						PromptManager.showToast(this,"邮箱格式不正确");
						return;
					}
					if (TextUtils.isEmpty(pic1_str) || TextUtils.isEmpty(pic2_str)) {
						PromptManager.showToast(this,"请选择要上传的图片");
						return;
					}
					savedata();
				}
				// The progress dialog is created after savedata has already started the worker
				// thread. It cannot be cancelled by touch or back, so the user waits until
				// handler_save dismisses it.
				pd_save = new ProgressDialog(this);
				pd_save.setMessage("获取数据中...");
				pd_save.setCanceledOnTouchOutside(false);
				pd_save.setCancelable(false);
				pd_save.show();
				break;
		}
	}
	//保存数据
	public void savedata() {
		// Each value is written under a linkman_* key because AboutPics and SiveData read
		// preferences, not the views. Papers type is stored as the fixed value "1", and the two
		// photo paths are stored as-is, so empty slots become empty strings.
		PreferencesUtils.putString(this, "linkman_name",ec_ds_name.getText().toString());
		PreferencesUtils.putString(this, "linkman_papers_type","1");
		PreferencesUtils.putString(this, "linkman_papers_num",
				ec_ds_phone.getText().toString());
		PreferencesUtils.putString(this, "linkman_mobile",ec_ds_phonereal.getText().toString());
		PreferencesUtils.putString(this, "linkman_email",
				ec_ds_email.getText().toString());
		PreferencesUtils.putString(this, "linkman_papers_img1",
				pic1_str);
		PreferencesUtils.putString(this,"linkman_papers_img2"
				, pic2_str);
		// Starts the image encoding, which in turn triggers the upload. It must come after the
		// puts above so the new contact photos are the ones that get encoded.
		AboutPics();
	}
	/**
	 * Restores a saved draft. Each field is set only when its stored value is non-empty, and each
	 * restored photo is decoded from its stored path and shows its delete icon. Any exception is
	 * swallowed; if the front photo fails to load, the back photo is not restored.
	 */
	public void showdata(){
		try {
			if(!TextUtils.isEmpty
					(PreferencesUtils.getString(this,"linkman_name"))){
				ec_ds_name.setText(PreferencesUtils.getString(this,"linkman_name"));
			}
			if(!TextUtils.isEmpty(
					PreferencesUtils.getString
					(this,"linkman_papers_num"))){
				ec_ds_phone.setText(PreferencesUtils
						.getString(this,"linkman_papers_num"));
			}
			if(!TextUtils.isEmpty(
					PreferencesUtils.getString
					(this,"linkman_mobile"))){
				ec_ds_phonereal.setText(PreferencesUtils
						.getString(this,"linkman_mobile"));
			}
			if(!TextUtils.isEmpty(
					PreferencesUtils.getString
					(this,"linkman_email"))){
				ec_ds_email.setText(PreferencesUtils
						.getString(this,"linkman_email"));
			}
			if(!TextUtils.isEmpty(
					PreferencesUtils.getString
					(this,"linkman_papers_img1"))){
				// Reading the stored path into pic1_str after the bitmap has loaded keeps preview
				// and validation in step with what is shown.
				Bitmap bitmap = BitmapHelper
						.getImage(PreferencesUtils
								.getString(this,
										"linkman_papers_img1"));
				iv_ds_del.setVisibility(View.VISIBLE);
				imv_ds_zheng.setImageBitmap(bitmap);
				pic1_str = PreferencesUtils.getString
						(this,"linkman_papers_img1");
			}
			if(!TextUtils.isEmpty(
					PreferencesUtils.getString
					(this,"linkman_papers_img2"))){
				Bitmap bitmap = BitmapHelper
						.getImage(PreferencesUtils
								.getString(this,
										"linkman_papers_img2"));
				imv_ds_fan.setImageBitmap(bitmap);
				iv_ds_delfan.setVisibility(View.VISIBLE);
				pic2_str = PreferencesUtils.getString
						(this,"linkman_papers_img2");
			}
		} catch (Exception e) {
		}
	}
	//上传图片
	public void ShowTIShipic() {
		// Shows a full-screen popup centered over the layout, with take-photo, choose-picture and
		// cancel options. Setting a background drawable lets outside touches dismiss it.
		View v = LayoutInflater.from(this).inflate(R.layout.pop_camera1, null);
		TextView tv_takephoto = (TextView) v.findViewById(R.id.tv_takephoto);
		TextView tv_choosepic = (TextView) v.findViewById(R.id.tv_choosepic);
		TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
		final PopupWindow pop = new PopupWindow(v, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		pop.setFocusable(true);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.showAtLocation(btn_ds_next, Gravity.CENTER, 0, 0);
		// Both options open the same selector, with the camera shown, at most one image and mode
		// 1, under request code 2; onActivityResult matches that code.
		tv_choosepic.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				// 是否显示调用相机拍照
				boolean isShowCamera = true;
				// 允许选择图片最大数
				int maxSelectNum = 1;
				// 选择模式
				int selectedMode = 1;
				Intent intent = new Intent(BGLianLuoActivity.this,MultiImageSelectorActivity.class);
				intent.putExtra("show_camera",isShowCamera);
				intent.putExtra("max_select_count",maxSelectNum);
				intent.putExtra("select_count_mode",selectedMode);
				// A previous selection is passed so the picker can preselect it. onActivityResult
				// clears the list after each pick, so this applies only when the list still holds
				// paths.
				if (mSelectPath != null && mSelectPath.size() > 0) {
					intent.putExtra("default_list",mSelectPath);
				}
				startActivityForResult(intent, 2);
			}
		});
		tv_takephoto.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				// 是否显示调用相机拍照
				boolean isShowCamera = true;
				// 允许选择图片最大数
				int maxSelectNum = 1;
				// 选择模式
				int selectedMode = 1;
				Intent intent = new Intent(BGLianLuoActivity.this,MultiImageSelectorActivity.class);
				intent.putExtra("show_camera",isShowCamera);
				intent.putExtra("max_select_count",maxSelectNum);
				intent.putExtra("select_count_mode",selectedMode);
				if (mSelectPath != null && mSelectPath.size() > 0) {
					intent.putExtra("default_list",mSelectPath);
				}
				startActivityForResult(intent, 2);
			}
		});
		tv_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 2) {
			if (resultCode == RESULT_OK) {
				// 获取返回的图片列表
				mSelectPath = data.getStringArrayListExtra("select_result");

				StringBuilder sb = new StringBuilder();
				for (String p : mSelectPath) {
					sb.append(p);
					sb.append("\n");
				}
				// max_select_count of 1 means the result holds one path, which is why only index 0
				// is read.
				String urlString = mSelectPath.get(0);
				int degree = Tools.readPictureDegree(urlString);
				mSelectPath.clear();
				if (imv_pic == 1) {
					Bitmap bitmap = BitmapHelper.getImage(urlString);
					bitmap = Tools.rotaingImageView(degree, bitmap);
					imv_ds_zheng.setImageBitmap(bitmap);
					iv_ds_del.setVisibility(View.VISIBLE);
					pic1_str = urlString;
				}
				if (imv_pic == 2) {
					Bitmap bitmap = BitmapHelper.getImage(urlString);
					bitmap = Tools.rotaingImageView(degree, bitmap);
					imv_ds_fan.setImageBitmap(bitmap);
					iv_ds_delfan.setVisibility(View.VISIBLE);
					pic2_str = urlString;
				}
			} else {
				mSelectPath.size();
			}
		}
	}
	// 图片预览
		public void yulanpic(String path) {
			try {
				if (path.contains("http://")) {
					String[] aStrings = new String[] { path };
					Intent intent1 = new Intent(this, ImagePagerActivity.class);
					intent1.putExtra("image_urls",
							aStrings);
					intent1.putExtra("image_index", 0);
					startActivity(intent1);
				} else {
					String[] aStrings = new String[] { "file://" + path };
					Intent intent1 = new Intent(this, ImagePagerActivity.class);
					intent1.putExtra("image_urls",
							aStrings);
					intent1.putExtra("image_index", 0);
					startActivity(intent1);
				}
			} catch (Exception e) {
			}
		}
	/**
	 * Builds and posts the full change application on a new thread. Nearly every field is read
	 * from preferences that this and earlier screens wrote, while the photo fields come from the
	 * encoded values AboutPics just produced. The result goes to handler_save.
	 */
	public void SiveData(){
		new Thread(){
			private String submit_aid;
			public void run() {
				try {
					HashMap<String, Object> params = new HashMap<String, Object>();
					// Identifiers depend on how the screen was opened. With FromPer it sends lid
					// from preferences, qid from the intent and the shared Params.aid. With
					// fromsearch it sends qid and aid from the intent. Otherwise it sends only the
					// intent's aid.
					if(!TextUtils.isEmpty(getIntent().getStringExtra("FromPer"))){
						params.put("lid",
								PreferencesUtils
								.getString(BGLianLuoActivity.this,
										"lid"));
						params.put("qid", getIntent().getStringExtra("qid"));
						params.put("aid", Params.aid);
					}else{
						if(!TextUtils.isEmpty(getIntent().getStringExtra("fromsearch"))){
							params.put("qid", getIntent().getStringExtra("qid"));
							params.put("aid", getIntent().getStringExtra("aid"));
						}else{
							params.put("aid", getIntent().getStringExtra("aid"));
						}
					}
					// Set by an earlier screen; "1" means the shareholders were changed, and it
					// decides below whether shareholder data is sent.
					params.put("gudong_update",
							PreferencesUtils.getString(
									BGLianLuoActivity.this,
									"gudong_update"));// 是否更改股东（1：是）
					params.put("uid", BGLianLuoActivity.this.sp.getString(
							"id", ""));
					params.put("social_credit_code",
							PreferencesUtils.getString(BGLianLuoActivity.this,"social_credit_code"));
					params.put("company_first_name",
							PreferencesUtils.getString(BGLianLuoActivity.this,"bg_company_name"));
					// Industry, address image and business term are added only when non-empty, so
					// empty values are left out of the request rather than sent blank.
					if(!TextUtils.isEmpty(PreferencesUtils.getString(BGLianLuoActivity.this,"bg_industry")))
						params.put("industry", PreferencesUtils.getString(BGLianLuoActivity.this,"bg_industry"));
					params.put("company_address",
							PreferencesUtils.getString(BGLianLuoActivity.this,"bg_company_address"));
					if(!TextUtils.isEmpty(PreferencesUtils.getString(BGLianLuoActivity.this,"address_xin_image")))
					    params.put("address_img", PreferencesUtils.getString(BGLianLuoActivity.this,"address_xin_image"));
					if(!TextUtils.isEmpty(PreferencesUtils.getString(BGLianLuoActivity.this,"time_xian",""))){
						params.put("business_term", PreferencesUtils.getString(BGLianLuoActivity.this,"time_xian",""));
					}
					params.put("register_capital",
							PreferencesUtils.getString(BGLianLuoActivity.this,"bg_register_capital"));
					params.put("operate_range",
							PreferencesUtils.getString(BGLianLuoActivity.this,"bg_operate_range"));
					
					params.put("legal_name",
							PreferencesUtils.getString(BGLianLuoActivity.this,"bg_legal_name"));
					params.put("legal_job",
							PreferencesUtils.getString(BGLianLuoActivity.this,"bg_legal_job"));
					params.put("legal_papers_type",
							PreferencesUtils.getString(BGLianLuoActivity.this,"bg_legal_papers_type"));
					params.put("legal_papers_num",
							PreferencesUtils.getString(BGLianLuoActivity.this,"bg_legal_papers_num"));
					params.put("legal_mobile",
							PreferencesUtils.getString(BGLianLuoActivity.this,"bg_legal_mobile"));
					params.put("legal_email",
							PreferencesUtils.getString(BGLianLuoActivity.this,"bg_legal_email"));
					
					//股东
					if ("1".equals(PreferencesUtils.getString(BGLianLuoActivity.this,"gudong_update"))) {
						params.put("gd_identitys", PreferencesUtils.getString(BGLianLuoActivity.this,"bggd_sfs"));
						params.put("gd_edus",
								PreferencesUtils.getString(BGLianLuoActivity.this,"bgeducation"));
						params.put("gd_names",PreferencesUtils.getString
								(BGLianLuoActivity.this, "bggd_names_list"));
						params.put("gd_zjtypes", PreferencesUtils.getString(BGLianLuoActivity.this,"bggd_zjtypes"));
						params.put("gd_zjnums", PreferencesUtils.getString(BGLianLuoActivity.this,"bggd_zjnums"));
						params.put("gd_mobiles",
								PreferencesUtils.getString(BGLianLuoActivity.this,"bggd_mobiles"));
						params.put("gd_emails", PreferencesUtils.getString(BGLianLuoActivity.this,"bggd_emails"));
						params.put("gd_moneys",
								PreferencesUtils.getString(BGLianLuoActivity.this,"bggd_moneys"));
						params.put("gd_cztypes",
								PreferencesUtils.getString(BGLianLuoActivity.this,"bggd_cztypes"));
						params.put("gd_contributive_times",
								PreferencesUtils.getString(BGLianLuoActivity.this,"gd_contributive_times"));
						params.put("gd_imgs1", bggd_imgs1);
						params.put("gd_imgs2", bggd_imgs2);
					}else {
						params.put("gd_identitys", "");
						params.put("gd_edus", "");
						params.put("gd_names", "");
						params.put("gd_zjtypes", "");
						params.put("gd_zjnums", "");
						params.put("gd_mobiles", "");
						params.put("gd_emails", "");
						params.put("gd_moneys", "");
						params.put("gd_cztypes", "");
						params.put("gd_contributive_times", "");
						params.put("gd_imgs1", "");
						params.put("gd_imgs2", "");
					}
					
					//董事长
					params.put("chairman_name",
							PreferencesUtils.getString(BGLianLuoActivity.this,"chairman_name"));
					params.put("chairman_papers_type",
							PreferencesUtils.getString(BGLianLuoActivity.this,"chairman_papers_type"));
					params.put("chairman_papers_num",
							PreferencesUtils.getString(BGLianLuoActivity.this,"chairman_papers_num"));
					params.put("chairman_mobile",
							PreferencesUtils.getString(BGLianLuoActivity.this,"chairman_mobile"));
					params.put("chairman_email",
							PreferencesUtils.getString(BGLianLuoActivity.this,"chairman_email"));
					//监事
					params.put("supervisor_name",
							PreferencesUtils.getString(BGLianLuoActivity.this,"supervisor_name"));
					params.put("supervisor_papers_type",
							PreferencesUtils.getString(BGLianLuoActivity.this,"supervisor_papers_type"));
					params.put("supervisor_papers_num",
							PreferencesUtils.getString(BGLianLuoActivity.this,"supervisor_papers_num"));
					params.put("supervisor_mobile",
							PreferencesUtils.getString(BGLianLuoActivity.this,"supervisor_mobile"));
					params.put("supervisor_email",
							PreferencesUtils.getString(BGLianLuoActivity.this,"supervisor_email"));
					//总经理
					params.put("leader_name",
							PreferencesUtils.getString(BGLianLuoActivity.this,"leader_name"));
					params.put("leader_papers_type",
							PreferencesUtils.getString(BGLianLuoActivity.this,"leader_papers_type"));
					params.put("leader_papers_num",
							PreferencesUtils.getString(BGLianLuoActivity.this,"leader_papers_num"));
					params.put("leader_mobile",
							PreferencesUtils.getString(BGLianLuoActivity.this,"leader_mobile"));
					params.put("leader_email",
							PreferencesUtils.getString(BGLianLuoActivity.this,"leader_email"));
					//财务负责人
					params.put("finance_name",
							PreferencesUtils.getString(BGLianLuoActivity.this,"finance_name"));
					params.put("finance_papers_type",
							PreferencesUtils.getString(BGLianLuoActivity.this,"finance_papers_type"));
					params.put("finance_papers_num",
							PreferencesUtils.getString(BGLianLuoActivity.this,"finance_papers_num"));
					params.put("finance_mobile",
							PreferencesUtils.getString(BGLianLuoActivity.this,"finance_mobile"));
					params.put("finance_email",
							PreferencesUtils.getString(BGLianLuoActivity.this,"finance_email"));
					//联系人
					params.put("linkman_name",
							PreferencesUtils.getString(BGLianLuoActivity.this,"linkman_name"));
					params.put("linkman_papers_type",
							PreferencesUtils.getString(BGLianLuoActivity.this,"linkman_papers_type"));
					params.put("linkman_papers_num",
							PreferencesUtils.getString(BGLianLuoActivity.this,"linkman_papers_num"));
					params.put("linkman_mobile",
							PreferencesUtils.getString(BGLianLuoActivity.this,"linkman_mobile"));
					params.put("linkman_email",
							PreferencesUtils.getString(BGLianLuoActivity.this,"linkman_email"));
					//经办人
					params.put("agent_name",
							PreferencesUtils.getString(BGLianLuoActivity.this,"agent_name"));
					params.put("agent_papers_type",
							PreferencesUtils.getString(BGLianLuoActivity.this,"agent_papers_type"));
	                params.put("agent_papers_num",
							PreferencesUtils.getString(BGLianLuoActivity.this,"agent_papers_num"));
					params.put("agent_mobile",
							PreferencesUtils.getString(BGLianLuoActivity.this,"agent_mobile"));
					params.put("agent_email",PreferencesUtils.getString(
							BGLianLuoActivity.this,"agent_email"));
					
					// These are the fields AboutPics filled on its own thread. They are read here
					// only because the handler message that started this method was sent after
					// that thread's last assignment.
					params.put("legal_papers_img1",
							bg_legal_papers_img1);
					params.put("legal_papers_img2",
							bg_legal_papers_img2);
					//董事
					params.put("chairman_papers_img1",chairman_papers_img1);
					params.put("chairman_papers_img2",chairman_papers_img2);
					//监事
					params.put("supervisor_papers_img1",supervisor_papers_img1);
					params.put("supervisor_papers_img2",supervisor_papers_img2);
					//总经理
					params.put("leader_papers_img1",leader_papers_img1);
					params.put("leader_papers_img2",leader_papers_img2);
					//财务负责人
					params.put("finance_papers_img1",finance_papers_img1);
					params.put("finance_papers_img2",finance_papers_img2);
					//联系人
					params.put("linkman_papers_img1",linkman_papers_img1);
					params.put("linkman_papers_img2",linkman_papers_img2);
					//经办人
					params.put("agent_papers_img1",agent_papers_img1);
					params.put("agent_papers_img2",agent_papers_img2);
					// The token is encrypt32 applied to the same time value as text, so time and
					// token are paired in the request.
					params.put("time", JIaMiUtils.time);
					params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time+""));
					// An empty response is reported as what 1. A code of "1" is what 0. Any other
					// code is what 2 with the server's msg. A missing code makes getString return
					// null, and the resulting exception is also reported as what 1.
					String jsonStr = NetUtils.sendByClientPost(
							HttpIp.GSbiangengTiJiao, params);
					if (TextUtils.isEmpty(jsonStr)) {
						handler_save.sendEmptyMessage(1);
					} else {
						JSONObject object = JSONObject.parseObject(jsonStr);
						if (object.getString("code").equals("1")) {
							handler_save.sendEmptyMessage(0);
						} else {
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = object.getString("msg");
							handler_save.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					handler_save.sendEmptyMessage(1);
				}
			};
		}.start();
	}
	
	/**
	 * base64的图片
	 */
	public void AboutPics() {
		new Thread() {
			@Override
			public void run() {
				//法人
				if(!TextUtils.isEmpty(PreferencesUtils.getString(BGLianLuoActivity.this,"bg_legal_papers_img1"))){
					if(PreferencesUtils
							.getString(BGLianLuoActivity.this,"bg_legal_papers_img1").startsWith("http://")){
						bg_legal_papers_img1=ShenQingJingBanActivity.readStream(PreferencesUtils.getString(BGLianLuoActivity.this,"bg_legal_papers_img1"));
					}else {
						bg_legal_papers_img1=ShenQingJingBanActivity.bitmapToBase64(PreferencesUtils.getString(BGLianLuoActivity.this,"bg_legal_papers_img1"));
					}
				}
				if(!TextUtils.isEmpty(PreferencesUtils.getString(BGLianLuoActivity.this,"bg_legal_papers_img2"))){
					if(PreferencesUtils
							.getString(BGLianLuoActivity.this,"bg_legal_papers_img2").startsWith("http://")){
						bg_legal_papers_img2=ShenQingJingBanActivity.readStream(PreferencesUtils.getString(BGLianLuoActivity.this,"bg_legal_papers_img2"));
					}else {
						bg_legal_papers_img2=ShenQingJingBanActivity.bitmapToBase64(PreferencesUtils.getString(BGLianLuoActivity.this,"bg_legal_papers_img2"));
					}
				}
				
				//股东
				if ("1".equals(PreferencesUtils.getString(BGLianLuoActivity.this,"gudong_update"))) {
					StringBuffer buffer1=new StringBuffer("");
					StringBuffer buffer2=new StringBuffer("");
					String gd_imgs1_str=PreferencesUtils.getString(BGLianLuoActivity.this,"bggd_imgs1");
					String gd_imgs2_str=PreferencesUtils.getString(BGLianLuoActivity.this,"bggd_imgs2");
					if(gd_imgs1_str.contains(";")){
						String[] pic1_str=gd_imgs1_str.split(";");
						for (int i = 0; i < pic1_str.length; i++) {
							buffer1.append(pic1_str[i].startsWith("http://") ? ShenQingJingBanActivity.readStream(pic1_str[i]) : ShenQingJingBanActivity.bitmapToBase64(pic1_str[i]));
							buffer1.append(";");//这里要往服务器那边发送;号为间隔
						}
					}else{
						buffer1.append(gd_imgs1_str.startsWith("http://") ? ShenQingJingBanActivity.readStream(gd_imgs1_str) : ShenQingJingBanActivity.bitmapToBase64(gd_imgs1_str));
					}
					if(gd_imgs2_str.contains(";")){
						String[] pic2_str=gd_imgs2_str.split(";");
						for (int i = 0; i < pic2_str.length; i++) {
							buffer2.append(pic2_str[i].startsWith("http://") ? ShenQingJingBanActivity.readStream(pic2_str[i]) : ShenQingJingBanActivity.bitmapToBase64(pic2_str[i]));
							buffer2.append(";");//这里要往服务器那边发送;号为间隔
						}
					}else{
						buffer2.append(gd_imgs2_str.startsWith("http://") ? ShenQingJingBanActivity.readStream(gd_imgs2_str) : ShenQingJingBanActivity.bitmapToBase64(gd_imgs2_str));
					}
					bggd_imgs1=buffer1.toString();
					if(bggd_imgs1.endsWith(";")){
						bggd_imgs1=bggd_imgs1.substring(0, bggd_imgs1.length()-1);
					}
					bggd_imgs2=buffer2.toString();
					if(bggd_imgs2.endsWith(";")){
						bggd_imgs2=bggd_imgs2.substring(0, bggd_imgs2.length()-1);
					}
					if(bggd_imgs2.endsWith(";")){
						bggd_imgs2=bggd_imgs2.substring(0, bggd_imgs2.length()-1);
					}
					// Only in the shareholder-update case, legal images that are still empty are
					// sent as "0" rather than as empty strings.
					if(TextUtils.isEmpty(bg_legal_papers_img1)){
						bg_legal_papers_img1="0";
					}
					if(TextUtils.isEmpty(bg_legal_papers_img2)){
						bg_legal_papers_img2="0";
					}
				}
				//董事
				if(!TextUtils.isEmpty(PreferencesUtils.getString(BGLianLuoActivity.this,"chairman_papers_img1"))){
					if(PreferencesUtils
							.getString(BGLianLuoActivity.this,"chairman_papers_img1").startsWith("http://")){
						chairman_papers_img1=ShenQingJingBanActivity.readStream(PreferencesUtils.getString(BGLianLuoActivity.this,"chairman_papers_img1"));
					}else {
						chairman_papers_img1=ShenQingJingBanActivity.bitmapToBase64(PreferencesUtils.getString(BGLianLuoActivity.this,"chairman_papers_img1"));
					}
				}else {
					chairman_papers_img1="";
				}
				if(!TextUtils.isEmpty(PreferencesUtils.getString(BGLianLuoActivity.this,"chairman_papers_img2"))){
					if(PreferencesUtils
							.getString(BGLianLuoActivity.this,"chairman_papers_img2").startsWith("http://")){
						chairman_papers_img2=ShenQingJingBanActivity.readStream(PreferencesUtils.getString(BGLianLuoActivity.this,"chairman_papers_img2"));
					}else {
						chairman_papers_img2=ShenQingJingBanActivity.bitmapToBase64(PreferencesUtils.getString(BGLianLuoActivity.this,"chairman_papers_img2"));
					}
				}else {
					chairman_papers_img2="";
				}
				//监事
				if(!TextUtils.isEmpty(PreferencesUtils.getString(BGLianLuoActivity.this,"supervisor_papers_img1"))){
					if(PreferencesUtils
							.getString(BGLianLuoActivity.this,"supervisor_papers_img1").startsWith("http://")){
						supervisor_papers_img1=ShenQingJingBanActivity.readStream(PreferencesUtils.getString(BGLianLuoActivity.this,"supervisor_papers_img1"));
					}else {
						supervisor_papers_img1=ShenQingJingBanActivity.bitmapToBase64(PreferencesUtils.getString(BGLianLuoActivity.this,"supervisor_papers_img1"));
					}
				}else {
					supervisor_papers_img1="";
				}
				if(!TextUtils.isEmpty(PreferencesUtils.getString(BGLianLuoActivity.this,"supervisor_papers_img2"))){
					if(PreferencesUtils
							.getString(BGLianLuoActivity.this,"supervisor_papers_img2").startsWith("http://")){
						supervisor_papers_img2=ShenQingJingBanActivity.readStream(PreferencesUtils.getString(BGLianLuoActivity.this,"supervisor_papers_img2"));
					}else {
						supervisor_papers_img2=ShenQingJingBanActivity.bitmapToBase64(PreferencesUtils.getString(BGLianLuoActivity.this,"supervisor_papers_img2"));
					}
				}else {
					supervisor_papers_img2="";
				}
				//总经理
				if(!TextUtils.isEmpty(PreferencesUtils.getString(BGLianLuoActivity.this,"leader_papers_img1"))){
					if(PreferencesUtils
							.getString(BGLianLuoActivity.this,"leader_papers_img1").startsWith("http://")){
						leader_papers_img1=ShenQingJingBanActivity.readStream(PreferencesUtils.getString(BGLianLuoActivity.this,"leader_papers_img1"));
					}else {
						leader_papers_img1=ShenQingJingBanActivity.bitmapToBase64(PreferencesUtils.getString(BGLianLuoActivity.this,"leader_papers_img1"));
					}
				}else {
					leader_papers_img1="";
				}
				if(!TextUtils.isEmpty(PreferencesUtils.getString(BGLianLuoActivity.this,"leader_papers_img2"))){
					if(PreferencesUtils
							.getString(BGLianLuoActivity.this,"leader_papers_img2").startsWith("http://")){
						leader_papers_img2=ShenQingJingBanActivity.readStream(PreferencesUtils.getString(BGLianLuoActivity.this,"leader_papers_img2"));
					}else {
						leader_papers_img2=ShenQingJingBanActivity.bitmapToBase64(PreferencesUtils.getString(BGLianLuoActivity.this,"leader_papers_img2"));
					}
				}else {
					leader_papers_img2="";
				}
				//财务负责人
				if(!TextUtils.isEmpty(PreferencesUtils.getString(BGLianLuoActivity.this,"finance_papers_img1"))){
					if(PreferencesUtils
							.getString(BGLianLuoActivity.this,"finance_papers_img1").startsWith("http://")){
						finance_papers_img1=ShenQingJingBanActivity.readStream(PreferencesUtils.getString(BGLianLuoActivity.this,"finance_papers_img1"));
					}else {
						finance_papers_img1=ShenQingJingBanActivity.bitmapToBase64(PreferencesUtils.getString(BGLianLuoActivity.this,"finance_papers_img1"));
					}
				}else {
					finance_papers_img1="";
				}
				if(!TextUtils.isEmpty(PreferencesUtils.getString(BGLianLuoActivity.this,"finance_papers_img2"))){
					if(PreferencesUtils
							.getString(BGLianLuoActivity.this,"finance_papers_img2").startsWith("http://")){
						finance_papers_img2=ShenQingJingBanActivity.readStream(PreferencesUtils.getString(BGLianLuoActivity.this,"finance_papers_img2"));
					}else {
						finance_papers_img2=ShenQingJingBanActivity.bitmapToBase64(PreferencesUtils.getString(BGLianLuoActivity.this,"finance_papers_img2"));
					}
				}else {
					finance_papers_img2="";
				}
				//联系人
				if(!TextUtils.isEmpty(PreferencesUtils.getString(BGLianLuoActivity.this,"linkman_papers_img1"))){
					if(PreferencesUtils
							.getString(BGLianLuoActivity.this,"linkman_papers_img1").startsWith("http://")){
						linkman_papers_img1=ShenQingJingBanActivity.readStream(PreferencesUtils.getString(BGLianLuoActivity.this,"linkman_papers_img1"));
					}else {
						linkman_papers_img1=ShenQingJingBanActivity.bitmapToBase64(PreferencesUtils.getString(BGLianLuoActivity.this,"linkman_papers_img1"));
					}
				}else {
					linkman_papers_img1="";
				}
				if(!TextUtils.isEmpty(PreferencesUtils.getString(BGLianLuoActivity.this,"linkman_papers_img2"))){
					if(PreferencesUtils
							.getString(BGLianLuoActivity.this,"linkman_papers_img2").startsWith("http://")){
						linkman_papers_img2=ShenQingJingBanActivity.readStream(PreferencesUtils.getString(BGLianLuoActivity.this,"linkman_papers_img2"));
					}else {
						linkman_papers_img2=ShenQingJingBanActivity.bitmapToBase64(PreferencesUtils.getString(BGLianLuoActivity.this,"linkman_papers_img2"));
					}
				}else {
					linkman_papers_img2="";
				}
				//经办人
				if(!TextUtils.isEmpty(PreferencesUtils.getString(BGLianLuoActivity.this,"agent_papers_img1"))){
					if(PreferencesUtils
							.getString(BGLianLuoActivity.this,"agent_papers_img1").startsWith("http://")){
						agent_papers_img1=ShenQingJingBanActivity.readStream(PreferencesUtils.getString(BGLianLuoActivity.this,"agent_papers_img1"));
					}else {
						// Reads the path with an explicit "" default before encoding it; the key
						// was already checked non-empty above.
						String str_papers_img1=PreferencesUtils.getString(BGLianLuoActivity.this,"agent_papers_img1","");
						agent_papers_img1=ShenQingJingBanActivity.bitmapToBase64(str_papers_img1);
					}
				}else {
					agent_papers_img1="";
				}
				if(!TextUtils.isEmpty(PreferencesUtils.getString(BGLianLuoActivity.this,"agent_papers_img2"))){
					if(PreferencesUtils
							.getString(BGLianLuoActivity.this,"agent_papers_img2").startsWith("http://")){
						agent_papers_img2=ShenQingJingBanActivity.readStream(PreferencesUtils.getString(BGLianLuoActivity.this,"agent_papers_img2"));
					}else {
						agent_papers_img2=ShenQingJingBanActivity.bitmapToBase64(PreferencesUtils.getString(BGLianLuoActivity.this,"agent_papers_img2"));
					}
				}else {
					agent_papers_img2="";
				}
				// Signals the main-thread handler, which calls SiveData. This message is the only
				// thing that starts the upload after encoding.
				handler.sendEmptyMessage(0);
			};
		}.start();
	}
	/**
	 * Runs after a successful submission and blanks the stored draft so the next application
	 * starts empty. It clears the bgzc/bgc shareholder keys, the credit code, and every field and
	 * photo of the agent, chairman, supervisor, leader, finance and contact roles. Keys such as
	 * bg_company_name, bg_legal_* and bggd_* are not touched here.
	 */
	public void cleragszc(){
		PreferencesUtils.putString(this, "bgzcgd_imgs1",
				"");
		PreferencesUtils.putString(this, "bgzcgd_imgs2",
				"");
		PreferencesUtils.putString(this, "bgzcgd_names_list",
				"");
		PreferencesUtils.putString(this, "bgzcgd_zjtypes",
				"");
		PreferencesUtils.putString(this,
				"bgzcgd_zjnums", "");
		PreferencesUtils.putString(this,
				"bgzcgd_moneys", "");
		PreferencesUtils.putString(this, "bgzcgd_sfs", "");
		PreferencesUtils.putString(this, "bgzcgd_cztypes",
				"");
		PreferencesUtils.putString(this,
				"bgzcgd_mobiles", "");
		PreferencesUtils.putString(this,
				"bgcgd_emails", "");
		PreferencesUtils.putString(this,
				"bgcgd_xueli", "");
		PreferencesUtils.putString(this,
				"bgcgd_num", "");
		PreferencesUtils.putString(this, "social_credit_code",
				"");
		//经办人
		PreferencesUtils.putString(this, "agent_name",
				"");
	    PreferencesUtils.putString(this, "agent_papers_type",
				"");
		PreferencesUtils.putString(this, "agent_papers_num",
				"");
		PreferencesUtils.putString(this, "agent_mobile",
				"");
		PreferencesUtils.putString(this, "agent_email",
				"");
		PreferencesUtils.putString(this, "agent_papers_img1",
				"");
		PreferencesUtils.putString(this, "agent_papers_img2",
				"");
		//董事长
		PreferencesUtils.putString(this, "chairman_name",
				"");
		PreferencesUtils.putString(this, "chairman_papers_type",
				"");
		PreferencesUtils.putString(this, "chairman_papers_num",
				"");
		PreferencesUtils.putString(this, "chairman_mobile",
				"");
		PreferencesUtils.putString(this, "chairman_email",
				"");
		PreferencesUtils.putString(this, "chairman_papers_img1",
				"");
		PreferencesUtils.putString(this, "chairman_papers_img2",
				"");
		//监事
		PreferencesUtils.putString(this, "supervisor_name",
				"");
		PreferencesUtils.putString(this, "supervisor_papers_type",
				"");
		PreferencesUtils.putString(this, "supervisor_papers_num",
				"");
		PreferencesUtils.putString(this, "supervisor_mobile",
				"");
		PreferencesUtils.putString(this, "supervisor_email",
				"");
		PreferencesUtils.putString(this, "supervisor_papers_img1",
				"");
		PreferencesUtils.putString(this, "supervisor_papers_img2",
				"");
		//总经理
		PreferencesUtils.putString(this, "leader_name",
				"");
		PreferencesUtils.putString(this, "leader_papers_type",
				"");
		PreferencesUtils.putString(this, "leader_papers_num",
				"");
		PreferencesUtils.putString(this, "leader_mobile",
				"");
		PreferencesUtils.putString(this, "leader_email",
				"");
		PreferencesUtils.putString(this, "leader_papers_img1",
				"");
		PreferencesUtils.putString(this, "leader_papers_img2",
				"");
		//财务负责人
		PreferencesUtils.putString(this, "finance_name",
				"");
		PreferencesUtils.putString(this, "finance_papers_type",
				"");
		PreferencesUtils.putString(this, "finance_papers_num",
				"");
		PreferencesUtils.putString(this, "finance_mobile",
				"");
		PreferencesUtils.putString(this, "finance_email",
				"");
		PreferencesUtils.putString(this, "finance_papers_img1",
				"");
		PreferencesUtils.putString(this, "finance_papers_img2",
				"");
		//联系人
		PreferencesUtils.putString(this, "linkman_name",
				"");
		PreferencesUtils.putString(this, "linkman_papers_type",
				"");
		PreferencesUtils.putString(this, "linkman_papers_num",
				"");
		PreferencesUtils.putString(this, "linkman_mobile",
				"");
		PreferencesUtils.putString(this, "linkman_email",
				"");
		PreferencesUtils.putString(this, "linkman_papers_img1",
				"");
		PreferencesUtils.putString(this, "linkman_papers_img2",
				"");
	}
	/**
	 * Fetches the existing application with the intent's aid sent as lid and type "2", behind a
	 * progress dialog that outside touches cannot dismiss. The Gson-parsed response is kept in
	 * PerGSBianGengBackData, and handler_listback is told the outcome. An empty body or an
	 * exception is reported as what 1.
	 */
	public void getBackData() {
		pd_get = new ProgressDialog(this);
		pd_get.setMessage("获取数据中...");
		pd_get.setCanceledOnTouchOutside(false);
		pd_get.show();
		new Thread() {
			public void run() {
				try {
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("lid",
							  getIntent().getStringExtra("aid"));
					params.put("type", "2");
					params.put("time", JIaMiUtils.time);
					params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time+""));
					String jsonStr = NetUtils.sendByClientPost(
							HttpIp.GSBianGengBackMess, params);
					 if (TextUtils.isEmpty(jsonStr)) {
						 handler_listback.sendEmptyMessage(1);
					  } else {
					  Gson gson = new Gson();
					  PerGSBianGengBackData = gson.fromJson(
					  jsonStr,PerGSBianGengBackM.class); 
					    // Only code "1" counts as success. Any other code forwards the server's
					    // msg to be shown as a toast.
					    if
					    (PerGSBianGengBackData.getCode().equals("1")) {
					  handler_listback.sendEmptyMessage(0); 
					    } else { 
					    	Message msg = Message.obtain();
					    	  msg.what = 2; 
					    	  msg.obj = PerGSBianGengBackData.getMsg();
					    	  handler_listback.sendMessage(msg); } 
					    	  }
					 } catch (Exception e) {
				 handler_listback.sendEmptyMessage(1); 
				 } 
				}; 
				}.start();
	}
	/**
	 * Fills the form from the fetched record only when it has a contact name. Photos are shown
	 * from their URLs, and the slot strings are set to those URLs, so preview opens them as remote
	 * images and AboutPics converts them through readStream after a save. Exceptions are swallowed
	 * and leave the form partly filled.
	 */
	private void showbackData() {
		try {
			info = PerGSBianGengBackData.getData();
			// With no stored contact name every field is left as init set it, including both photo
			// slots.
			if(!TextUtils.isEmpty(info.getLinkman_name())){
				//姓名
				ec_ds_name.setText(info.getLinkman_name());
				//邮箱
				ec_ds_email.setText(info.getLinkman_email());
				//证件号码
				ec_ds_phone.setText(info.getLinkman_papers_num());
				//联系电话
				ec_ds_phonereal.setText(info.getLinkman_mobile());
				//图片
				if(!TextUtils.isEmpty(info.getLinkman_papers_img1())){
					mImageLoader.DisplayImage
							(info.getLinkman_papers_img1(), imv_ds_zheng, false);
					pic1_str = info.getLinkman_papers_img1();
					iv_ds_del.setVisibility(View.VISIBLE);
				}
				if(!TextUtils.isEmpty(info.getLinkman_papers_img2())){
					mImageLoader.DisplayImage
							(info.getLinkman_papers_img2(), imv_ds_fan, false);
					pic2_str = info.getLinkman_papers_img2();
					iv_ds_delfan.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
		}
	}
}
