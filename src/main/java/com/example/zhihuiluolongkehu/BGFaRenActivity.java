/*
 * Lets the user change a company's legal-representative details: name, post, ID number, phone,
 * email and the two ID-card photos. onCreate picks one of three background fetches from the launch
 * extras. Each fetch posts to the server, parses the JSON with Gson and passes the result to a
 * UI-thread Handler, which fills the current-value views and, for a returned application, the
 * new-value editors. Tapping a row toggles its editor, and the int flags record which editors and
 * photo slots are in use; IsNullIntent then validates, savedata stores the values in preferences
 * and BGGuDongActivity is opened with the same extras.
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
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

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
import com.zendatix.domen.BianGengMessM;
import com.zendatix.domen.BianGengSearchM;
import com.zendatix.domen.PerGSBianGengBackM;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

import me.nereo.multiimageselector.library.MultiImageSelectorActivity;

import uk.co.senab.photoview.demo.ImagePagerActivity;

/**
 * 变更法人
 * 
 */
public class BGFaRenActivity extends BaseActivity {

	/**
	 * Preferences file "zhihui"; only its "id" entry is read here, and it is sent as uid by the
	 * search and list requests.
	 */
	private SharedPreferences sp;
	/**
	 * Record id from the launch Intent: sent as aid by the search and list requests, as lid by the
	 * returned-data request, and passed on to the next screen.
	 */
	private String aid;
	/**
	 * Shown and hidden together with the new-photo panel by the changepic toggle in doClick.
	 */
	private LinearLayout li_bg_frts;
	
	/**
	 * Loads server image URLs into ImageViews through DisplayImage.
	 */
	private ImageLoader mImageLoader;
		// 法人姓名相关控件
		private TextView tv_bgfr_name;
		/**
		 * Each tv_ view shows a current value and the matching ed_ editor holds the new one; an
		 * editor counts as a change only while it is VISIBLE, which is what IsNullIntent and
		 * savedata test.
		 */
		private EditText ed_bgfr_name;
		// 法人职务控件
		private LinearLayout li_bgfr_zhiwu;
		private TextView tv_bgfr_zhiwu;
		/**
		 * A TextView rather than an EditText: it is filled only by the ShowShenFenShi popup or by
		 * showbackData.
		 */
		private TextView ed_bgfr_zhiwu;
		// 证件号码
		private TextView tv_bgfr_zjnum;
		private EditText ed_bgfr_zjnum;
		// 电话
		private TextView tv_bgfr_phone;
		private EditText ed_bgfr_phone;
		// 邮箱
		private TextView tv_bgfr_email;
		private EditText ed_bgfr_email;
		// 证件照片
		private ImageView imv_bgfr_showpiuzheng;
		/**
		 * Current front and back ID photos; tapping one opens a full-screen preview of the loaded
		 * image.
		 */
		private ImageView imv_bgfr_showpiufan;
		//个人变更动力后台返回图片数据取出后更换图片
		private LinearLayout li_bgfr_change;
		/**
		 * New front (zheng) and back (fan) photo slots; tapping an empty slot opens the picker,
		 * tapping a filled one opens a preview.
		 */
		private ImageView imv_bgfr_changepiuzheng;
		private ImageView imv_bgfr_changepiufan;
		/**
		 * Delete icons, visible only while the matching slot holds a picture.
		 */
		private ImageView iv_bgfr_delzheng;
		private ImageView iv_bgfr_delfan;
		// 下一步
		private Button btn_bg_frnext;

		/**
		 * Each flag is 1 while the matching editor is shown and 0 otherwise; doClick flips them,
		 * and showbackData sets them to 1 for fields the returned application already changes.
		 */
		private int name_int = 0;
		private int zhiwu_int = 0;
		private int zjtype_int = 0;
		private int zjnum_int = 0;
		private int phone_int = 0;
		private int email_int = 0;
		/**
		 * 1 while the new-photo panel is open; flipped by the changepic row.
		 */
		private int pic_int = 0;
		/**
		 * zheng_int and fan_int are 1 while the front or back slot holds a picture; IsNullIntent
		 * requires both when a photo, name or ID change is made.
		 */
		private int zheng_int = 0;
		private int fan_int = 0;
		
