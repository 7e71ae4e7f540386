/*
 * Runs the executive-director step of a filing change: it shows the details on record, lets the
 * user open edit fields and pick two ID photos, checks the input, saves it to preferences and
 * moves on to BAJianShiActivity. onCreate runs one of two loaders. getData fetches the current
 * filing, and getBackData fetches a returned submission when the "FromPer" extra is non-empty.
 * Each loader posts to the main thread through its own Handler, which dismisses the progress
 * dialog and fills the views. doClick, onActivityResult, IsNull and savedata share the visibility
 * of the edit fields and the photo flags and strings (zheng_int, fan_int, pic1_str, pic2_str,
 * imv_pic). Validation and saving read that shared state.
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
import android.view.ViewGroup;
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
import com.cysara.share.Params;
import com.zendatix.domen.BeiAnMessM;
import com.zendatix.domen.PerGsBeiAnBackMessM;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

import me.nereo.multiimageselector.library.MultiImageSelectorActivity;

import uk.co.senab.photoview.demo.ImagePagerActivity;

/**
 * 备案-执行董事
 */
public class BAZhiXingDongShiActivity extends BaseActivity {
	/**
	 * Preferences file "zhihui"; its "id" entry is sent as uid by getData.
	 */
	private SharedPreferences sp;

	/**
	 * Created by getData or getBackData before the worker thread starts, so it exists by the time
	 * either handler dereferences it.
	 */
	private ProgressDialog pd_get;

	private int IsUpdate = 0;
	/**
	 * Record id from the intent. getData sends it as "aid", getBackData as "lid", and it is passed
	 * on to the next screen.
	 */
	private String aid;

	/**
	 * Filled by the getData worker thread; doClick also reads it to preview the photos on record.
	 */
	private BeiAnMessM BeiAnMessData;

	private BeiAnMessM.BeiAnMessData info;
	
	/**
	 * Set only by getBackData. Whether it is null decides which branch the photo taps take and
	 * whether the next intent carries "FromPer".
	 */
	PerGsBeiAnBackMessM PerGsBeiAnBackMessData;

	private PerGsBeiAnBackMessM.PerGsBeiAnBackMessData info_back;

	private ImageLoader mImageLoader;

	private ImageView imv_tilte;

	/**
	 * Built during field initialisation on the main thread, so messages run there and may touch
	 * views. what 0 fills the views, what 2 shows the server message, and what 1 (empty reply or
	 * exception) only closes the dialog.
	 */
	private Handler handler_get = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			if (pd_get.isShowing()) {
				pd_get.dismiss();
			}

