/*
 * Shows a manager's current record (name, ID-card number, phone, email, front and back ID photos)
 * and lets the user open editors to enter replacement values and pick replacement photos. The user
 * then validates, saves to preferences and moves on to BACaiWuActivity. There are two entry paths.
 * With a "FromPer" extra, the record arrives serialized in the intent and ShowBackData fills both
 * the old values and earlier submitted changes. Otherwise getData fetches it on a worker thread,
 * parses it with Gson and posts to handler_get, which calls showData on the main thread. The
 * fields zheng_int/fan_int and pic1_str/pic2_str hold the photo-slot state that doClick,
 * onActivityResult, IsNull and savedata all share.
 */
package com.example.zhihuiluolongkehu;

import android.app.ProgressDialog;
import android.content.Context;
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

public class BAJingLiActivity extends BaseActivity {

	private TextView tv_bajl_name;
	private LinearLayout li_bajl_name;
	private EditText ed_bajl_name;
	private TextView tv_bajl_zjtype;
	private LinearLayout li_bajl_zjnum;
	private TextView tv_bajl_zjnum;
	private EditText ed_bajl_zjnum;
	private LinearLayout li_bajl_phone;
	private TextView tv_bajl_phone;
	private EditText ed_bajl_phone;
	private LinearLayout li_bajl_email;
	private TextView tv_bajl_email;
	private EditText ed_bajl_email;
	private ImageView imv_bajl_showpiuzheng;
	private ImageView imv_bajl_showpiufan;
	private LinearLayout li_bajl_changepic;
	private ImageView imv_bajl_changepiuzheng;
	private ImageView imv_bajl_changepiufan;
	private ImageView iv_bajl_delzheng;
	private ImageView iv_bajl_delfan;
	private Button btn_bajl_frnext;
	/**
	 * Filled from the picker's "select_result" and passed back as "default_list". onActivityResult
	 * clears it after taking the first path, so later picker launches usually start with no
	 * default selection.
	 */
	private ArrayList<String> mSelectPath = new ArrayList<String>(); // 选择图片路径数组
	/**
	 * Which replacement slot the next picker result belongs to: 1 is the front photo, 2 is the
	 * back photo. It is set in doClick before ShowTIShipic opens the picker, and read in
	 * onActivityResult.
	 */
	private int imv_pic;
	private ImageLoader mImageLoader;
	private String aid;
	/**
	 * Set only by the getData path. It stays null when the screen opens with "FromPer", so the
	 * preview cases in doClick check it before use.
	 */
	private BeiAnMessM BeiAnMessData;
	private SharedPreferences sp;
	/**
	 * Created in both onCreate branches. It is dismissed either by handler_get or at the end of
	 * ShowBackData.
	 */
	private ProgressDialog pd_get;
	private LinearLayout li_bajl_tishi;
	private String idcard_mess;
	/**
	 * Non-null only on the "FromPer" path. It changes how clicks on the replacement photo slots
	 * behave, and IsNull forwards it to the next screen.
	 */
	private PerGsBeiAnBackMessM PerGsBeiAnBackMessData;
	private LinearLayout li_bajl_change;
	/**
	 * 1 when the front replacement slot holds a photo (from back data or the picker), 0 after
	 * delete or reset. IsNull needs both zheng_int and fan_int to be 1 whenever the change panel
	 * is visible.
	 */
	private int zheng_int;
	private int fan_int;
	/**
	 * URL or local path of the front replacement photo. "0" marks it as removed. savedata stores
	 * it under "bz_jl_image1".
	 */
	private String pic1_str;
	private String pic2_str;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bajing_li);
		changTitle("备案");
		AddActivity(this);
		back();
		// The "id" value here is sent as "uid" in the request that getData builds.
		sp = getSharedPreferences("zhihui", Context.MODE_PRIVATE);
		aid = getIntent().getStringExtra("aid");
		// Views must be bound before either branch below, because ShowBackData and showData write
		// to them.
		init();
		// A non-empty "FromPer" extra means the data is already in the intent, so no network
		// request is made.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("FromPer"))) {
			PerGsBeiAnBackMessData = (PerGsBeiAnBackMessM) getIntent()
					.getSerializableExtra("PerGsBeiAnBackMessData");
			pd_get = new ProgressDialog(this);
			pd_get.setMessage("获取数据中...");
			pd_get.setCanceledOnTouchOutside(false);
			pd_get.show();
			// Runs synchronously on the main thread and dismisses pd_get itself before returning.
			ShowBackData();
		} else {
			// 获取数据
			getData();
		}

	}

	public void init() {
		mImageLoader = new ImageLoader(this);
		tv_bajl_name = (TextView) findViewById(R.id.tv_bajl_name);
		ed_bajl_name = (EditText) findViewById(R.id.ed_bajl_name);
		li_bajl_name = (LinearLayout) findViewById(R.id.li_bajl_name);
		tv_bajl_zjtype = (TextView) findViewById(R.id.tv_bajl_zjtype);
		tv_bajl_zjnum = (TextView) findViewById(R.id.tv_bajl_zjnum);
		li_bajl_zjnum = (LinearLayout) findViewById(R.id.li_bajl_zjnum);
		ed_bajl_zjnum = (EditText) findViewById(R.id.ed_bajl_zjnum);
		tv_bajl_phone = (TextView) findViewById(R.id.tv_bajl_phone);
		ed_bajl_phone = (EditText) findViewById(R.id.ed_bajl_phone);
		li_bajl_phone = (LinearLayout) findViewById(R.id.li_bajl_phone);
		tv_bajl_email = (TextView) findViewById(R.id.tv_bajl_email);
		ed_bajl_email = (EditText) findViewById(R.id.ed_bajl_email);
		li_bajl_email = (LinearLayout) findViewById(R.id.li_bajl_email);
		imv_bajl_showpiuzheng = (ImageView) findViewById(R.id.imv_bajl_showpiuzheng);
		imv_bajl_showpiufan = (ImageView) findViewById(R.id.imv_bajl_showpiufan);
		li_bajl_changepic = (LinearLayout) findViewById(R.id.li_bajl_changepic);
		li_bajl_change = (LinearLayout) findViewById(R.id.li_bajl_change);
		imv_bajl_changepiuzheng = (ImageView) findViewById(R.id.imv_bajl_changepiuzheng);
		imv_bajl_changepiufan = (ImageView) findViewById(R.id.imv_bajl_changepiufan);
		iv_bajl_delzheng = (ImageView) findViewById(R.id.iv_bajl_delzheng);
		iv_bajl_delfan = (ImageView) findViewById(R.id.iv_bajl_delfan);
		li_bajl_tishi = (LinearLayout) findViewById(R.id.li_bajl_tishi);
		btn_bajl_frnext = (Button) findViewById(R.id.btn_bajl_frnext);
	}

	public void getData() {
		pd_get = new ProgressDialog(this);
		pd_get.setMessage("获取数据中...");
		pd_get.setCanceledOnTouchOutside(false);
		pd_get.show();
		// The request runs off the main thread. All UI work goes through handler_get.
		new Thread() {
			@Override
			public void run() {
				try {
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("aid", aid);
					map.put("uid", sp.getString("id", ""));
					// "time" and a token derived from the same JIaMiUtils.time value are sent
					// together with aid and uid.
					map.put("time", JIaMiUtils.time);
					map.put("token",
							JIaMiUtils.encrypt32(JIaMiUtils.time + ""));
					String BeiAnstr = NetUtils.sendByClientPost(
							HttpIp.BeiAnXQ, map);
					// An empty response posts what=1, which the handler only uses to dismiss the
					// dialog.
					if (TextUtils.isEmpty(BeiAnstr)) {
						handler_get.sendEmptyMessage(1);
					} else {
						Gson gson = new Gson();
						BeiAnMessData = gson.fromJson(BeiAnstr,
								BeiAnMessM.class);
						// Code "1" is success. Any other code sends the server's msg text as
						// what=2 so it can be shown in a toast.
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
					// Any failure, such as a network error, a JSON parse error or a null code,
					// ends up as what=1, with no message to the user.
					handler_get.sendEmptyMessage(1);
				}
			}
		}.start();
	}

	/**
	 * Built during field initialization on the main thread, so handleMessage runs there and may
	 * touch views.
	 */
	private Handler handler_get = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Dismissed first for every message type, so the dialog closes on success and on
			// failure.
			if (pd_get.isShowing())
				pd_get.dismiss();
			switch (msg.what) {
			case 0:
				showData();
				break;
			case 2:
				PromptManager.showToast(BAJingLiActivity.this, (String) msg.obj);
				break;
			// what=1 (empty response or exception) lands here and is dropped silently.
			default:
				break;
			}
		}
	};
	private BeiAnMessM.BeiAnMessData info;
	private PerGsBeiAnBackMessM.PerGsBeiAnBackMessData info_back;

	/**
	 * Any exception is swallowed, so a null data block leaves the fields with whatever was set
	 * before the failure.
	 */
	private void showData() {
		try {
			info = BeiAnMessData.getData();
			tv_bajl_name.setText(info.getLeader_name());
			// The ID type label is always the fixed identity-card text, whatever the server
			// returned.
			tv_bajl_zjtype.setText("身份证");
			tv_bajl_zjnum.setText(info.getLeader_papers_num());
			if (!TextUtils.isEmpty(info.getLeader_mobile())) {
				tv_bajl_phone.setText(info.getLeader_mobile());
			} else {
				// Empty phone or email shows the Params.noString placeholder instead of a blank.
				tv_bajl_phone.setText(Params.noString);
			}
			if (!TextUtils.isEmpty(info.getLeader_email())) {
				tv_bajl_email.setText(info.getLeader_email());
			} else {
				tv_bajl_email.setText(Params.noString);
			}

			// Images load only when a URL is present, so an empty URL leaves the layout's default
			// image.
			if (!TextUtils.isEmpty(info.getLeader_papers_img1()))
				mImageLoader.DisplayImage(info.getLeader_papers_img1(),
						imv_bajl_showpiuzheng, false);
			if (!TextUtils.isEmpty(info.getLeader_papers_img2()))
				mImageLoader.DisplayImage(info.getLeader_papers_img2(),
						imv_bajl_showpiufan, false);
		} catch (Exception e) {
		}
	}

	/**
	 * Each "*_old" value goes into the read-only TextView. Each new value goes into its EditText,
	 * which is then made visible. Both empty and "0" count as absent, so a leader_name of "0"
	 * leaves the name editor hidden, as if no change was requested.
	 */
	public void ShowBackData() {
		info_back = PerGsBeiAnBackMessData.getData();
		if (!TextUtils.isEmpty(info_back.getLeader_name_old())
				&& !"0".equals(info_back.getLeader_name_old())) {
			tv_bajl_name.setText(info_back.getLeader_name_old());
		}
		if (!TextUtils.isEmpty(info_back.getLeader_name())
				&& !"0".equals(info_back.getLeader_name())) {
			ed_bajl_name.setVisibility(View.VISIBLE);
			ed_bajl_name.setText(info_back.getLeader_name());
		}
		if (!TextUtils.isEmpty(info_back.getLeader_papers_num_old())
				&& !"0".equals(info_back.getLeader_papers_num_old())) {
			tv_bajl_zjnum.setText(info_back.getLeader_papers_num_old());
		}
		if (!TextUtils.isEmpty(info_back.getLeader_papers_num())
				&& !"0".equals(info_back.getLeader_papers_num())) {
			ed_bajl_zjnum.setVisibility(View.VISIBLE);
			ed_bajl_zjnum.setText(info_back.getLeader_papers_num());
		}
		if (!TextUtils.isEmpty(info_back.getLeader_mobile_old())
				&& !"0".equals(info_back.getLeader_mobile_old())) {
			tv_bajl_phone.setText(info_back.getLeader_mobile_old());
		}
		if (!TextUtils.isEmpty(info_back.getLeader_mobile())
				&& !"0".equals(info_back.getLeader_mobile())) {
			ed_bajl_phone.setVisibility(View.VISIBLE);
			ed_bajl_phone.setText(info_back.getLeader_mobile());
		}
		if (!TextUtils.isEmpty(info_back.getLeader_email_old())
				&& !"0".equals(info_back.getLeader_email_old())) {
			tv_bajl_email.setText(info_back.getLeader_email_old());
		}
		if (!TextUtils.isEmpty(info_back.getLeader_email())
				&& !"0".equals(info_back.getLeader_email())) {
			ed_bajl_email.setVisibility(View.VISIBLE);
			ed_bajl_email.setText(info_back.getLeader_email());
		}
		// Old photos go into the display views. New photos fill the replacement slots and set
		// zheng_int/fan_int to 1, pic1_str/pic2_str to the URLs, and show the delete icons and the
		// change panel.
		if (!TextUtils.isEmpty(info_back.getLeader_papers_img1_old()))
			mImageLoader.DisplayImage(info_back.getLeader_papers_img1_old(),
					imv_bajl_showpiuzheng, false);
		if (!TextUtils.isEmpty(info_back.getLeader_papers_img2_old()))
			mImageLoader.DisplayImage(info_back.getLeader_papers_img2_old(),
					imv_bajl_showpiufan, false);
		if (!TextUtils.isEmpty(info_back.getLeader_papers_img1())) {
			iv_bajl_delzheng.setVisibility(View.VISIBLE);
			li_bajl_change.setVisibility(View.VISIBLE);
			zheng_int = 1;
			pic1_str = info_back.getLeader_papers_img1();
			mImageLoader.DisplayImage(info_back.getLeader_papers_img1(),
					imv_bajl_changepiuzheng, false);
		}
		if (!TextUtils.isEmpty(info_back.getLeader_papers_img2())) {
			iv_bajl_delfan.setVisibility(View.VISIBLE);
			li_bajl_change.setVisibility(View.VISIBLE);
			fan_int = 1;
			pic2_str = info_back.getLeader_papers_img2();
			mImageLoader.DisplayImage(info_back.getLeader_papers_img2(),
					imv_bajl_changepiufan, false);
		}
		if (pd_get.isShowing()) {
			pd_get.dismiss();
		}
	}

	/**
	 * Dispatches every clickable view on this screen by its id.
	 */
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.li_bajl_name:
			// Each toggle clears the text as well. A re-opened editor therefore starts empty, and
			// a closed one holds "", which IsNull's cross-checks rely on.
			ed_bajl_name.setText("");
			if (ed_bajl_name.getVisibility() == View.VISIBLE) {
				ed_bajl_name.setVisibility(View.GONE);
			} else {
				ed_bajl_name.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.li_bajl_zjnum:
			ed_bajl_zjnum.setText("");
			if (ed_bajl_zjnum.getVisibility() == View.VISIBLE) {
				ed_bajl_zjnum.setVisibility(View.GONE);
			} else {
				ed_bajl_zjnum.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.li_bajl_phone:
			ed_bajl_phone.setText("");
			if (ed_bajl_phone.getVisibility() == View.VISIBLE) {
				ed_bajl_phone.setVisibility(View.GONE);
			} else {
				ed_bajl_phone.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.li_bajl_email:
			ed_bajl_email.setText("");
			if (ed_bajl_email.getVisibility() == View.VISIBLE) {
				ed_bajl_email.setVisibility(View.GONE);
			} else {
				ed_bajl_email.setVisibility(View.VISIBLE);
			}
			break;
		// Previews the current front photo from whichever source is loaded. If both were loaded,
		// both previews would start.
		case R.id.imv_bajl_showpiuzheng:
			if (BeiAnMessData != null && BeiAnMessData.getData() != null) {
				if (!TextUtils.isEmpty(BeiAnMessData.getData()
						.getLeader_papers_img1())) {
					yulanpic(BeiAnMessData.getData().getLeader_papers_img1());
				}
			}
			if (PerGsBeiAnBackMessData != null) {
				if (!TextUtils.isEmpty(PerGsBeiAnBackMessData.getData()
						.getLeader_papers_img1_old())) {
					yulanpic(PerGsBeiAnBackMessData.getData()
							.getLeader_papers_img1_old());
				}
			}
			break;
		case R.id.imv_bajl_showpiufan:
			if (BeiAnMessData != null && BeiAnMessData.getData() != null) {
				if (!TextUtils.isEmpty(BeiAnMessData.getData()
						.getLeader_papers_img2())) {
					yulanpic(BeiAnMessData.getData().getLeader_papers_img2());
				}
			}
			if (PerGsBeiAnBackMessData != null) {
				if (!TextUtils.isEmpty(PerGsBeiAnBackMessData.getData()
						.getLeader_papers_img2_old())) {
					yulanpic(PerGsBeiAnBackMessData.getData()
							.getLeader_papers_img2_old());
				}
			}
			break;
		// Resets both replacement slots to the placeholder with flags 0 and paths "0", then
		// toggles the panel and the tip. Hiding the panel discards any picked photos.
		case R.id.li_bajl_changepic:
			zheng_int = 0;
			pic1_str = "0";
			imv_bajl_changepiuzheng
					.setBackgroundResource(R.drawable.shangchuan);
			imv_bajl_changepiuzheng.setImageBitmap(null);
			imv_bajl_changepiufan.setImageBitmap(null);
			iv_bajl_delzheng.setVisibility(View.GONE);
			fan_int = 0;
			pic2_str = "0";
			imv_bajl_changepiufan.setBackgroundResource(R.drawable.shangchuan);
			iv_bajl_delfan.setVisibility(View.GONE);
			if (li_bajl_change.getVisibility() == View.VISIBLE) {
				li_bajl_change.setVisibility(View.GONE);
				li_bajl_tishi.setVisibility(View.GONE);
			} else {
				li_bajl_change.setVisibility(View.VISIBLE);
				li_bajl_tishi.setVisibility(View.VISIBLE);
			}
			break;
		// Without back data, an empty or "0" path opens the picker and a set path opens a preview.
		// With back data, zheng_int 1 previews the photo and zheng_int 0 opens the picker.
		case R.id.imv_bajl_changepiuzheng:
			imv_pic = 1;
			if (PerGsBeiAnBackMessData == null) {
				if (TextUtils.isEmpty(pic1_str) || "0".equals(pic1_str)) {
					ShowTIShipic();
				} else {
					yulanpic(pic1_str);
				}
			}
			else {
				if (zheng_int == 1) {
					// Falls back to the server URL only when the flag is 1 but pic1_str is empty
					// or "0". ShowBackData and onActivityResult normally set both together.
					if (TextUtils.isEmpty(pic1_str) || "0".equals(pic1_str)) {
						yulanpic(PerGsBeiAnBackMessData.getData()
								.getLeader_papers_img1());
					} else {
						if (!TextUtils.isEmpty(pic1_str)
								&& !"0".equals(pic1_str)) {
							yulanpic(pic1_str);
						}
					}
				} else {
					ShowTIShipic();
				}
			}
			break;
		// Clears the front slot but leaves the panel open, so IsNull will ask for a photo again.
		case R.id.iv_bajl_delzheng:
			zheng_int = 0;
			pic1_str = "0";
			imv_bajl_changepiuzheng.setImageBitmap(null);
			imv_bajl_changepiuzheng
					.setBackgroundResource(R.drawable.shangchuan);
			iv_bajl_delzheng.setVisibility(View.GONE);
			break;
		// Mirrors the front-photo case for the back slot, with imv_pic = 2, fan_int and pic2_str.
		case R.id.imv_bajl_changepiufan:
			imv_pic = 2;
			if (PerGsBeiAnBackMessData == null) {
				if (TextUtils.isEmpty(pic2_str) || "0".equals(pic2_str)) {
					ShowTIShipic();
				} else {
					yulanpic(pic2_str);
				}
			}
			else {
				if (fan_int == 1) {
					if (TextUtils.isEmpty(pic2_str) || "0".equals(pic2_str)) {
						yulanpic(PerGsBeiAnBackMessData.getData()
								.getLeader_papers_img2());
					} else {
						if (!TextUtils.isEmpty(pic2_str)
								&& !"0".equals(pic2_str)) {
							yulanpic(pic2_str);
						}
					}
				} else {
					ShowTIShipic();
				}
			}
			break;
		case R.id.iv_bajl_delfan:
			fan_int = 0;
			pic2_str = "0";
			imv_bajl_changepiufan.setImageBitmap(null);
			imv_bajl_changepiufan.setBackgroundResource(R.drawable.shangchuan);
			iv_bajl_delfan.setVisibility(View.GONE);
			break;
		case R.id.btn_bajl_frnext:
			IsNull();
			break;
		default:
			break;
		}
	}

	public void IsCard(EditText ed) {
	}

	/**
	 * Checks run in a fixed order, and the first failure shows a toast and stops. Only hidden or
	 * valid editors pass. If everything passes, the data is saved and the next screen opens.
	 */
	public void IsNull() {

		if (ed_bajl_name.getVisibility() == View.VISIBLE
				&& TextUtils.isEmpty(ed_bajl_name.getText().toString())) {
			PromptManager.showToast(this, "请输入您要变更的经理姓名！");
		} else if (ed_bajl_name.getVisibility() == View.VISIBLE
				&& !TextUtils.isEmpty(ed_bajl_name.getText().toString())
				&& !Tools.ishanzi(ed_bajl_name.getText().toString())) {
			PromptManager.showToast(this, "请输入汉字姓名！");
		} else if (ed_bajl_zjnum.getVisibility() == View.VISIBLE
				&& TextUtils.isEmpty(ed_bajl_zjnum.getText().toString())) {
			PromptManager.showToast(this, "请输入您要变更的证件号码！");
		} else {
			try {
				// IDCardValidate returns an empty string for a valid number and a message
				// otherwise. The message is shown and submission stops.
				if (ed_bajl_zjnum.getVisibility() == View.VISIBLE) {
					idcard_mess = ExcelCreateUserAction
							.IDCardValidate(ed_bajl_zjnum.getText().toString());
					if (!TextUtils.isEmpty(idcard_mess)) {
						Toast.makeText(
								this,
								ExcelCreateUserAction
										.IDCardValidate(ed_bajl_zjnum.getText()
												.toString()), Toast.LENGTH_SHORT)
								.show();
						return;
					}
				}
			} catch (ParseException e) {
				// A ParseException is only logged, and validation continues as if the number
				// passed.
				e.printStackTrace();
			}
			if (ed_bajl_phone.getVisibility() == View.VISIBLE
					&& TextUtils.isEmpty(ed_bajl_phone.getText().toString())) {
				PromptManager.showToast(this, "请输入您要变更的联系电话！");
			} else if (ed_bajl_phone.getVisibility() == View.VISIBLE
					&& !Tools.isMobileNO(ed_bajl_phone.getText().toString())) {
				PromptManager.showToast(this, "电话格式不正确！");
			} else if (ed_bajl_email.getVisibility() == View.VISIBLE
					&& TextUtils.isEmpty(ed_bajl_email.getText().toString())) {
				PromptManager.showToast(this, "请输入您要变更的电子邮箱！");
			} else if (ed_bajl_email.getVisibility() == View.VISIBLE
					&& !Tools.isEmail(ed_bajl_email.getText().toString())) {
				PromptManager.showToast(this, "邮箱格式不正确！");
			}
			else if (li_bajl_change.getVisibility() == View.VISIBLE
					&& (zheng_int == 0 || fan_int == 0)) {
				PromptManager.showToast(this, "请输入您要变更的证件照！");
			} else {
				// Name and ID number are coupled. Opening either editor needs the other to have
				// text and both photos set. For example, a new name with the ID editor closed
				// finds "" there (cleared by the toggle) and is rejected.
				if (ed_bajl_name.getVisibility() == View.VISIBLE) {
					if (TextUtils.isEmpty(ed_bajl_zjnum.getText().toString())) {
						PromptManager.showToast(this, "请输入您要变更的证件号码！");
						return;
					} else {
						if (zheng_int == 0 || fan_int == 0) {
							PromptManager.showToast(this, "请选择您要变更的证件照！");
							return;
						}
					}
				}
				if (ed_bajl_zjnum.getVisibility() == View.VISIBLE) {
					if (TextUtils.isEmpty(ed_bajl_name.getText().toString())) {
						PromptManager.showToast(this, "请输入您要变更的经理姓名！");
						return;
					} else {
						if (zheng_int == 0 || fan_int == 0) {
							PromptManager.showToast(this, "请输入您要变更的证件照！");
							return;
						}
					}
				}
				// Saved before navigation, so the next screen can read the bz_jl_* preferences.
				// aid is always forwarded, and the back data plus "FromPer"="1" only when present.
				savedata();
				Intent intent = new Intent(this, BACaiWuActivity.class);
				intent.putExtra("aid", aid);
				if (PerGsBeiAnBackMessData != null) {
					intent.putExtra("PerGsBeiAnBackMessData",
							PerGsBeiAnBackMessData);
					intent.putExtra("FromPer", "1");
				}
				startActivity(intent);
			}
		}
	}

	/**
	 * Every key is written on every call. Hidden editors write "", so values left from an earlier
	 * visit are overwritten. The ID-type key is always "".
	 */
	public void savedata() {
		if (ed_bajl_name.getVisibility() == View.VISIBLE) {
			PreferencesUtils.putString(this, "bz_jl_name", ed_bajl_name
					.getText().toString());
		} else {
			PreferencesUtils.putString(this, "bz_jl_name", "");
		}
		PreferencesUtils.putString(this, "bz_jl_zjtype", "");
		if (ed_bajl_zjnum.getVisibility() == View.VISIBLE) {
			PreferencesUtils.putString(this, "bz_jl_zjnum", ed_bajl_zjnum
					.getText().toString());
		} else {
			PreferencesUtils.putString(this, "bz_jl_zjnum", "");
		}
		if (ed_bajl_phone.getVisibility() == View.VISIBLE) {
			PreferencesUtils.putString(this, "bz_jl_mobil", ed_bajl_phone
					.getText().toString());
		} else {
			PreferencesUtils.putString(this, "bz_jl_mobil", "");
		}
		if (ed_bajl_email.getVisibility() == View.VISIBLE) {
			PreferencesUtils.putString(this, "bz_jl_email", ed_bajl_email
					.getText().toString());
		} else {
			PreferencesUtils.putString(this, "bz_jl_email", "");
		}

		// Photo values are kept only while the change panel is visible. Each may be a server URL,
		// a local path or "0".
		if (li_bajl_change.getVisibility() == View.VISIBLE) {
			PreferencesUtils.putString(this, "bz_jl_image1", pic1_str);
			PreferencesUtils.putString(this, "bz_jl_image2", pic2_str);
		} else {
			PreferencesUtils.putString(this, "bz_jl_image1", "");
			PreferencesUtils.putString(this, "bz_jl_image2", "");
		}
	}

	/**
	 * Both options start the same picker with request code 2: camera shown, at most 1 image, mode
	 * 1. onActivityResult matches that code.
	 */
	public void ShowTIShipic() {
		View v = LayoutInflater.from(this).inflate(R.layout.pop_camera1, null);
		TextView tv_takephoto = (TextView) v.findViewById(R.id.tv_takephoto);
		TextView tv_choosepic = (TextView) v.findViewById(R.id.tv_choosepic);
		TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
		final PopupWindow pop = new PopupWindow(v,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		pop.setFocusable(true);
		// An empty background drawable lets touches outside the popup dismiss it together with
		// setOutsideTouchable.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.showAtLocation(btn_bajl_frnext, Gravity.CENTER, 0, 0);

		tv_choosepic.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				int max_select_count = 1;
				int select_count_mode = 1;
				Intent intent = new Intent(BAJingLiActivity.this,
						MultiImageSelectorActivity.class);
				// 是否显示拍摄图片
				intent.putExtra("show_camera", true);
				// 最大可选择图片数量
				intent.putExtra("max_select_count", max_select_count);
				// 选择模式
				intent.putExtra("select_count_mode", select_count_mode);
				// 默认选择
				if (mSelectPath != null && mSelectPath.size() > 0) {
					intent.putExtra("default_list", mSelectPath);
				}
				startActivityForResult(intent, 2);
			}
		});
		tv_takephoto.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				int max_select_count = 1;
				int select_count_mode = 1;
				Intent intent = new Intent(BAJingLiActivity.this,
						MultiImageSelectorActivity.class);
				// 是否显示拍摄图片
				intent.putExtra("show_camera", true);
				// 最大可选择图片数量
				intent.putExtra("max_select_count", max_select_count);
				// 选择模式
				intent.putExtra("select_count_mode", select_count_mode);
				// 默认选择
				if (mSelectPath != null && mSelectPath.size() > 0) {
					intent.putExtra("default_list", mSelectPath);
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
		// Only picker results (request code 2) are handled. A cancelled pick leaves both slots
		// unchanged.
		if (requestCode == 2) {
			if (resultCode == RESULT_OK) {
				// 获取返回的图片列表
				mSelectPath = data.getStringArrayListExtra("select_result");
				StringBuilder sb = new StringBuilder();
				for (String p : mSelectPath) {
					sb.append(p);
					sb.append("\n");
				}
				// With max_select_count 1, only the first entry is used. The EXIF rotation is read
				// before decoding so the bitmap can be turned upright.
				String urlString = mSelectPath.get(0);
				int degree = Tools.readPictureDegree(urlString);
				// Cleared so the next picker launch gets no default selection.
				mSelectPath.clear();
				// The slot comes from imv_pic, set by the last replacement-image click. Setting
				// the flag and path here is what IsNull and savedata later read.
				if (imv_pic == 1) {
					zheng_int = 1;
					Bitmap bitmap = BitmapHelper.getImage(urlString);
					bitmap = Tools.rotaingImageView(degree, bitmap);
					imv_bajl_changepiuzheng.setImageBitmap(bitmap);
					iv_bajl_delzheng.setVisibility(View.VISIBLE);
					pic1_str = urlString;
				}
				if (imv_pic == 2) {
					fan_int = 1;
					Bitmap bitmap = BitmapHelper.getImage(urlString);
					bitmap = Tools.rotaingImageView(degree, bitmap);
					imv_bajl_changepiufan.setImageBitmap(bitmap);
					iv_bajl_delfan.setVisibility(View.VISIBLE);
					pic2_str = urlString;
				}
			} else {
				int s = mSelectPath.size();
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
}