		/**
		 * Paths returned by the image selector; cleared after each pick, so the picker is opened
		 * with no preselection.
		 */
		private ArrayList<String> mSelectPath = new ArrayList<String>();
		/**
		 * Front and back new-photo sources: a local file path from the picker or a server URL from
		 * showbackData; "0" marks a slot that was emptied.
		 */
		private String pic1_str,pic2_str;
		
		
		private ProgressDialog pd_get;
		/**
		 * Filled on a worker thread and read on the UI thread after the handler fires; onCreate
		 * calls one loader, so one of the three models is set per launch.
		 */
		BianGengSearchM BianGengSearchData;
		PerGSBianGengBackM PerGSBianGengBackData;
		private BianGengMessM BiangengMessData;
		/**
		 * qid is "" when the extra is absent; name is sent only by the search request.
		 */
		private String qid,name;
		

		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_bgfa_ren);
			changTitle("变更");
			AddActivity(this);
			back();
			
			// Opened before init and the loaders, because every request reads the uid from it.
			sp = getSharedPreferences("zhihui", MODE_PRIVATE);
			aid = getIntent().getStringExtra("aid");
			qid = getIntent().getStringExtra("qid");
			// A missing qid becomes "", so the search request and the next Intent carry an empty
			// string rather than null.
			if (getIntent().getStringExtra("qid") == null) {
				qid = "";
			}
			name = getIntent().getStringExtra("name");
			
			// init must run before any loader, since the handlers write straight into the views it
			// looks up.
			init();
			// FromPer takes precedence over fromsearch; with neither extra set, the plain list
			// fetch runs.
			if (!TextUtils.isEmpty(getIntent().getStringExtra("FromPer"))) {
				getBackData();
			} else if (!TextUtils.isEmpty(getIntent().getStringExtra("fromsearch"))) {
				getSearchData();
			} else {
				getListData();
			}
			
		}

		public void init() {
			mImageLoader=new ImageLoader(BGFaRenActivity.this);
			tv_bgfr_name=(TextView) findViewById(R.id.tv_bgfr_name);
			ed_bgfr_name=(EditText) findViewById(R.id.ed_bgfr_name);
			li_bgfr_zhiwu=(LinearLayout) findViewById(R.id.li_bgfr_zhiwu);
			tv_bgfr_zhiwu=(TextView) findViewById(R.id.tv_bgfr_zhiwu);
			ed_bgfr_zhiwu=(TextView) findViewById(R.id.ed_bgfr_zhiwu);
			tv_bgfr_zjnum=(TextView) findViewById(R.id.tv_bgfr_zjnum);
			ed_bgfr_zjnum=(EditText) findViewById(R.id.ed_bgfr_zjnum);
			// Caps the ID number input at 18 characters.
			ed_bgfr_zjnum.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(18)});
			tv_bgfr_phone=(TextView) findViewById(R.id.tv_bgfr_phone);
			ed_bgfr_phone=(EditText) findViewById(R.id.ed_bgfr_phone);
			tv_bgfr_email=(TextView) findViewById(R.id.tv_bgfr_email);
			ed_bgfr_email=(EditText) findViewById(R.id.ed_bgfr_email);
			imv_bgfr_showpiuzheng=(ImageView) findViewById(R.id.imv_bgfr_showpiuzheng);
			imv_bgfr_showpiufan=(ImageView) findViewById(R.id.imv_bgfr_showpiufan);
			li_bgfr_change=(LinearLayout) findViewById(R.id.li_bgfr_change);
			imv_bgfr_changepiuzheng=(ImageView) findViewById(R.id.imv_bgfr_changepiuzheng);
			imv_bgfr_changepiufan=(ImageView) findViewById(R.id.imv_bgfr_changepiufan);
			iv_bgfr_delzheng=(ImageView) findViewById(R.id.iv_bgfr_delzheng);
			iv_bgfr_delfan=(ImageView) findViewById(R.id.iv_bgfr_delfan);
			btn_bg_frnext=(Button) findViewById(R.id.btn_bg_frnext);
			li_bg_frts=(LinearLayout) findViewById(R.id.li_bg_frts);
		}

		
		/**
		 * Fetches the current data for a record reached from search. A dialog is shown that
		 * outside touches cannot close, the request runs on a worker thread, and the outcome goes
		 * to handler_get: code "1" posts what 0, any other code posts what 2 with the server
		 * message, and an empty reply or any exception, including a parse failure, posts what 1.
		 */
		public void getSearchData() {
			pd_get = new ProgressDialog(this);
			pd_get.setMessage("获取数据中...");
			pd_get.setCanceledOnTouchOutside(false);
			pd_get.show();
			new Thread() {
				@Override
				public void run() {
					try {
						HashMap<String, Object> params = new HashMap<String, Object>();
						
						params.put("qid", qid);
						params.put("aid", aid);
						params.put("name", name);
						params.put("uid", sp.getString("id", ""));
						// The time value and its encrypt32 hash are sent together as the request
						// token.
						params.put("time", JIaMiUtils.time);
						params.put("token",
								JIaMiUtils.encrypt32(JIaMiUtils.time + ""));

						String jsonStr = NetUtils.sendByClientPost(HttpIp.GSbiangengMess,
								params);
						if (TextUtils.isEmpty(jsonStr)) {
							handler_get.sendEmptyMessage(1);
						} else {
							Gson gson = new Gson();
							BianGengSearchData = gson.fromJson(jsonStr, BianGengSearchM.class);
							// A null code throws inside the try, so it also ends as what 1.
							if (BianGengSearchData.getCode().equals("1")) {
								handler_get.sendEmptyMessage(0);
							} else {
								Message msg = Message.obtain();
								msg.what = 2;
								msg.obj = BianGengSearchData.getMsg();
								handler_get.sendMessage(msg);
							}
						}

					} catch (Exception e) {
						handler_get.sendEmptyMessage(1);
					}
				}
			}.start();
		}

		/**
		 * Built during construction on the UI thread, so handleMessage runs there; the dialog is
		 * dismissed for every message, and what 1 does nothing more.
		 */
		private Handler handler_get = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (pd_get.isShowing()) {
					pd_get.dismiss();
				}
				switch (msg.what) {
				case 0:
					showSearchData();
					break;
				case 2:
					PromptManager.showToast(BGFaRenActivity.this, (String) msg.obj);
					break;
				}
			}
		};
		
		private BianGengSearchM.BianGengSearchData info_search;

		/**
		 * Fills the current-value views. Job codes "1", "2" and "3" map to 未知身份, 执行董事 and 经理, and
		 * any other code leaves the layout text. Empty mobile, email or image fields keep what is
		 * shown, and an exception stops the fill part-way without notice.
		 */
		private void showSearchData() {
			try {
				info_search = BianGengSearchData.getData();
				
				tv_bgfr_name.setText(info_search.getLegal_name());
				String legal_job = info_search.getLegal_job();
				if ("1".equals(legal_job)) {
					tv_bgfr_zhiwu.setText("未知身份");
				}
				if ("2".equals(legal_job)) {
					tv_bgfr_zhiwu.setText("执行董事");
				}
				if ("3".equals(legal_job)) {
					tv_bgfr_zhiwu.setText("经理");
				}
				tv_bgfr_zjnum.setText(info_search.getLegal_papers_num());
				if (!TextUtils.isEmpty(info_search.getLegal_mobile())) {
					tv_bgfr_phone.setText(info_search.getLegal_mobile());
				}
				if (!TextUtils.isEmpty(info_search.getLegal_email())) {
					tv_bgfr_email.setText(info_search.getLegal_email());
				}
				if(!TextUtils.isEmpty(info_search.getLegal_papers_img1())){
					mImageLoader.DisplayImage(info_search.getLegal_papers_img1(), imv_bgfr_showpiuzheng, false);
				}
				if(!TextUtils.isEmpty(info_search.getLegal_papers_img2())){
					mImageLoader.DisplayImage(info_search.getLegal_papers_img2(), imv_bgfr_showpiufan, false);
				}
			} catch (Exception e) {

			}
		}
		
		/**
		 * Same endpoint as getSearchData but without qid and name; parses into BianGengMessM and
		 * reports to handler_listget with the same what codes.
		 */
		public void getListData() {
			pd_get = new ProgressDialog(this);
			pd_get.setMessage("获取数据中...");
			pd_get.setCanceledOnTouchOutside(false);
			pd_get.show();
			new Thread() {
				@Override
				public void run() {
					try {
						HashMap<String, Object> params = new HashMap<String, Object>();
						
						params.put("aid", aid);
						params.put("uid", sp.getString("id", ""));
						params.put("time", JIaMiUtils.time);
						params.put("token",
								JIaMiUtils.encrypt32(JIaMiUtils.time + ""));

						String jsonStr = NetUtils.sendByClientPost(HttpIp.GSbiangengMess,
								params);
						if (TextUtils.isEmpty(jsonStr)) {
							handler_listget.sendEmptyMessage(1);
						} else {
							Gson gson = new Gson();
							BiangengMessData = gson.fromJson(jsonStr, BianGengMessM.class);
							if (BiangengMessData.getCode().equals("1")) {
								handler_listget.sendEmptyMessage(0);
							} else {
								Message msg = Message.obtain();
								msg.what = 2;
								msg.obj = BiangengMessData.getMsg();
								handler_listget.sendMessage(msg);
							}
						}

					} catch (Exception e) {
						handler_listget.sendEmptyMessage(1);
					}
				}
			}.start();
		}

		/**
		 * Same handling as handler_get; what 0 fills the views from BiangengMessData.
		 */
		private Handler handler_listget = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (pd_get.isShowing()) {
					pd_get.dismiss();
				}
				switch (msg.what) {
				case 0:
					showListData();
					break;
				case 2:
					PromptManager.showToast(BGFaRenActivity.this, (String) msg.obj);
					break;
				}
			}
		};
		private BianGengMessM.BiangengMessData info;

		/**
		 * Same job-code mapping and empty-field rules as showSearchData, read from the list model.
		 */
		private void showListData() {
			try {
				info = BiangengMessData.getData();
				
				tv_bgfr_name.setText(info.getLegal_name());
				String legal_job = info.getLegal_job();
				if ("1".equals(legal_job)) {
					tv_bgfr_zhiwu.setText("未知身份");
				}
				if ("2".equals(legal_job)) {
					tv_bgfr_zhiwu.setText("执行董事");
				}
				if ("3".equals(legal_job)) {
					tv_bgfr_zhiwu.setText("经理");
				}
				tv_bgfr_zjnum.setText(info.getLegal_papers_num());
				if (!TextUtils.isEmpty(info.getLegal_mobile())) {
					tv_bgfr_phone.setText(info.getLegal_mobile());
				}
				if (!TextUtils.isEmpty(info.getLegal_email())) {
					tv_bgfr_email.setText(info.getLegal_email());
				}
				if(!TextUtils.isEmpty(info.getLegal_papers_img1())){
					mImageLoader.DisplayImage(info.getLegal_papers_img1(), imv_bgfr_showpiuzheng, false);
				}
				if(!TextUtils.isEmpty(info.getLegal_papers_img2())){
					mImageLoader.DisplayImage(info.getLegal_papers_img2(), imv_bgfr_showpiufan, false);
				}
			} catch (Exception e) {

			}
		}
		
		/**
		 * Loads an application returned for correction: posts aid as lid with type "2" to the
		 * returned-data endpoint. Results go to handler_listback, while an empty reply goes to
		 * handler_listget, which likewise only dismisses the shared pd_get.
		 */
		public void getBackData() {
			pd_get = new ProgressDialog(this);
			pd_get.setMessage("获取数据中...");
			pd_get.setCanceledOnTouchOutside(false);
			pd_get.show();
			new Thread() {
				@Override
				public void run() {
					try {
						HashMap<String, Object> params = new HashMap<String, Object>();

						params.put("lid", aid);
						params.put("type", "2");
						params.put("time", JIaMiUtils.time);
						params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time + ""));

						String jsonStr = NetUtils.sendByClientPost(
								HttpIp.GSBianGengBackMess, params);
						if (TextUtils.isEmpty(jsonStr)) {
							handler_listget.sendEmptyMessage(1);
						} else {
							Gson gson = new Gson();
							PerGSBianGengBackData = gson.fromJson(jsonStr, PerGSBianGengBackM.class);
							if (PerGSBianGengBackData.getCode().equals("1")) {
								handler_listback.sendEmptyMessage(0);
							} else {
								Message msg = Message.obtain();
								msg.what = 2;
								msg.obj = PerGSBianGengBackData.getMsg();
								handler_listback.sendMessage(msg);
							}
						}

					} catch (Exception e) {
						handler_listback.sendEmptyMessage(1);
					}
				}
			}.start();
		}

		/**
		 * Same dialog handling as the other two handlers; what 0 runs showbackData.
		 */
		private Handler handler_listback = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (pd_get.isShowing()) {
					pd_get.dismiss();
				}
				switch (msg.what) {
				case 0:
					showbackData();
					break;
				case 2:
					PromptManager.showToast(BGFaRenActivity.this, (String) msg.obj);
					break;
				}
			}
		};
		private PerGSBianGengBackM.PerGSBianGengBackData info_back;

		/**
		 * Puts the old values into the tv_ views and the requested new values into editors, making
		 * those editors visible and setting their flags. For text fields the literal string "null"
		 * counts as missing; job and image fields are checked only for emptiness.
		 */
		private void showbackData() {
			try {
				info_back = PerGSBianGengBackData.getData();
				if (!TextUtils.isEmpty(info_back.getLegal_name_old()) && !"null".equals(info_back.getLegal_name_old())) {
					tv_bgfr_name.setText(info_back.getLegal_name_old());
				}
				if (!TextUtils.isEmpty(info_back.getLegal_name()) && !"null".equals(info_back.getLegal_name())) {
					ed_bgfr_name.setVisibility(View.VISIBLE);
					name_int = 1;
					ed_bgfr_name.setText(info_back.getLegal_name());
				}
				
				if (!TextUtils.isEmpty(info_back.getLegal_job_old())) {
					if ("1".equals(info_back.getLegal_job_old())) {
						tv_bgfr_zhiwu.setText("未知身份");
					}
					if ("2".equals(info_back.getLegal_job_old())) {
						tv_bgfr_zhiwu.setText("执行董事");
					}
					if ("3".equals(info_back.getLegal_job_old())) {
						tv_bgfr_zhiwu.setText("经理");
					}
				}
				// A new job code opens the job row with its label preselected, so IsNullIntent
				// sees a non-empty choice.
				if (!TextUtils.isEmpty(info_back.getLegal_job())) {
					li_bgfr_zhiwu.setVisibility(View.VISIBLE);
					zhiwu_int = 1;
					if ("1".equals(info_back.getLegal_job())) {
						ed_bgfr_zhiwu.setText("未知身份");
					}
					if ("2".equals(info_back.getLegal_job())) {
						ed_bgfr_zhiwu.setText("执行董事");
					}
					if ("3".equals(info_back.getLegal_job())) {
						ed_bgfr_zhiwu.setText("经理");
					}
				}
				if (!TextUtils.isEmpty(info_back.getLegal_papers_num_old()) && !"null".equals(info_back.getLegal_papers_num_old())) {
					tv_bgfr_zjnum.setText(info_back.getLegal_papers_num_old());
				}
				if (!TextUtils.isEmpty(info_back.getLegal_papers_num()) && !"null".equals(info_back.getLegal_papers_num()) ) {
					ed_bgfr_zjnum.setVisibility(View.VISIBLE);
					zjnum_int = 1;
					ed_bgfr_zjnum.setText(info_back.getLegal_papers_num());
				}
				if (!TextUtils.isEmpty(info_back.getLegal_mobile_old()) && !"null".equals(info_back.getLegal_mobile_old())) {
					tv_bgfr_phone.setText(info_back.getLegal_mobile_old());
				}
				if (!TextUtils.isEmpty(info_back.getLegal_mobile()) && !"null".equals(info_back.getLegal_mobile()) ) {
					ed_bgfr_phone.setVisibility(View.VISIBLE);
					phone_int = 1;
					ed_bgfr_phone.setText(info_back.getLegal_mobile());
				}
				if (!TextUtils.isEmpty(info_back.getLegal_email_old()) && !"null".equals(info_back.getLegal_email_old())) {
					tv_bgfr_email.setText(info_back.getLegal_email_old());
				}
				if (!TextUtils.isEmpty(info_back.getLegal_email()) && !"null".equals(info_back.getLegal_email())) {
					ed_bgfr_email.setVisibility(View.VISIBLE);
					email_int = 1;
					ed_bgfr_email.setText(info_back.getLegal_email());
				}
				if(!TextUtils.isEmpty(info_back.getLegal_papers_img1_old())){
					mImageLoader.DisplayImage(info_back.getLegal_papers_img1_old(), imv_bgfr_showpiuzheng, false);
				}
				if(!TextUtils.isEmpty(info_back.getLegal_papers_img2_old())){
					mImageLoader.DisplayImage(info_back.getLegal_papers_img2_old(), imv_bgfr_showpiufan, false);
				}
				
				// A returned new photo opens the panel, shows the delete icon, sets the slot flag
				// and keeps the URL in pic1_str, so preview and savedata reuse it without a new
				// pick.
				if(!TextUtils.isEmpty(info_back.getLegal_papers_img1())){
					li_bgfr_change.setVisibility(View.VISIBLE);
					iv_bgfr_delzheng.setVisibility(View.VISIBLE);
					pic_int = 1;
					zheng_int = 1;
					pic1_str = info_back.getLegal_papers_img1();
					mImageLoader.DisplayImage(info_back.getLegal_papers_img1(), imv_bgfr_changepiuzheng, false);
				}
				if(!TextUtils.isEmpty(info_back.getLegal_papers_img2())){
					li_bgfr_change.setVisibility(View.VISIBLE);
					iv_bgfr_delfan.setVisibility(View.VISIBLE);
					pic_int = 1;
					fan_int = 1;
					pic2_str = info_back.getLegal_papers_img2();
					mImageLoader.DisplayImage(info_back.getLegal_papers_img2(), imv_bgfr_changepiufan, false);
				}
			} catch (Exception e) {

			}
		}

		/**
		 * Each text-row toggle first empties its editor, so hiding a field discards what was typed
		 * and reopening it starts blank.
		 */
		public void doClick(View v) {
			switch (v.getId()) {
			// 姓名点击效果
			case R.id.li_bgfr_name:
				ed_bgfr_name.setText("");
				if (name_int == 0) {
					name_int = 1;
					ed_bgfr_name.setVisibility(View.VISIBLE);
				} else {
					name_int = 0;
					ed_bgfr_name.setVisibility(View.GONE);
				}
				break;
			// 法人职务点击效果
			case R.id.imv_upbgfr_zhiwu:
				ed_bgfr_zhiwu.setText("");
				if (zhiwu_int == 0) {
					zhiwu_int = 1;
					li_bgfr_zhiwu.setVisibility(View.VISIBLE);
				} else {
					zhiwu_int = 0;
					li_bgfr_zhiwu.setVisibility(View.GONE);
				}
				break;
			case R.id.li_bgfr_zhiwu:
				ShowShenFenShi();
				break;
			//证件号码
			case R.id.li_bgfr_zjnum:
				ed_bgfr_zjnum.setText("");
				if (zjnum_int == 0) {
					zjnum_int = 1;
					ed_bgfr_zjnum.setVisibility(View.VISIBLE);
				} else {
					zjnum_int = 0;
					ed_bgfr_zjnum.setVisibility(View.GONE);
				}
				break;
			// 电话
			case R.id.li_bgfr_phone:
				ed_bgfr_phone.setText("");
				if (phone_int == 0) {
					phone_int = 1;
					ed_bgfr_phone.setVisibility(View.VISIBLE);
				} else {
					phone_int = 0;
					ed_bgfr_phone.setVisibility(View.GONE);
				}
				break;
			case R.id.li_bgfr_email:
				ed_bgfr_email.setText("");
				if (email_int == 0) {
					email_int = 1;
					ed_bgfr_email.setVisibility(View.VISIBLE);
				} else {
					email_int = 0;
					ed_bgfr_email.setVisibility(View.GONE);
				}
				break;
			// Chooses which model's current front image to preview in order: list data, then
			// search data, then the old image of returned data.
			case R.id.imv_bgfr_showpiuzheng:
				if (BiangengMessData != null) {
					if (!TextUtils.isEmpty(BiangengMessData.getData().getLegal_papers_img1())) {
						yulanpic(BiangengMessData.getData().getLegal_papers_img1());
					}
					
				} else if (BianGengSearchData != null
						&& !TextUtils.isEmpty(BianGengSearchData.getData().getLegal_papers_img1())) {
					yulanpic(BianGengSearchData.getData().getLegal_papers_img1());
					
				} else {
					if(PerGSBianGengBackData!=null){
						if (!TextUtils.isEmpty(PerGSBianGengBackData.getData()
								.getLegal_papers_img1_old())) {
							yulanpic(PerGSBianGengBackData.getData().getLegal_papers_img1_old());
						}
					}
					
				}

				break;
			case R.id.imv_bgfr_showpiufan:
				if (BiangengMessData != null) {
					if (!TextUtils.isEmpty(BiangengMessData.getData().getLegal_papers_img2())) {
						yulanpic(BiangengMessData.getData().getLegal_papers_img2());
					}
					
				} else if (BianGengSearchData != null
						&& !TextUtils.isEmpty(BianGengSearchData.getData().getLegal_papers_img2())) {
					yulanpic(BianGengSearchData.getData().getLegal_papers_img2());
					
				} else {
					if(PerGSBianGengBackData!=null){
						if (!TextUtils.isEmpty(PerGSBianGengBackData.getData()
								.getLegal_papers_img2_old())) {
							yulanpic(PerGSBianGengBackData.getData().getLegal_papers_img2_old());
						}
					}
					
				}
				
				break;
			// Both slots are reset before the toggle: bitmaps cleared, placeholders restored,
			// flags set to 0 and paths set to "0". Opening or closing the panel therefore discards
			// any picked photos.
			case R.id.li_bgfr_changepic:
				zheng_int = 0;
				fan_int = 0;
				pic2_str = "0";
				imv_bgfr_changepiufan.setImageBitmap(null);
				imv_bgfr_changepiuzheng.setImageBitmap(null);
				imv_bgfr_changepiufan.setBackgroundResource(R.drawable.shangchuan);
				iv_bgfr_delfan.setVisibility(View.GONE);
				pic1_str = "0";
				imv_bgfr_changepiuzheng.setBackgroundResource(R.drawable.shangchuan);
				iv_bgfr_delzheng.setVisibility(View.GONE);
				
				mSelectPath.clear();
				if(pic_int == 0){
					pic_int = 1;
					li_bgfr_change.setVisibility(View.VISIBLE);
					li_bg_frts.setVisibility(View.VISIBLE);
				}else{
					pic_int = 0;
					li_bgfr_change.setVisibility(View.GONE);
					li_bg_frts.setVisibility(View.GONE);
				}
				break;
			// Without returned data, a real pic1_str is previewed and anything else opens the
			// picker with imv_pic 1. With returned data, zheng_int decides, and a flagged slot
			// with an empty or "0" path falls back to the server's new front image.
			case R.id.imv_bgfr_changepiuzheng:
				if(PerGSBianGengBackData==null){
					if(!TextUtils.isEmpty(pic1_str)&&!"0".equals(pic1_str)){
						yulanpic(pic1_str);
					}else{
						imv_pic = 1;
						ShowTIShipic();
					}
				}else{
					if(zheng_int==1){
						if(!TextUtils.isEmpty(pic1_str)&&!"0".equals(pic1_str)){
							if(!TextUtils.isEmpty(pic1_str)&&!"0".equals(pic1_str)){
								yulanpic(pic1_str);
							}
						}else{
							yulanpic(PerGSBianGengBackData.getData().getLegal_papers_img1());
						}
					}else{
						imv_pic = 1;
						ShowTIShipic();
					}
				}
				
				break;
			// Empties the front slot; a later tap on it opens the picker again.
			case R.id.iv_bgfr_delzheng:
				imv_bgfr_changepiuzheng.setImageBitmap(null);
				imv_bgfr_changepiuzheng.setBackgroundResource(R.drawable.shangchuan);
				zheng_int = 0;
				pic1_str = "0";
				iv_bgfr_delzheng.setVisibility(View.GONE);
				break;
			// Mirrors the front-slot logic for the back slot, with imv_pic 2 and pic2_str.
			case R.id.imv_bgfr_changepiufan:
				if(PerGSBianGengBackData==null){
					if(!TextUtils.isEmpty(pic2_str)&&!"0".equals(pic2_str)){
						yulanpic(pic2_str);
					}else{
						imv_pic = 2;
						ShowTIShipic();
					}
				}else{
					if(fan_int==1){
						if(!TextUtils.isEmpty(pic2_str)&&!"0".equals(pic2_str)){
							if(!TextUtils.isEmpty(pic2_str)&&!"0".equals(pic2_str)){
								yulanpic(pic2_str);
							}
						}else{
							yulanpic(PerGSBianGengBackData.getData().getLegal_papers_img2());
						}
					}else{
						imv_pic = 2;
						ShowTIShipic();
					}
				}
				
				break;
			case R.id.iv_bgfr_delfan:
				imv_bgfr_changepiufan.setImageBitmap(null);
				imv_bgfr_changepiufan.setBackgroundResource(R.drawable.shangchuan);
				fan_int = 0;
				pic2_str = "0";
				iv_bgfr_delfan.setVisibility(View.GONE);
				break;

			// The ParseException can only come from IDCardValidate; it is printed, and nothing is
			// saved.
			case R.id.btn_bg_frnext:
				try {
					IsNullIntent();
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
				break;
			}
		}
		
		private String idcard_mess;
		
		/**
		 * Runs the checks in order, and the first failure shows a toast and stops. Only visible
		 * editors are checked for emptiness and format. For example, an open name editor holding
		 * "Tom" fails Tools.ishanzi and shows the Chinese-name prompt before the ID number is
		 * looked at.
		 */
		public void IsNullIntent() throws ParseException {
			
				if(ed_bgfr_name.getVisibility()==View.VISIBLE&&TextUtils.isEmpty(ed_bgfr_name.getText().toString())){
					PromptManager.showToast(BGFaRenActivity.this, "请输入您要变更的法人姓名！");
					
				}else if(ed_bgfr_name.getVisibility()==View.VISIBLE&&!TextUtils.isEmpty(ed_bgfr_name.getText().toString())&&!Tools.ishanzi(ed_bgfr_name.getText().toString())){
					PromptManager.showToast(BGFaRenActivity.this, "请输入汉字姓名！");
					
				}else if(li_bgfr_zhiwu.getVisibility()==View.VISIBLE&&TextUtils.isEmpty(ed_bgfr_zhiwu.getText().toString())){
					PromptManager.showToast(BGFaRenActivity.this, "请选择您要变更的法人职务！");
					
				}else if(ed_bgfr_zjnum.getVisibility()==View.VISIBLE&&TextUtils.isEmpty(ed_bgfr_zjnum.getText().toString())){
					PromptManager.showToast(BGFaRenActivity.this, "请输入您要变更的证件号码！");
					
				}else{
					// IDCardValidate returns an error message, or an empty string when the number
					// passes; a non-empty result is shown and the method returns.
					if(ed_bgfr_zjnum.getVisibility()==View.VISIBLE){
						idcard_mess = ExcelCreateUserAction.IDCardValidate(ed_bgfr_zjnum.getText().toString());
						if(!TextUtils.isEmpty(idcard_mess)){
							Toast.makeText(BGFaRenActivity.this, 
									ExcelCreateUserAction.IDCardValidate(ed_bgfr_zjnum.getText().toString()), 
									Toast.LENGTH_SHORT).show();
							return;
						}
					}
					
					if(ed_bgfr_phone.getVisibility()==View.VISIBLE&&TextUtils.isEmpty(ed_bgfr_phone.getText().toString())){
						PromptManager.showToast(BGFaRenActivity.this, "请输入您要变更的联系电话！");
						
					}else if(ed_bgfr_phone.getVisibility()==View.VISIBLE&&!Tools.isMobileNO(ed_bgfr_phone.getText().toString())){
						PromptManager.showToast(BGFaRenActivity.this, "电话格式不正确！");
						
					}else if(ed_bgfr_email.getVisibility()==View.VISIBLE&&TextUtils.isEmpty(ed_bgfr_email.getText().toString())){
						PromptManager.showToast(BGFaRenActivity.this, "请输入您要变更的电子邮箱！");
						
					}else if(ed_bgfr_email.getVisibility()==View.VISIBLE&&!Tools.isEmail(ed_bgfr_email.getText().toString())){
						PromptManager.showToast(BGFaRenActivity.this, "邮箱格式不正确！");
						
					}else if(li_bgfr_change.getVisibility()==View.VISIBLE&&(zheng_int == 0||fan_int == 0 )){
						PromptManager.showToast(BGFaRenActivity.this, "请输入您要变更的证件照！");
						
					}else{
						// A new name also needs an ID number and both photos, and a new ID number
						// needs a name. The texts are read whatever the visibility; doClick
						// empties an editor on each toggle and resets both photo flags on each
						// panel toggle, so an editor hidden that way fails here.
						if(ed_bgfr_name.getVisibility()==View.VISIBLE){
							if(TextUtils.isEmpty(ed_bgfr_zjnum.getText().toString())){
								PromptManager.showToast(BGFaRenActivity.this, "请输入您要变更的证件号码！");
								return;
							}
							if(zheng_int == 0||fan_int == 0 ){
								PromptManager.showToast(BGFaRenActivity.this, "请选择您要变更的证件照！");
								return ;
							}
						}
						if(ed_bgfr_zjnum.getVisibility()==View.VISIBLE){
							if(TextUtils.isEmpty(ed_bgfr_name.getText().toString())){
								PromptManager.showToast(BGFaRenActivity.this, "请输入您要变更的法人姓名！");
								return;
							}
							if(zheng_int == 0||fan_int == 0 ){
								PromptManager.showToast(BGFaRenActivity.this, "请输入您要变更的证件照！");
								return ;
							}
						}
						savedata();
					}
				}
			
		}

		/**
		 * Numeric post code worked out by savedata; it keeps its previous value (0 at first) when
		 * the label matches none of the checked texts.
		 */
		private int job;
		/**
		 * Writes each field to preferences as the visible editor's text or "", so values left from
		 * an earlier run are overwritten. The next step then receives the same launch extras.
		 */
		public void savedata() {
			// 姓名
			if(ed_bgfr_name.getVisibility()==View.VISIBLE){
				PreferencesUtils.putString(this, "bg_legal_name", ed_bgfr_name.getText().toString());
			}else{
				PreferencesUtils.putString(this, "bg_legal_name", "");
			}
			// 法人职务
			if(li_bgfr_zhiwu.getVisibility()==View.VISIBLE){
				if ("未知身份".equals(ed_bgfr_zhiwu.getText().toString())) {
					job = 1;
				}
				if ("执行董事".equals(ed_bgfr_zhiwu.getText().toString())) {
					job = 2;
				}
				if ("经理".equals(ed_bgfr_zhiwu.getText().toString())) {
					job = 3;
				}
				PreferencesUtils.putString(this, "bg_legal_job", job+"");
			}else{
				if ("未知身份".equals(tv_bgfr_zhiwu.getText().toString())) {
					job = 0;
				}
				if ("执行董事".equals(tv_bgfr_zhiwu.getText().toString())) {
					job = 2;
				}
				if ("经理".equals(tv_bgfr_zhiwu.getText().toString())) {
					job = 3;
				}
				PreferencesUtils.putString(this, "bg_legal_job", "");
			}
			
			// 证件类型 默认为身份证 所以传 1
			PreferencesUtils.putString(this, "bg_legal_papers_type", "1");
			if(ed_bgfr_zjnum.getVisibility()==View.VISIBLE){
				PreferencesUtils.putString(this, "bg_legal_papers_num", ed_bgfr_zjnum.getText().toString());
			}else{
				PreferencesUtils.putString(this, "bg_legal_papers_num", "");
			}
			// 电话
			if(ed_bgfr_phone.getVisibility()==View.VISIBLE){
				PreferencesUtils.putString(this, "bg_legal_mobile", ed_bgfr_phone.getText().toString());
			}else{
				PreferencesUtils.putString(this, "bg_legal_mobile", "");
			}
			// 邮箱
			if(ed_bgfr_email.getVisibility() == View.VISIBLE){
				PreferencesUtils.putString(this, "bg_legal_email", ed_bgfr_email.getText().toString());
			}else{
				PreferencesUtils.putString(this, "bg_legal_email", "");
			}
			// Both photo keys are filled only when the panel is open and the front path is real;
			// pic2_str is copied as it is, since IsNullIntent has already required both slots.
			if(li_bgfr_change.getVisibility()==View.VISIBLE){
				if(!TextUtils.isEmpty(pic1_str)&&!"0".equals(pic1_str)){
					PreferencesUtils.putString(this, "bg_legal_papers_img1", pic1_str);
					PreferencesUtils.putString(this, "bg_legal_papers_img2", pic2_str);
				}else{
					PreferencesUtils.putString(this, "bg_legal_papers_img1", "");
					PreferencesUtils.putString(this, "bg_legal_papers_img2", "");
				}
			}else{
				PreferencesUtils.putString(this, "bg_legal_papers_img1", "");
				PreferencesUtils.putString(this, "bg_legal_papers_img2", "");
			}
			
			// Passing FromPer and fromsearch on lets the next screen choose the same data source.
			Intent intent = new Intent(this, BGGuDongActivity.class);
			intent.putExtra("aid", aid);
			intent.putExtra("qid", qid);
			intent.putExtra("name", name);
			intent.putExtra("fromsearch", getIntent().getStringExtra("fromsearch"));
			intent.putExtra("FromPer", getIntent().getStringExtra("FromPer"));
			startActivity(intent);
			
		}
		
		// 法人职务
		public void ShowShenFenShi() {
			// Full-screen post picker. The 董事长 option is hidden, so only 执行董事 and 经理 can be
			// chosen; tapping the surrounding area only closes the popup.
			View v = LayoutInflater.from(this).inflate(R.layout.shenfen_layout,
					null);
			TextView tv_tishi = (TextView) v.findViewById(R.id.tv_tishi);
			TextView tv_zds = (TextView) v.findViewById(R.id.tv_zds);
			TextView tv_zdz = (TextView) v.findViewById(R.id.tv_zdz);
			TextView tv_jl = (TextView) v.findViewById(R.id.tv_jl);
			LinearLayout li_zhiwu_qita = (LinearLayout) v
					.findViewById(R.id.li_zhiwu_qita);
			tv_tishi.setVisibility(View.VISIBLE);
			tv_zdz.setVisibility(View.GONE);
			tv_tishi.setText("请选择法人职务");
			// -1 is MATCH_PARENT in both directions, so the popup covers the screen; btn_bg_frnext
			// only supplies the window to show it in.
			final PopupWindow pop = new PopupWindow(v, -1, -1);
			pop.setFocusable(true);
			// A background drawable together with setOutsideTouchable lets outside touches close
			// the popup.
			pop.setBackgroundDrawable(new BitmapDrawable());
			pop.setOutsideTouchable(true);
			pop.showAtLocation(btn_bg_frnext, Gravity.CENTER,0,0);
			tv_zds.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pop.dismiss();
					ed_bgfr_zhiwu.setText("执行董事");
				}
			});
			tv_zdz.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pop.dismiss();
					ed_bgfr_zhiwu.setText("董事长");
				}
			});
			tv_jl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pop.dismiss();
					ed_bgfr_zhiwu.setText("经理");
				}
			});
			li_zhiwu_qita.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pop.dismiss();
				}
			});
		}


		/* 选pic */
		public void ShowTIShipic() {
			// Photo source menu. Taking a photo and choosing one launch the same selector, with
			// camera shown, a limit of one image and request code 2; the slot to fill is taken
			// from imv_pic, which the caller sets before opening this.
			View v = LayoutInflater.from(this).inflate(R.layout.pop_camera1, null);
			TextView tv_takephoto = (TextView) v.findViewById(R.id.tv_takephoto);
			TextView tv_choosepic = (TextView) v.findViewById(R.id.tv_choosepic);
			TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
			final PopupWindow pop = new PopupWindow(v, -1, -1);
			pop.setFocusable(true);
			pop.setBackgroundDrawable(new BitmapDrawable());
			pop.setOutsideTouchable(true);
			pop.showAtLocation(btn_bg_frnext, Gravity.CENTER,0,0);
			tv_choosepic.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					pop.dismiss();
					// 选择模式
					int selectedMode = 1;
					Intent intent = new Intent(BGFaRenActivity.this, MultiImageSelectorActivity.class);
					// 是否显示调用相机拍照
					intent.putExtra("show_camera", true);
					// 最大图片选择数量
					intent.putExtra("max_select_count", 1);
					// 选择模式
					intent.putExtra("select_count_mode", selectedMode);
					// 默认选择图片,回填选项
					if(mSelectPath != null && mSelectPath.size() > 0){
						intent.putExtra("default_list", mSelectPath);
					}
					startActivityForResult(intent, 2);
				}
			});

			tv_takephoto.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pop.dismiss();
					// 选择模式
					int selectedMode = 1;
					Intent intent = new Intent(BGFaRenActivity.this, MultiImageSelectorActivity.class);
					// 是否显示调用相机拍照
					intent.putExtra("show_camera", true);
					// 最大图片选择数量
					intent.putExtra("max_select_count", 1);
					// 选择模式
					intent.putExtra("select_count_mode", selectedMode);
					// 默认选择图片,回填选项
					if(mSelectPath != null && mSelectPath.size() > 0){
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
		 * Which slot the picker result fills: 1 front, 2 back.
		 */
		private int imv_pic;
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// For request 2 with RESULT_OK, the first selected path is read, its rotation is read
			// with Tools.readPictureDegree, and the bitmap is loaded, rotated and shown in the
			// slot chosen by imv_pic. The slot flag is set, its delete icon shown and its path
			// stored. A cancelled pick changes nothing.
			super.onActivityResult(requestCode, resultCode, data);
			// 图片选择结果回调
			if(requestCode == 2){
				if(resultCode == RESULT_OK){
					mSelectPath = data.getStringArrayListExtra("select_result");
					StringBuilder sb = new StringBuilder();
					for(String p: mSelectPath){
						sb.append(p);
						sb.append("\n");
					}
					String urlString = mSelectPath.get(0);
					int degree = Tools
							.readPictureDegree(urlString);
					
					// Cleared so the selector is not preselected with this image on the next pick.
					mSelectPath.clear();
					if(imv_pic==1){
						zheng_int=1;
						Bitmap bitmap = BitmapHelper
								.getImage(urlString);
						bitmap = Tools.rotaingImageView(degree,
								bitmap);
						imv_bgfr_changepiuzheng.setImageBitmap(bitmap);
						iv_bgfr_delzheng.setVisibility(View.VISIBLE);
						pic1_str = urlString;
					}
					if(imv_pic==2){
						fan_int=1;
						Bitmap bitmap = BitmapHelper
								.getImage(urlString);
						bitmap = Tools.rotaingImageView(degree,
								bitmap);
						imv_bgfr_changepiufan.setImageBitmap(bitmap);
						iv_bgfr_delfan.setVisibility(View.VISIBLE);
						pic2_str = urlString;
					}
					
					
				}else{
					int size = mSelectPath.size();
				}
			}
		}

		public void yulanpic(String path) {
			if (path.contains("http://")) {
				String[] aStrings = { path };
				Intent intent1 = new Intent(this, ImagePagerActivity.class);
				intent1.putExtra("image_urls", aStrings);
				intent1.putExtra("image_index", 0);
				startActivity(intent1);
			} else {
				String[] aStrings = { "file://" + path };
				Intent intent1 = new Intent(this, ImagePagerActivity.class);
				intent1.putExtra("image_urls", aStrings);
				intent1.putExtra("image_index", 0);
				startActivity(intent1);
			}
		}
		
		/**
		 * Validates an ID-number editor only while it is visible and toasts the validator's
		 * message when the number fails; a ParseException is printed.
		 */
		public void IsCard(EditText ed) {
			try {
				if(ed.getVisibility() == View.VISIBLE){
					idcard_mess = ExcelCreateUserAction.IDCardValidate(ed.getText().toString());
					if(!TextUtils.isEmpty(idcard_mess)){
						Toast.makeText(BGFaRenActivity.this, 
								ExcelCreateUserAction.IDCardValidate(ed.getText().toString()), 
								Toast.LENGTH_SHORT).show();
					}
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		
}