			switch (msg.what) {
			case 0:
				showData();

				break;

			case 2:
				PromptManager.showToast(BAZhiXingDongShiActivity.this,
						(String) msg.obj);

				break;

			}

		};
	};

	/**
	 * Same contract as handler_get, but what 0 fills the views from the returned-submission model.
	 */
	private Handler handler_listback = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			if (pd_get.isShowing()) {
				pd_get.dismiss();
			}

			switch (msg.what) {
			case 0:
				showbackData();

				break;

			case 2:
				PromptManager.showToast(BAZhiXingDongShiActivity.this,
						(String) msg.obj);

				break;

			}

		};
	};

	private LinearLayout li_bazds_changepic;

	private LinearLayout li_bazds_change;

	private TextView tv_bazds_zjtype;

	private LinearLayout li_bazds_zjnum;

	private EditText ed_bazds_zjnum;

	private ImageView iv_bazds_delzheng;

	private ImageView iv_bazds_delfan;

	private LinearLayout li_bazds_name;

	private EditText ed_bazds_name;

	private LinearLayout li_bazds_phone;

	private EditText ed_bazds_phone;

	private LinearLayout li_bazds_email;

	private EditText ed_bazds_email;

	private ImageView imv_bazds_showpiuzheng;

	private ImageView imv_bazds_showpiufan;

	private TextView tv_bazds_name;

	private TextView tv_bazds_zjnum;

	private TextView tv_bazds_phone;

	private TextView tv_bazds_email;

	private Button btn_bazds_frnext;

	private ImageView imv_bazds_changepiuzheng;

	private ImageView imv_bazds_changepiufan;

	private TextView tv_update;

	/**
	 * Sent to the selector as "default_list"; onActivityResult replaces it with the result and
	 * then clears it.
	 */
	private ArrayList<String> mSelectPath = new ArrayList<String>();

	private LinearLayout li_bazds_tishi;

	/**
	 * 1 while the name edit field is shown. Set by showbackData and toggled by the name row;
	 * validation itself checks visibility, not this flag.
	 */
	private int name_int = 0;

	private int zjtype_int = 0;
	
	/**
	 * 1 while the photo-change panel is open; the change-photo row flips it.
	 */
	private int pic_int = 0;

	/**
	 * 1 when the front slot holds a photo, either from the server or picked. It is 0 after a
	 * delete or reset, and IsNull needs both this and fan_int at 1.
	 */
	private int zheng_int = 0;
	
	private int fan_int = 0;

	/**
	 * Front photo source: a server URL or a local path, with "0" marking a cleared slot. savedata
	 * writes it as bz_zds_image1.
	 */
	private String pic1_str;

	private String pic2_str;

	/**
	 * Which slot the picker result goes to: 1 is the front, 2 is the back. It is set just before
	 * the picker opens.
	 */
	private int imv_pic;

	/**
	 * A non-empty result from IDCardValidate means the number was rejected, and the returned text
	 * is shown to the user.
	 */
	private String idcard_mess;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bazhi_xing_dong_shi);
		changTitle("备案");
		AddActivity(this);
		back();
		sp = getSharedPreferences("zhihui", MODE_PRIVATE);

		// Read before either loader starts, because both send it.
		aid = getIntent().getStringExtra("aid");

		init();

		// A non-empty "FromPer" extra means a returned submission is being edited, so its old and
		// new values are loaded instead of the filing on record.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("FromPer"))) {
			getBackData();
		} else {
			getData();
		}
	}

	public void init() {
		mImageLoader = new ImageLoader(this);

		imv_tilte = (ImageView) findViewById(R.id.imv_tilte);

		tv_bazds_name = (TextView) findViewById(R.id.tv_bazds_name);
		ed_bazds_name = (EditText) findViewById(R.id.ed_bazds_name);
		li_bazds_name = (LinearLayout) findViewById(R.id.li_bazds_name);

		tv_bazds_zjtype = (TextView) findViewById(R.id.tv_bazds_zjtype);

		tv_bazds_zjnum = (TextView) findViewById(R.id.tv_bazds_zjnum);
		li_bazds_zjnum = (LinearLayout) findViewById(R.id.li_bazds_zjnum);
		ed_bazds_zjnum = (EditText) findViewById(R.id.ed_bazds_zjnum);

		tv_bazds_phone = (TextView) findViewById(R.id.tv_bazds_phone);
		ed_bazds_phone = (EditText) findViewById(R.id.ed_bazds_phone);
		li_bazds_phone = (LinearLayout) findViewById(R.id.li_bazds_phone);

		tv_bazds_email = (TextView) findViewById(R.id.tv_bazds_email);
		ed_bazds_email = (EditText) findViewById(R.id.ed_bazds_email);
		li_bazds_email = (LinearLayout) findViewById(R.id.li_bazds_email);

		imv_bazds_showpiuzheng = (ImageView) findViewById(R.id.imv_bazds_showpiuzheng);
		imv_bazds_showpiufan = (ImageView) findViewById(R.id.imv_bazds_showpiufan);

		li_bazds_changepic = (LinearLayout) findViewById(R.id.li_bazds_changepic);
		li_bazds_change = (LinearLayout) findViewById(R.id.li_bazds_change);
		imv_bazds_changepiuzheng = (ImageView) findViewById(R.id.imv_bazds_changepiuzheng);
		imv_bazds_changepiufan = (ImageView) findViewById(R.id.imv_bazds_changepiufan);

		iv_bazds_delzheng = (ImageView) findViewById(R.id.iv_bazds_delzheng);
		iv_bazds_delfan = (ImageView) findViewById(R.id.iv_bazds_delfan);

		li_bazds_tishi = (LinearLayout) findViewById(R.id.li_bazds_tishi);

		btn_bazds_frnext = (Button) findViewById(R.id.btn_bazds_frnext);

	}

	public void getData() {
		// The dialog must exist before the thread starts, because handler_get dismisses it on
		// every outcome.
		pd_get = new ProgressDialog(this);
		pd_get.setMessage("获取数据中...");
		pd_get.setCanceledOnTouchOutside(false);
		pd_get.show();
		// The network call runs off the main thread. This thread only stores the model and posts a
		// message and never touches views.
		new Thread() {
			public void run() {

				try {

					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("aid", aid);
					params.put("aid", aid);
					params.put("uid", sp.getString("id", ""));
					// When opened from search, the qid and name extras are also sent.
					if (!TextUtils.isEmpty(getIntent().getStringExtra(
							"fromsearch"))) {
						params.put("qid",
								getIntent().getStringExtra(
										"qid"));
						params.put("name",
								getIntent().getStringExtra(
										"name"));
					}
					// The token is JIaMiUtils.encrypt32 applied to the same time value, as a
					// string.
					params.put("time", JIaMiUtils.time);
					params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time
							+ ""));

					String jsonStr = NetUtils.sendByClientPost(
							HttpIp.BeiAnXQ, params);

					// An empty reply maps to what 1, which only closes the dialog.
					if (TextUtils.isEmpty(jsonStr)) {
						handler_get.sendEmptyMessage(1);
					} else {

						Gson gson = new Gson();

						BeiAnMessData = gson.fromJson(jsonStr,
								BeiAnMessM.class);

						// Only code "1" counts as success; any other code passes the server's msg
						// text to the toast.
						if (BeiAnMessData.getCode().equals("1")) {
							handler_get.sendEmptyMessage(0);
						} else {
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = BeiAnMessData.getMsg();
							handler_get.sendMessage(msg);
						}
					}

				} catch (Exception e) {
					// Any exception, including a JSON parse failure or a null code, is reported as
					// what 1.
					handler_get.sendEmptyMessage(1);
				}
			}
		}.start();
	}

	private void showData() {
		try {
			// Fills only the read-only TextViews; the edit fields stay as the layout set them.
			info = BeiAnMessData.getData();

			tv_bazds_name.setText(info.getChairman_name());

			tv_bazds_zjtype.setText("身份证");

			tv_bazds_zjnum.setText(info.getChairman_papers_num());

			// A missing phone or email shows Params.noString instead of leaving the field blank.
			if (!TextUtils.isEmpty(info.getChairman_mobile())) {
				tv_bazds_phone.setText(info.getChairman_mobile());
			}else {
				tv_bazds_phone.setText(Params.noString);
			}
			

			if (!TextUtils.isEmpty(info.getChairman_email())) {
				tv_bazds_email.setText(info.getChairman_email());
			}else {
				tv_bazds_email.setText(Params.noString);
			}
			

			// Photo slots are loaded only when a URL is present; otherwise the layout's image
			// stays.
			if (!TextUtils.isEmpty(info.getChairman_papers_img1())) {
				mImageLoader.DisplayImage(info.getChairman_papers_img1(),
						imv_bazds_showpiuzheng, false);
			}

			if (!TextUtils.isEmpty(info.getChairman_papers_img2())) {
				mImageLoader.DisplayImage(info.getChairman_papers_img2(),
						imv_bazds_showpiufan, false);
			}

		} catch (Exception e) {

		}

	}

	public void getBackData() {
		// Same dialog setup as getData, because handler_listback dismisses it too.
		pd_get = new ProgressDialog(this);
		pd_get.setMessage("获取数据中...");
		pd_get.setCanceledOnTouchOutside(false);
		pd_get.show();
		new Thread() {
			public void run() {

				try {

					HashMap<String, Object> params = new HashMap<String, Object>();
					// This endpoint takes the record id as "lid" together with type "3".
					params.put("lid", aid);
					params.put("type", "3");
					params.put("time", JIaMiUtils.time);
					params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time
							+ ""));

					String jsonStr = NetUtils.sendByClientPost(
							HttpIp.GSBianGengBackMess, params);

					if (TextUtils.isEmpty(jsonStr)) {
						handler_listback.sendEmptyMessage(1);
					} else {

						Gson gson = new Gson();

						PerGsBeiAnBackMessData = gson.fromJson(jsonStr, PerGsBeiAnBackMessM.class);

						// Code "1" triggers showbackData; other codes show the server message.
						if (PerGsBeiAnBackMessData.getCode().equals("1")) {
							handler_listback.sendEmptyMessage(0);
						} else {
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = PerGsBeiAnBackMessData.getMsg();
							handler_listback.sendMessage(msg);
						}
					}

				} catch (Exception e) {
					handler_listback.sendEmptyMessage(1);
				}
			}
		}.start();
	}

	private void showbackData() {
		try {
			// Any exception stops the filling silently, and views set before the failure keep
			// their values.
			info_back = PerGsBeiAnBackMessData.getData();

			// Each field comes as a pair: the _old value fills the read-only TextView, and the new
			// value opens the edit field pre-filled. Empty or "0" counts as absent; for example, a
			// chairman_name of "0" leaves the name field hidden and name_int at 0.
			if (!TextUtils.isEmpty(info_back.getChairman_name_old())
					&& !"0".equals(info_back
							.getChairman_name_old())) {
				tv_bazds_name.setText(info_back
						.getChairman_name_old());
			}

			if (!TextUtils.isEmpty(info_back.getChairman_name())
					&& !"0".equals(info_back
							.getChairman_name())) {
				ed_bazds_name.setVisibility(View.VISIBLE);
				 // Keeping name_int in step with the visible field means the first tap on the row
				 // hides it rather than showing it again.
				 name_int = 1;
				ed_bazds_name.setText(info_back.getChairman_name());
			}
			
			if (!TextUtils.isEmpty(info_back.getChairman_papers_num_old())
					&& !"0".equals(info_back
							.getChairman_papers_num_old())) {
				tv_bazds_zjnum.setText(info_back
						.getChairman_papers_num_old());
			}

			if (!TextUtils.isEmpty(info_back.getChairman_papers_num())
					&& !"0".equals(info_back
							.getChairman_papers_num())) {
				ed_bazds_zjnum.setVisibility(View.VISIBLE);
				ed_bazds_zjnum.setText(info_back.getChairman_papers_num());
			}
			
			if (!TextUtils.isEmpty(info_back.getChairman_mobile_old())
					&& !"0".equals(info_back
							.getChairman_mobile_old())) {
				tv_bazds_phone.setText(info_back
						.getChairman_mobile_old());
			}

			if (!TextUtils.isEmpty(info_back.getChairman_mobile())
					&& !"0".equals(info_back
							.getChairman_mobile())) {
				ed_bazds_phone.setVisibility(View.VISIBLE);
				ed_bazds_phone.setText(info_back.getChairman_mobile());
			}
			
			if (!TextUtils.isEmpty(info_back.getChairman_email_old())
					&& !"0".equals(info_back
							.getChairman_email_old())) {
				tv_bazds_email.setText(info_back
						.getChairman_email_old());
			}
			
			if (!TextUtils.isEmpty(info_back.getChairman_email())
					&& !"0".equals(info_back
							.getChairman_email())) {
				ed_bazds_email.setVisibility(View.VISIBLE);
				ed_bazds_email.setText(info_back
						.getChairman_email());
			}
			
			
			
		//插入照片	
			if (!TextUtils.isEmpty(info_back.getChairman_papers_img1_old())) {
				// Old photos go into the read-only slots that the preview taps use.
				mImageLoader.DisplayImage(info_back
						.getChairman_papers_img1_old(),
						imv_bazds_showpiuzheng, false);

			}

			if (!TextUtils.isEmpty(info_back.getChairman_papers_img2_old())) {
				mImageLoader.DisplayImage(info_back
						.getChairman_papers_img2_old(),
						imv_bazds_showpiufan, false);

			}

			// A new front photo from the server opens the change panel, shows the delete icon and
			// marks the slot filled. pic1_str keeps the URL, so an untouched slot is saved as that
			// URL.
			if (!TextUtils.isEmpty(info_back.getChairman_papers_img1())) {
				li_bazds_change.setVisibility(View.VISIBLE);
				pic_int = 1;
				iv_bazds_delzheng.setVisibility(View.VISIBLE);
				zheng_int = 1;
				pic1_str = info_back.getChairman_papers_img1();
				mImageLoader.DisplayImage(info_back
						.getChairman_papers_img1(),
						imv_bazds_changepiuzheng, false);
			}

			// Same handling for the back photo: panel open, delete icon shown, fan_int set and the
			// URL kept in pic2_str.
			if (!TextUtils.isEmpty(info_back.getChairman_papers_img2())) {
				iv_bazds_delfan.setVisibility(View.VISIBLE);
				li_bazds_change.setVisibility(View.VISIBLE);
				pic_int = 1;
				fan_int = 1;
				pic2_str = info_back.getChairman_papers_img2();
				mImageLoader.DisplayImage(info_back
						.getChairman_papers_img2(),
						imv_bazds_changepiufan, false);
			}
			
			
	} catch (Exception e) {

	}

}

	public void doClick(View v) {
		switch (v.getId()) {
		// Each row tap clears the edit text before toggling, so hiding a field throws away what
		// was typed.
		case R.id.li_bazds_name:
			ed_bazds_name.setText("");
			if (name_int == 0) {
				name_int = 1;
				ed_bazds_name.setVisibility(View.VISIBLE);
			}else {
				name_int = 0;
				ed_bazds_name.setVisibility(View.GONE);
			}
			break;
		case R.id.li_bazds_zjnum:
			ed_bazds_zjnum.setText("");
			// The other rows toggle on visibility alone, with no flag field.
			if (ed_bazds_zjnum.getVisibility() == View.GONE) {
				ed_bazds_zjnum.setVisibility(View.VISIBLE);
			}else {
				ed_bazds_zjnum.setVisibility(View.GONE);
			}
			break;
		case R.id.li_bazds_phone:
			ed_bazds_phone.setText("");
			if (ed_bazds_phone.getVisibility() == View.GONE) {
				ed_bazds_phone.setVisibility(View.VISIBLE);
			}else {
				ed_bazds_phone.setVisibility(View.GONE);
			}
			break;
		case R.id.li_bazds_email:
			ed_bazds_email.setText("");
			if (ed_bazds_email.getVisibility() == View.GONE) {
				ed_bazds_email.setVisibility(View.VISIBLE);
			}else {
				ed_bazds_email.setVisibility(View.GONE);
			}
			break;
			
		case R.id.imv_bazds_showpiuzheng:
			// onCreate runs only one loader, so at most one of the two models is set and at most
			// one of these preview blocks runs.
			if (BeiAnMessData != null && BeiAnMessData.getData() != null) {
				if (!TextUtils.isEmpty(BeiAnMessData.getData()
						.getChairman_papers_img1())) {
					yulanpic(BeiAnMessData
							.getData().getChairman_papers_img1());
				}
			}
			
			if (PerGsBeiAnBackMessData != null && PerGsBeiAnBackMessData.getData() != null) {
				if (!TextUtils.isEmpty(PerGsBeiAnBackMessData
						.getData().getChairman_papers_img1_old())) {
					yulanpic(PerGsBeiAnBackMessData
							.getData().getChairman_papers_img1_old());
				}
			}
			break;
			
		case R.id.imv_bazds_showpiufan:
			if (BeiAnMessData != null && BeiAnMessData.getData() != null) {
				if (!TextUtils.isEmpty(BeiAnMessData.getData()
						.getChairman_papers_img2())) {
					yulanpic(BeiAnMessData
							.getData().getChairman_papers_img2());
				}
			}
			
			if (PerGsBeiAnBackMessData != null && PerGsBeiAnBackMessData.getData() != null) {
				if (!TextUtils.isEmpty(PerGsBeiAnBackMessData
						.getData().getChairman_papers_img2_old())) {
					yulanpic(PerGsBeiAnBackMessData
							.getData().getChairman_papers_img2_old());
				}
			}
			
			break;

		case R.id.li_bazds_changepic:
			// Each tap resets both slots to the upload placeholder, sets their flags to 0 and
			// their strings to "0", and then toggles the panel. Closing and reopening it therefore
			// drops any picked photos.
			pic1_str = "0";
			zheng_int = 0; 
			imv_bazds_changepiuzheng.setImageBitmap(null);
			imv_bazds_changepiufan.setImageBitmap(null);
			imv_bazds_changepiuzheng.setBackgroundResource(R.drawable.shangchuan);
			iv_bazds_delzheng.setVisibility(View.GONE);

			pic2_str = "0";
			fan_int = 0; 
			imv_bazds_changepiufan
					.setBackgroundResource(R.drawable.shangchuan);
			iv_bazds_delfan.setVisibility(View.GONE);
			// The hint layout li_bazds_tishi is shown and hidden together with the panel.
			if (pic_int == 0) {
				pic_int = 1;
				li_bazds_change.setVisibility(View.VISIBLE);
				li_bazds_tishi.setVisibility(View.VISIBLE);
			}else {
				pic_int = 0;
				li_bazds_change.setVisibility(View.GONE);
				li_bazds_tishi.setVisibility(View.GONE);
			}
			
			break;

		case R.id.imv_bazds_changepiuzheng:
			// Set first so that a picker launched from here fills the front slot.
			imv_pic = 1;
			if (PerGsBeiAnBackMessData == null) {

				// With no returned data, an empty or "0" slot opens the picker, and a filled slot
				// opens a preview of the picked file.
				if (TextUtils.isEmpty(pic1_str) || "0".equals(pic1_str)) {
					ShowTIShipic();
				}else {
					yulanpic(pic1_str);
				}

			}else {
				// With returned data, a filled slot previews pic1_str, or the server's new img1
				// when pic1_str is empty or "0". An empty slot opens the picker.
				if (zheng_int == 1) {
					if (TextUtils.isEmpty(pic1_str) || "0".equals(pic1_str)) {
						yulanpic(PerGsBeiAnBackMessData.getData()
								.getChairman_papers_img1());
					}else {
						if (!TextUtils.isEmpty(pic1_str) && !"0".equals(pic1_str)) {
							yulanpic(pic1_str);
						}
					}
				}else {
					ShowTIShipic();
				}
			}
			
			break;

		case R.id.iv_bazds_delzheng:
			// Clearing the flag makes the next tap on the slot open the picker instead of a
			// preview.
			zheng_int = 0; 
			pic1_str = "0";
			imv_bazds_changepiuzheng.setImageBitmap(null);
			imv_bazds_changepiuzheng
					.setBackgroundResource(R.drawable.shangchuan);
			iv_bazds_delzheng.setVisibility(View.GONE);
			break;

		case R.id.imv_bazds_changepiufan:
			// Back-slot counterpart of the front-slot logic, with imv_pic set to 2 so the result
			// goes to the back slot.
			imv_pic = 2;
			if (PerGsBeiAnBackMessData == null) {
				if (TextUtils.isEmpty(pic2_str) || "0".equals(pic2_str)) {
					ShowTIShipic();
				}else {
					yulanpic(pic2_str);
				}
				
			}else {
				if (fan_int == 1) {
					if (TextUtils.isEmpty(pic2_str) || "0".equals(pic2_str)) {
						yulanpic(PerGsBeiAnBackMessData.getData()
								.getChairman_papers_img2());
					}else {
						if (!TextUtils.isEmpty(pic2_str) && !"0".equals(pic2_str)) {
							yulanpic(pic2_str);
						}
					}
				}else {
					ShowTIShipic();
				}
			}
			
			break;

		case R.id.iv_bazds_delfan:
			// Back-slot delete, the same as the front: fan_int 0, pic2_str "0" and the placeholder
			// restored.
			fan_int = 0; 
			pic2_str = "0";
			imv_bazds_changepiufan.setImageBitmap(null);
			imv_bazds_changepiufan
					.setBackgroundResource(R.drawable.shangchuan);
			iv_bazds_delfan.setVisibility(View.GONE);
			break;

		case R.id.btn_bazds_frnext:
			// Validation decides whether the screen saves and moves on.
			IsNull();
			break;

		default:
			break;

		}
	}

	public void IsNull() {
		
		// Checks run in order, and the first failure shows a toast and ends the method. Hidden
		// fields are skipped, and a visible name must also pass Tools.ishanzi.
		if (ed_bazds_name.getVisibility() == View.VISIBLE
				&& TextUtils.isEmpty(ed_bazds_name.getText()
						.toString())) {
			PromptManager.showToast(BAZhiXingDongShiActivity.this, "请输入您要变更的执行董事姓名！");
		} else if (ed_bazds_name.getVisibility() == View.VISIBLE
				&& !TextUtils.isEmpty(ed_bazds_name.getText()
						.toString())
				&& !Tools.ishanzi(ed_bazds_name.getText()
						.toString())) {
			PromptManager.showToast(BAZhiXingDongShiActivity.this,
					"请输入汉字姓名！");
		} else if (ed_bazds_zjnum.getVisibility() == View.VISIBLE
				&& TextUtils.isEmpty(ed_bazds_zjnum.getText()
						.toString())) {
			PromptManager.showToast(BAZhiXingDongShiActivity.this, "请输入您要变更的证件号码！");
		} else {
			try {
				// The ID number is checked only when its field is visible. A rejection message
				// stops here, but a ParseException is only printed and the later checks still run.
				if (ed_bazds_zjnum.getVisibility() == View.VISIBLE) {
					idcard_mess = ExcelCreateUserAction
							.IDCardValidate(ed_bazds_zjnum
									.getText().toString());
					if (!TextUtils.isEmpty(idcard_mess)) {
						Toast.makeText(
								BAZhiXingDongShiActivity.this,
								ExcelCreateUserAction.IDCardValidate(ed_bazds_zjnum
										.getText().toString()),
								Toast.LENGTH_SHORT).show();
						return;
					}
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// Phone and email must be non-empty when shown and must pass Tools.isMobileNO or
			// Tools.isEmail.
			if (ed_bazds_phone.getVisibility() == View.VISIBLE
					&& TextUtils.isEmpty(ed_bazds_phone.getText()
							.toString())) {
				PromptManager.showToast(BAZhiXingDongShiActivity.this, "请输入您要变更的联系电话！");
			} else if (ed_bazds_phone.getVisibility() == View.VISIBLE
					&& !Tools.isMobileNO(ed_bazds_phone
							.getText().toString())) {
				PromptManager.showToast(BAZhiXingDongShiActivity.this,
						"电话格式不正确！");
			}
			else if (ed_bazds_email.getVisibility() == View.VISIBLE
					&& TextUtils.isEmpty(ed_bazds_email.getText()
							.toString())) {
				PromptManager.showToast(BAZhiXingDongShiActivity.this, "请输入您要变更的电子邮箱！");
			}
			
			else if (ed_bazds_email.getVisibility() == View.VISIBLE
					&& !Tools.isEmail(ed_bazds_email
							.getText().toString())) {
				PromptManager.showToast(BAZhiXingDongShiActivity.this,
						"邮箱格式不正确！");
			}else if (li_bazds_change.getVisibility() == View.VISIBLE
					&& (zheng_int == 0 || fan_int == 0)) {
				PromptManager.showToast(BAZhiXingDongShiActivity.this, "请输入您要变更的证件照！");
			}
			else {
				// A name change also needs ID number text and both photos. Toggling clears the
				// number text, so a hidden number field is normally empty. For example, name "张三"
				// with the number field closed gets the number toast.
				if (ed_bazds_name.getVisibility() == View.VISIBLE) {
					if (TextUtils.isEmpty(ed_bazds_zjnum.getText().toString())) {
						PromptManager.showToast(BAZhiXingDongShiActivity.this, "请输入您要变更的证件号码！");
						return;
					}
					if (zheng_int == 0
							|| fan_int == 0) {
						PromptManager.showToast(BAZhiXingDongShiActivity.this, "请选择您要变更的证件照！");
						return;
					}
				}
				
				// A number change likewise needs name text and both photos.
				if (ed_bazds_zjnum.getVisibility() == View.VISIBLE) {
					if (TextUtils.isEmpty(ed_bazds_name.getText().toString())) {
						PromptManager.showToast(BAZhiXingDongShiActivity.this, "请输入您要变更的执行董事姓名！");
						return;
					}
					if (zheng_int == 0
							|| fan_int == 0) {
						PromptManager.showToast(BAZhiXingDongShiActivity.this, "请输入您要变更的证件照！");
						return;
					}
				}
				// Values are written to preferences before the next screen starts. The returned
				// model and "FromPer" "1" are passed on only when this screen loaded one.
				savedata();
				Intent intent = new Intent(
						BAZhiXingDongShiActivity.this,
						BAJianShiActivity.class);
				if (PerGsBeiAnBackMessData != null) {
					intent.putExtra("PerGsBeiAnBackMessData",
							PerGsBeiAnBackMessData);
					intent.putExtra("FromPer", "1");
				}
				
				intent.putExtra("aid", aid);
				startActivity(intent);
			}
		}
		
	}

	public void savedata() {

		// Every key is written on each save, with "" for hidden fields, so values from an earlier
		// pass are overwritten.
		if (ed_bazds_name.getVisibility() == View.VISIBLE) {
			PreferencesUtils.putString(BAZhiXingDongShiActivity.this,
					"bz_zds_name", ed_bazds_name.getText().toString());
		}else {
			PreferencesUtils.putString(BAZhiXingDongShiActivity.this,
					"bz_zds_name", "");
		}
		
			// The document type key is always written empty.
			PreferencesUtils.putString(BAZhiXingDongShiActivity.this,
					"bz_zds_zjtype", "");
		
			if (ed_bazds_zjnum.getVisibility() == View.VISIBLE) {
				PreferencesUtils.putString(BAZhiXingDongShiActivity.this,
						"bz_zds_zjnum", ed_bazds_zjnum.getText().toString());
			}else {
				PreferencesUtils.putString(BAZhiXingDongShiActivity.this,
						"bz_zds_zjnum", "");
			}
		

		if (ed_bazds_phone.getVisibility() == View.VISIBLE) {
			PreferencesUtils.putString(BAZhiXingDongShiActivity.this,
					"bz_zds_mobil", ed_bazds_phone.getText().toString());
		}else {
			PreferencesUtils.putString(BAZhiXingDongShiActivity.this,
					"bz_zds_mobil", "");
		}
		

		if (ed_bazds_email.getVisibility() == View.VISIBLE) {
			PreferencesUtils.putString(BAZhiXingDongShiActivity.this,
					"bz_zds_email", ed_bazds_email.getText().toString());
		}else {
			PreferencesUtils.putString(BAZhiXingDongShiActivity.this,
					"bz_zds_email", "");
		}
		

		// Photo strings are saved only while the panel is open; IsNull has already required both
		// slots filled in that case.
		if (li_bazds_change.getVisibility() == View.VISIBLE) {
			PreferencesUtils.putString(BAZhiXingDongShiActivity.this,
					"bz_zds_image1", pic1_str);
			PreferencesUtils.putString(BAZhiXingDongShiActivity.this,
					"bz_zds_image2", pic2_str);
		}else {
			PreferencesUtils.putString(BAZhiXingDongShiActivity.this,
					"bz_zds_image1", "");
			PreferencesUtils.putString(BAZhiXingDongShiActivity.this,
					"bz_zds_image2", "");
		}

	

	}

	public void ShowTIShipic() {
		// Shows a full-screen popup centred on the next button. Both options open the same
		// selector with the camera shown, at most one image, and request code 2.
		View v = LayoutInflater.from(this).inflate(
				R.layout.pop_camera1, null);

		TextView tv_takephoto = (TextView) v
				.findViewById(R.id.tv_takephoto);
		TextView tv_choosepic = (TextView) v
				.findViewById(R.id.tv_choosepic);
		TextView tv_cancel = (TextView) v
				.findViewById(R.id.tv_cancel);

		final PopupWindow pop = new PopupWindow(v,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setFocusable(true);
		// A background drawable is set so that outside touches can dismiss the popup along with
		// the focus setting.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.showAtLocation(btn_bazds_frnext, Gravity.CENTER, 0, 0);

		tv_choosepic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();

			// Passed as select_count_mode together with a max count of 1.
			int selectedMode = 1;

			Intent intent = new Intent(BAZhiXingDongShiActivity.this,
					MultiImageSelectorActivity.class);
			// 是否显示调用相机拍照
			intent.putExtra("show_camera", true);
			// 最大图片选择数量
			intent.putExtra(
					"max_select_count",
					1);
			intent.putExtra(
					"select_count_mode",
					selectedMode);
			// 默认选择
			if (mSelectPath != null && mSelectPath.size() > 0) {
				intent.putExtra(
						"default_list",
						mSelectPath);
			}
			BAZhiXingDongShiActivity.this.startActivityForResult(
					intent, 2);
			}
		});

		// Taking a photo launches exactly the same selector intent as choosing one.
		tv_takephoto.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				int selectedMode = 1;

				Intent intent = new Intent(BAZhiXingDongShiActivity.this,
						MultiImageSelectorActivity.class);
				// 是否显示调用相机拍照
				intent.putExtra("show_camera", true);
				// 最大图片选择数量
				intent.putExtra(
						"max_select_count",
						1);
				intent.putExtra(
						"select_count_mode",
						selectedMode);
				// 默认选择
				if (mSelectPath != null && mSelectPath.size() > 0) {
					intent.putExtra(
							"default_list",
							mSelectPath);
				}
				BAZhiXingDongShiActivity.this.startActivityForResult(
						intent, 2);
			}
		});

		tv_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 2 with RESULT_OK is handled; a cancelled pick leaves the slot
		// unchanged.
		if (requestCode == 2) {
			if (resultCode == RESULT_OK) {
				// Get the result list of select image paths
				mSelectPath = data
						.getStringArrayListExtra("select_result");
				StringBuilder sb = new StringBuilder();
				for (String p : mSelectPath) {
					sb.append(p);
					sb.append("\n");
				}

				// Only the first path is used, matching the maximum of one set when the selector
				// was launched.
				String urlString = mSelectPath.get(0);
				Bitmap bitmap = null;

				// The EXIF rotation is read from the file and applied to the loaded bitmap, so the
				// photo shows upright.
				int degree = Tools.readPictureDegree(urlString);

				// Emptied so that the next picker opens with no default selection.
				mSelectPath.clear();

				// For example, with imv_pic 1 the front slot shows the rotated bitmap, zheng_int
				// becomes 1, and pic1_str holds the local path that savedata writes as
				// bz_zds_image1.
				if (imv_pic == 1) {
					zheng_int = 1;
					bitmap = BitmapHelper.getImage(urlString);
					bitmap = Tools.rotaingImageView(degree, bitmap);
					imv_bazds_changepiuzheng.setImageBitmap(bitmap);

					iv_bazds_delzheng.setVisibility(View.VISIBLE);
					pic1_str = urlString;
				}

				if (imv_pic == 2) {
					fan_int = 1; 
					bitmap = BitmapHelper.getImage(urlString);
					bitmap = Tools.rotaingImageView(degree, bitmap);
					imv_bazds_changepiufan.setImageBitmap(bitmap);

					iv_bazds_delfan.setVisibility(View.VISIBLE);
					pic2_str = urlString;
				}

			}
		}
	}

	public void yulanpic(String path) {

		String[] aStrings = path.contains("http://") ? new String[] { path }
				: new String[] { "file://" + path };
		Intent intent1 = new Intent(BAZhiXingDongShiActivity.this,
				ImagePagerActivity.class);
		intent1.putExtra("image_urls", aStrings);
		// A single-image array always opens at index 0.
		intent1.putExtra("image_index", 0);
		startActivity(intent1);

	}
}
