/*
 * Shows the finance-officer section of a filing record and collects the changes the user wants to
 * make to it. onCreate fills the screen from one of two sources. If the intent carries "FromPer",
 * a serialized PerGsBeiAnBackMessM is shown at once; otherwise a background thread posts to
 * HttpIp.BeiAnXQ, parses the reply with Gson, and hands the result to handler_get on the main
 * thread. Taps go through doClick, which shows or hides editors and manages the two ID-photo
 * slots. Photos come from the selector launched with request code 2 and are received in
 * onActivityResult. The next button runs IsNull, whose checks must all pass before savedata writes
 * the entries to preferences and BALianLuoActivity starts.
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
 * 备案中财务负责人信息界面
 */
public class BACaiWuActivity extends BaseActivity  {

	/**
	 * Editors for the new values. Being VISIBLE is what IsNull and savedata treat as "this field
	 * is being changed".
	 */
	private EditText ed_bacw_name;
	/**
	 * Read-only views for the current values: server data in showData, or the *_old fields in
	 * ShowBackData.
	 */
	private TextView tv_bacw_name, tv_bacw_zjtype, tv_bacw_zjnum, tv_bacw_phone,
			tv_bacw_email;
	private EditText ed_bacw_zjnum, ed_bacw_phone, ed_bacw_email;
	private ImageView imv_bacw_showpiuzheng, imv_bacw_showpiufan;
	/**
	 * li_bacw_change holds the two replacement-photo slots. Its visibility decides whether IsNull
	 * requires both photos and whether savedata stores their paths.
	 */
	private LinearLayout li_bacw_change, li_bacw_changepic;
	private LinearLayout li_bacw_name, li_bacw_zjnum, li_bacw_phone,
			li_bacw_email;
	private ImageView imv_bacw_changepiuzheng, imv_bacw_changepiufan;
	private ImageView iv_bacw_delzheng, iv_bacw_delfan;

	private Button btn_bacw_frnext;
	private LinearLayout li_bacw_tishi;
	/**
	 * Opened before getData runs, because the worker thread reads the "id" entry from it as uid.
	 */
	private SharedPreferences sp;
	private ProgressDialog pd_get;
	private ImageLoader mImageLoader;

	/**
	 * Set by the worker thread in getData, then read on the main thread after handler_get gets
	 * what 0. It stays null on the "FromPer" path, and doClick uses that null to pick the image
	 * source.
	 */
	private BeiAnMessM BeiAnMessData;
	private BeiAnMessM.BeiAnMessData info;

	// 身份证号校验结果
	private String idcard_mess;

	/**
	 * Non-null only when the activity was opened with "FromPer". doClick and IsNull use this to
	 * tell returned-data mode from fresh-fetch mode.
	 */
	private PerGsBeiAnBackMessM PerGsBeiAnBackMessData;
	private PerGsBeiAnBackMessM.PerGsBeiAnBackMessData info_back;
	/**
	 * Paths from the last selector result. onActivityResult clears it after use, so the selector
	 * normally gets no "default_list".
	 */
	private ArrayList<String> mSelectPath = new ArrayList<String>();
	/**
	 * Filing id from the launching intent. It is sent with the detail request and passed on to
	 * BALianLuoActivity.
	 */
	private String aid;
	// 正面/反面证件照是否已有图片，1有，0无
	private int zheng_int, fan_int;
	// 标示点击的是哪张照片，1正面，2反面
	private int imv_pic;
	// 拍照的路径
	private String pic1_str, pic2_str;

	/**
	 * init must run before either branch, because both ShowBackData and showData write into the
	 * views it looks up.
	 */
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_bacai_wu);
		changTitle("备案");

		AddActivity(this);
		back();
		aid = getIntent().getStringExtra("aid");
		sp = getSharedPreferences("zhihui", Context.MODE_PRIVATE);
		init();

		// A non-empty "FromPer" extra means returned data was handed over, so no network call is
		// made. ShowBackData runs on this thread and dismisses the dialog shown just before it.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("FromPer"))) {
			PerGsBeiAnBackMessData = (PerGsBeiAnBackMessM) getIntent()
					.getSerializableExtra("PerGsBeiAnBackMessData");

			pd_get = new ProgressDialog(this);
			pd_get.setMessage("获取数据中...");
			pd_get.setCanceledOnTouchOutside(false);
			pd_get.show();
			ShowBackData();
		} else {
			getData();
		}

	}

	/**
	 * 初始化控件
	 */
	public void init() {
		mImageLoader = new ImageLoader(this);
		tv_bacw_name = (TextView) findViewById(R.id.tv_bacw_name);
		ed_bacw_name = (EditText) findViewById(R.id.ed_bacw_name);
		li_bacw_name = (LinearLayout) findViewById(R.id.li_bacw_name);
		tv_bacw_zjtype = (TextView) findViewById(R.id.tv_bacw_zjtype);
		tv_bacw_zjnum = (TextView) findViewById(R.id.tv_bacw_zjnum);
		li_bacw_zjnum = (LinearLayout) findViewById(R.id.li_bacw_zjnum);
		ed_bacw_zjnum = (EditText) findViewById(R.id.ed_bacw_zjnum);
		tv_bacw_phone = (TextView) findViewById(R.id.tv_bacw_phone);
		ed_bacw_phone = (EditText) findViewById(R.id.ed_bacw_phone);
		li_bacw_phone = (LinearLayout) findViewById(R.id.li_bacw_phone);
		tv_bacw_email = (TextView) findViewById(R.id.tv_bacw_email);
		ed_bacw_email = (EditText) findViewById(R.id.ed_bacw_email);
		li_bacw_email = (LinearLayout) findViewById(R.id.li_bacw_email);
		imv_bacw_showpiuzheng = (ImageView) findViewById(R.id.imv_bacw_showpiuzheng);
		imv_bacw_showpiufan = (ImageView) findViewById(R.id.imv_bacw_showpiufan);
		li_bacw_changepic = (LinearLayout) findViewById(R.id.li_bacw_changepic);
		li_bacw_change = (LinearLayout) findViewById(R.id.li_bacw_change);
		imv_bacw_changepiuzheng = (ImageView) findViewById(R.id.imv_bacw_changepiuzheng);
		imv_bacw_changepiufan = (ImageView) findViewById(R.id.imv_bacw_changepiufan);
		iv_bacw_delzheng = (ImageView) findViewById(R.id.iv_bacw_delzheng);
		iv_bacw_delfan = (ImageView) findViewById(R.id.iv_bacw_delfan);
		li_bacw_tishi = (LinearLayout) findViewById(R.id.li_bacw_tishi);
		// 下一步
		btn_bacw_frnext = (Button) findViewById(R.id.btn_bacw_frnext);

	}

	/**
	 * 获取数据
	 */
	public void getData() {
		// The dialog is created before the thread starts, so handler_get can always find a
		// non-null pd_get to dismiss.
		pd_get = new ProgressDialog(this);
		pd_get.setMessage("获取数据中...");
		pd_get.setCanceledOnTouchOutside(false);
		pd_get.show();
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					// Request body: filing id, user id from preferences, and a token derived by
					// JIaMiUtils.encrypt32 from JIaMiUtils.time, sent together with that time.
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("aid", aid);
					params.put("uid", sp.getString("id", ""));
					params.put("time", JIaMiUtils.time);
					params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time
							+ ""));

					String jsonStr = NetUtils.sendByClientPost(
							HttpIp.BeiAnXQ, params);
					// An empty reply and any exception both end as what 1. The handler only closes
					// the dialog for that, so the screen stays blank and no toast appears.
					if (TextUtils.isEmpty(jsonStr)) {
						handler_get.sendEmptyMessage(1);
					} else {
						Gson gson = new Gson();
						BeiAnMessData = gson.fromJson(jsonStr,
								BeiAnMessM.class);
						// Only code "1" counts as success. Any other code sends what 2 with the
						// server's message text for a toast.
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
					handler_get.sendEmptyMessage(1);
				}
			}
		};
		thread.start();
	}

	/**
	 * Built during field initialisation on the main thread, so the handler delivers messages there
	 * and showData can touch views.
	 */
	private Handler handler_get = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Runs first for every message, so the loading dialog closes on success, failure and
			// server error alike.
			if (pd_get.isShowing())
				pd_get.dismiss();
			switch (msg.what) {
			case 0:
				showData();
				break;
			case 2:
				PromptManager.showToast(BACaiWuActivity.this,
						(String) msg.obj);
				break;
			default:
				break;
			}
		};
	};

	/**
	 * 显示数据
	 */
	private void showData() {
		// Any exception here, such as a null data block, is swallowed and leaves the views in
		// their layout state.
		try {
			info = BeiAnMessData.getData();

			tv_bacw_name.setText(info.getFinance_name());
			// The ID type is always shown as a national ID card, whatever the server sent.
			tv_bacw_zjtype.setText("身份证");
			tv_bacw_zjnum.setText(info.getFinance_papers_num());
			// Empty phone or email shows the Params.noString placeholder, while empty images leave
			// the view untouched.
			if (!TextUtils.isEmpty(info.getFinance_mobile())) {
				tv_bacw_phone.setText(info.getFinance_mobile());
			} else {
				tv_bacw_phone.setText(Params.noString);
			}
			if (!TextUtils.isEmpty(info.getFinance_email())) {
				tv_bacw_email.setText(info.getFinance_email());
			} else {
				tv_bacw_email.setText(Params.noString);
			}
			if (!TextUtils.isEmpty(info.getFinance_papers_img1())) {
				mImageLoader.DisplayImage(info.getFinance_papers_img1(),
						imv_bacw_showpiuzheng, false);
			}
			if (!TextUtils.isEmpty(info.getFinance_papers_img2())) {
				mImageLoader.DisplayImage(info.getFinance_papers_img2(),
						imv_bacw_showpiufan, false);
			}
		} catch (Exception e) {

		}

	}

	/**
	 * 显示返回数据
	 */
	public void ShowBackData() {

		// Each field uses two rules. A value counts only if it is non-empty and not the string
		// "0". The *_old value goes to the read-only TextView, and the new value opens and
		// pre-fills the editor, so a field the user asked to change comes back already in edit
		// mode.
		info_back = PerGsBeiAnBackMessData.getData();

		if (!TextUtils.isEmpty(info_back.getFinance_name_old())
				&& !"0".equals(info_back.getFinance_name_old())) {
			tv_bacw_name.setText(info_back.getFinance_name_old());
		}
		if (!TextUtils.isEmpty(info_back.getFinance_name())
				&& !"0".equals(info_back.getFinance_name())) {
			ed_bacw_name.setVisibility(View.VISIBLE);
			ed_bacw_name.setText(info_back.getFinance_name());
		}
		// 财务负责人证件号码为空的判断
		if (!TextUtils.isEmpty(info_back.getFinance_papers_num_old())
				&& !"0".equals(info_back.getFinance_papers_num_old())) {
			tv_bacw_zjnum.setText(info_back.getFinance_papers_num_old());
		}
		if (!TextUtils.isEmpty(info_back.getFinance_papers_num())
				&& !"0".equals(info_back.getFinance_papers_num())) {
			ed_bacw_zjnum.setVisibility(View.VISIBLE);
			ed_bacw_zjnum.setText(info_back.getFinance_papers_num());
		}

		if (!TextUtils.isEmpty(info_back.getFinance_mobile_old())
				&& !"0".equals(info_back.getFinance_mobile_old())) {
			tv_bacw_phone.setText(info_back.getFinance_mobile_old());
		}
		if (!TextUtils.isEmpty(info_back.getFinance_mobile())
				&& !"0".equals(info_back.getFinance_mobile())) {
			ed_bacw_phone.setVisibility(View.VISIBLE);
			ed_bacw_phone.setText(info_back.getFinance_mobile());
		}
		if (!TextUtils.isEmpty(info_back.getFinance_email_old())
				&& !"0".equals(info_back.getFinance_email_old())) {
			tv_bacw_email.setText(info_back.getFinance_email_old());
		}
		if (!TextUtils.isEmpty(info_back.getFinance_email())
				&& !"0".equals(info_back.getFinance_email())) {
			ed_bacw_email.setVisibility(View.VISIBLE);
			ed_bacw_email.setText(info_back.getFinance_email());
		}

		// Old photos fill the display views, with the same check as showData but without the "0"
		// rule.
		if (!TextUtils.isEmpty(info_back.getFinance_papers_img1_old())) {
			mImageLoader.DisplayImage(info_back.getFinance_papers_img1_old(),
					imv_bacw_showpiuzheng, false);
		}
		if (!TextUtils.isEmpty(info_back.getFinance_papers_img2_old())) {
			mImageLoader.DisplayImage(info_back.getFinance_papers_img2_old(),
					imv_bacw_showpiufan, false);
		}
		// A returned new photo marks its slot as filled (flag 1) and stores its URL in pic1_str or
		// pic2_str. Tapping the slot then previews the photo instead of opening the picker, and
		// savedata stores that URL again if nothing changes.
		if (!TextUtils.isEmpty(info_back.getFinance_papers_img1())) {
			iv_bacw_delzheng.setVisibility(View.VISIBLE);
			// 显示修改图片
			li_bacw_change.setVisibility(View.VISIBLE);
			zheng_int = 1;
			pic1_str = info_back.getFinance_papers_img1();
			mImageLoader.DisplayImage(info_back.getFinance_papers_img1(),
					imv_bacw_changepiuzheng, false);
		}
		if (!TextUtils.isEmpty(info_back.getFinance_papers_img2())) {
			iv_bacw_delfan.setVisibility(View.VISIBLE);
			// 显示修改图片
			li_bacw_change.setVisibility(View.VISIBLE);
			fan_int = 1;
			pic2_str = info_back.getFinance_papers_img2();
			mImageLoader.DisplayImage(info_back.getFinance_papers_img2(),
					imv_bacw_changepiufan, false);
		}

		// Closes the dialog that onCreate showed just before this synchronous call.
		if (pd_get.isShowing())
			pd_get.dismiss();

	}

	/**
	 * Central click dispatcher, keyed by view id.
	 */
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.li_bacw_name:
			// Each row toggles its editor and first clears its text. Reopening an editor always
			// starts empty, and a hidden editor holds no stale text that IsNull's cross-checks
			// could read.
			ed_bacw_name.setText("");
			if (ed_bacw_name.getVisibility() == View.VISIBLE) {
				ed_bacw_name.setVisibility(View.GONE);
			} else {
				ed_bacw_name.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.li_bacw_zjnum:
			ed_bacw_zjnum.setText("");
			if (ed_bacw_zjnum.getVisibility() == View.VISIBLE) {
				ed_bacw_zjnum.setVisibility(View.GONE);
			} else {
				ed_bacw_zjnum.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.li_bacw_phone:
			ed_bacw_phone.setText("");
			if (ed_bacw_phone.getVisibility() == View.VISIBLE) {
				ed_bacw_phone.setVisibility(View.GONE);
			} else {
				ed_bacw_phone.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.li_bacw_email:
			ed_bacw_email.setText("");
			if (ed_bacw_email.getVisibility() == View.VISIBLE) {
				ed_bacw_email.setVisibility(View.GONE);
			} else {
				ed_bacw_email.setVisibility(View.VISIBLE);
			}
			break;
		// Enlarges the current front photo: the server's img1 when fetched, or the *_old URL when
		// in returned-data mode.
		case R.id.imv_bacw_showpiuzheng:
			if (BeiAnMessData != null && BeiAnMessData.getData() != null) {
				if (!TextUtils.isEmpty(BeiAnMessData.getData()
						.getFinance_papers_img1())) {
					yulanpic(BeiAnMessData.getData().getFinance_papers_img1());
				}
			}
			if (PerGsBeiAnBackMessData != null) {
				if (!TextUtils
						.isEmpty(PerGsBeiAnBackMessData.getData()
								.getFinance_papers_img1_old())) {
					yulanpic(PerGsBeiAnBackMessData.getData()
							.getFinance_papers_img1_old());
				}
			}
			break;
		case R.id.imv_bacw_showpiufan:
			// 显示大图
			if (BeiAnMessData != null && BeiAnMessData.getData() != null) {
				if (!TextUtils.isEmpty(BeiAnMessData.getData()
						.getFinance_papers_img2())) {
					yulanpic(BeiAnMessData.getData().getFinance_papers_img2());
				}
			}
			if (PerGsBeiAnBackMessData != null) {
				if (!TextUtils
						.isEmpty(PerGsBeiAnBackMessData.getData()
								.getFinance_papers_img2_old())) {
					yulanpic(PerGsBeiAnBackMessData.getData()
							.getFinance_papers_img2_old());
				}
			}
			break;
		case R.id.li_bacw_changepic:
			// Toggling the photo section clears both slots first (flags 0, paths "0", placeholder
			// background). Showing or hiding it always starts with no photos, so IsNull will
			// require both again.
			zheng_int = 0;
			pic1_str = "0";
			imv_bacw_changepiuzheng
					.setBackgroundResource(R.drawable.shangchuan);
			imv_bacw_changepiuzheng.setImageBitmap(null);
			imv_bacw_changepiufan.setImageBitmap(null);
			// 隐藏x
			iv_bacw_delzheng.setVisibility(View.GONE);

			fan_int = 0;
			pic2_str = "0";
			imv_bacw_changepiufan.setBackgroundResource(R.drawable.shangchuan);
			// 隐藏x
			iv_bacw_delfan.setVisibility(View.GONE);
			if (li_bacw_change.getVisibility() == View.VISIBLE) {
				li_bacw_change.setVisibility(View.GONE);
				li_bacw_tishi.setVisibility(View.GONE);
			} else {
				li_bacw_change.setVisibility(View.VISIBLE);
				li_bacw_tishi.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.imv_bacw_changepiuzheng:
			// Records the front slot before anything else, so onActivityResult knows which slot
			// the picked image belongs to.
			imv_pic = 1;
			// Fresh-fetch mode: preview pic1_str if it is a real path (non-empty and not "0"),
			// otherwise open the picker.
			if (PerGsBeiAnBackMessData == null) {
				// 正面照
				if (!TextUtils.isEmpty(pic1_str) && !"0".equals(pic1_str)) {
					yulanpic(pic1_str);
				} else {
					ShowTIShipic();
				}
			} else {
				// Returned-data mode: flag 1 means the slot holds a photo. It previews pic1_str,
				// or falls back to the returned img1 URL when pic1_str is empty or "0". Flag 0
				// opens the picker.
				if (zheng_int == 1) {
					// 已有图片，查看大图
					if (!TextUtils.isEmpty(pic1_str)
							&& !"0".equals(pic1_str)) {
						if (!TextUtils.isEmpty(pic1_str)
								&& !"0".equals(pic1_str)) {
							yulanpic(pic1_str);
						}
					} else {
						yulanpic(PerGsBeiAnBackMessData.getData()
								.getFinance_papers_img1());
					}
				} else {
					// 第一次点击拍照
					ShowTIShipic();
				}
			}
			break;
		case R.id.iv_bacw_delzheng:
			// Removing a photo resets the flag and sets the path to "0", the same marker
			// ShowBackData and the slot taps treat as "no image".
			zheng_int = 0;
			pic1_str = "0";
			imv_bacw_changepiuzheng.setImageBitmap(null);
			imv_bacw_changepiuzheng
					.setBackgroundResource(R.drawable.shangchuan);
			iv_bacw_delzheng.setVisibility(View.GONE);
			break;
		case R.id.imv_bacw_changepiufan:
			// Same flow as the front slot, for the back photo (imv_pic 2, fan_int, pic2_str).
			imv_pic = 2;
			if (PerGsBeiAnBackMessData == null) {
				if (!TextUtils.isEmpty(pic2_str) && !"0".equals(pic2_str)) {
					yulanpic(pic2_str);
				} else {
					ShowTIShipic();
				}
			} else {
				if (fan_int == 1) {
					// 已有图片，查看大图
					if (!TextUtils.isEmpty(pic2_str)
							&& !"0".equals(pic2_str)) {
						if (!TextUtils.isEmpty(pic2_str)
								&& !"0".equals(pic2_str)) {
							yulanpic(pic2_str);
						}
					} else {
						yulanpic(PerGsBeiAnBackMessData.getData()
								.getFinance_papers_img2());
					}
				} else {
					// 第一次点击拍照
					ShowTIShipic();
				}
			}
			break;
		case R.id.iv_bacw_delfan:
			fan_int = 0;
			pic2_str = "0";
			imv_bacw_changepiufan.setImageBitmap(null);
			imv_bacw_changepiufan.setBackgroundResource(R.drawable.shangchuan);
			iv_bacw_delfan.setVisibility(View.GONE);
			break;
		case R.id.btn_bacw_frnext:
			// 下一步先判断
			IsNull();
			break;
		default:
			break;
		}
	}

	/**
	 * 是否空值判断
	 */
	public void IsNull() {
		// Checks run in a fixed order and stop at the first failure with one toast. Fields whose
		// editor is hidden are skipped, as they are not being changed.
		if (ed_bacw_name.getVisibility() == View.VISIBLE) {
			if (TextUtils.isEmpty(ed_bacw_name.getText().toString())) {
				PromptManager.showToast(BACaiWuActivity.this,
						"请输入您要变更的财务负责人姓名！");
				return;
			}
		}

		if (ed_bacw_name.getVisibility() == View.VISIBLE) {
			if (!TextUtils.isEmpty(ed_bacw_name.getText().toString())
					&& !Tools.ishanzi(ed_bacw_name.getText().toString())) {
				PromptManager.showToast(BACaiWuActivity.this, "请输入汉字姓名！");
				return;
			}
		}

		if (ed_bacw_zjnum.getVisibility() == View.VISIBLE) {
			if (TextUtils.isEmpty(ed_bacw_zjnum.getText().toString())) {
				PromptManager.showToast(BACaiWuActivity.this,
						"请输入您要变更的证件号码！");
				return;
			}
		}

		try {
			if (ed_bacw_zjnum.getVisibility() == View.VISIBLE) {
				// 验证证件号码
				idcard_mess = ExcelCreateUserAction.IDCardValidate(ed_bacw_zjnum
						.getText().toString());
				if (!TextUtils.isEmpty(idcard_mess)) {
					Toast.makeText(
							BACaiWuActivity.this,
							ExcelCreateUserAction.IDCardValidate(ed_bacw_zjnum
									.getText().toString()), Toast.LENGTH_SHORT)
							.show();
					return;
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		if (ed_bacw_phone.getVisibility() == View.VISIBLE) {
			if (TextUtils.isEmpty(ed_bacw_phone.getText().toString())) {
				PromptManager.showToast(BACaiWuActivity.this,
						"请输入您要变更的联系电话！");
				return;
			}
		}

		if (ed_bacw_phone.getVisibility() == View.VISIBLE) {
			if (!Tools.isMobileNO(ed_bacw_phone.getText().toString())) {
				PromptManager.showToast(BACaiWuActivity.this, "电话格式不正确！");
				return;
			}
		}

		if (ed_bacw_email.getVisibility() == View.VISIBLE) {
			if (TextUtils.isEmpty(ed_bacw_email.getText().toString())) {
				PromptManager.showToast(BACaiWuActivity.this,
						"请输入您要变更的电子邮箱！");
				return;
			}
		}

		if (ed_bacw_email.getVisibility() == View.VISIBLE) {
			if (!Tools.isEmail(ed_bacw_email.getText().toString())) {
				PromptManager.showToast(BACaiWuActivity.this, "邮箱格式不正确！");
				return;
			}
		}

		if (li_bacw_change.getVisibility() == View.VISIBLE) {
			// An open photo section requires both sides. For example, one picked front photo with
			// zheng_int 1 and fan_int 0 still fails.
			if (zheng_int == 0 || fan_int == 0) {
				PromptManager.showToast(BACaiWuActivity.this,
						"请输入您要变更的证件照！");
				return;
			}
		}

		// Name and ID number must change together with both photos. Example: the name row is
		// opened and "张三" is typed, but the ID editor stays hidden. Its text was cleared by the
		// toggle, so this check fails with the ID-number prompt.
		if (ed_bacw_name.getVisibility() == View.VISIBLE) {
			if (TextUtils.isEmpty(ed_bacw_zjnum.getText().toString())) {
				PromptManager.showToast(BACaiWuActivity.this,
						"请输入您要变更的证件号码！");
				return;
			}
			if (zheng_int == 0 || fan_int == 0) {
				PromptManager.showToast(BACaiWuActivity.this,
						"请选择您要变更的证件照！");
				return;
			}
		}

		// The reverse rule: changing the ID number requires a name and both photos.
		if (ed_bacw_zjnum.getVisibility() == View.VISIBLE) {
			if (TextUtils.isEmpty(ed_bacw_name.getText().toString())) {
				PromptManager.showToast(BACaiWuActivity.this,
						"请输入您要变更的财务负责人姓名！");
				return;
			}
			if (zheng_int == 0 || fan_int == 0) {
				PromptManager.showToast(BACaiWuActivity.this,
						"请输入您要变更的证件照！");
				return;
			}
		}

		// Entries are saved before the next screen starts. In returned-data mode, the returned
		// object and "FromPer" are passed on, so the next step can also pre-fill itself.
		savedata();
		Intent intent = new Intent(this, BALianLuoActivity.class);
		intent.putExtra("aid", aid);
		if (PerGsBeiAnBackMessData != null) {
			intent.putExtra("PerGsBeiAnBackMessData", PerGsBeiAnBackMessData);
			intent.putExtra("FromPer", "1");
		}
		startActivity(intent);
	}

	/**
	 * 数据暂存
	 */
	public void savedata() {
		// 判断显示
		if (ed_bacw_name.getVisibility() == View.VISIBLE) {
			PreferencesUtils.putString(this, "bz_cw_name", ed_bacw_name
					.getText().toString());
		} else {
			PreferencesUtils.putString(this, "bz_cw_name", "");
		}
		// 暂时不管
		PreferencesUtils.putString(this, "bz_cw_zjtype", "");
		if (ed_bacw_zjnum.getVisibility() == View.VISIBLE) {
			PreferencesUtils.putString(this, "bz_cw_zjnum", ed_bacw_zjnum
					.getText().toString());
		} else {
			PreferencesUtils.putString(this, "bz_cw_zjnum", "");
		}
		if (ed_bacw_phone.getVisibility() == View.VISIBLE) {
			PreferencesUtils.putString(this, "bz_cw_mobil", ed_bacw_phone
					.getText().toString());
		} else {
			PreferencesUtils.putString(this, "bz_cw_mobil", "");
		}
		if (ed_bacw_email.getVisibility() == View.VISIBLE) {
			PreferencesUtils.putString(this, "bz_cw_email", ed_bacw_email
					.getText().toString());
		} else {
			PreferencesUtils.putString(this, "bz_cw_email", "");
		}
		if (li_bacw_change.getVisibility() == View.VISIBLE) {
			// Stored paths may be a local file path, a URL from returned data, or "0" after a
			// photo was removed.
			PreferencesUtils.putString(this, "bz_cw_image1", pic1_str);
			PreferencesUtils.putString(this, "bz_cw_image2", pic2_str);
		} else {
			PreferencesUtils.putString(this, "bz_cw_image1", "");
			PreferencesUtils.putString(this, "bz_cw_image2", "");
		}
	}

	@SuppressWarnings("deprecation")
	public void ShowTIShipic() {
		View v0 = LayoutInflater.from(this).inflate(R.layout.pop_camera1, null);
		TextView tv_takephoto = (TextView) v0.findViewById(R.id.tv_takephoto);
		TextView tv_choosepic = (TextView) v0.findViewById(R.id.tv_choosepic);
		TextView tv_cancel = (TextView) v0.findViewById(R.id.tv_cancel);
		final PopupWindow pop = new PopupWindow(v0,
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// 获取焦点,这样就可以响应返回键
		pop.setFocusable(true);
		// The background drawable is set together with focus and outside-touch, so the popup can
		// be closed by the back key or a tap outside.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.showAtLocation(btn_bacw_frnext, Gravity.CENTER, 0, 0);
		tv_choosepic.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				int selectedMode = 1;
				Intent intent = new Intent(BACaiWuActivity.this,
						MultiImageSelectorActivity.class);
				// 是否显示调用相机拍照
				intent.putExtra("show_camera",
						true);
				// 最大图片选择数量
				intent.putExtra("max_select_count",
						1);
				// 设置模式
				intent.putExtra("select_count_mode",
						selectedMode);
				// 默认选择
				if (mSelectPath != null && mSelectPath.size() > 0) {
					intent.putExtra("default_list",
							mSelectPath);
				}
				// Request code 2 is the only code that onActivityResult handles.
				startActivityForResult(intent, 2);

			}
		});

		tv_takephoto.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				int selectedMode = 1;
				Intent intent = new Intent(BACaiWuActivity.this,
						MultiImageSelectorActivity.class);
				// 是否显示调用相机拍照
				intent.putExtra("show_camera",
						true);
				// 最大图片选择数量
				intent.putExtra("max_select_count",
						1);
				// 设置模式
				intent.putExtra("select_count_mode",
						selectedMode);
				// 默认选择
				if (mSelectPath != null && mSelectPath.size() > 0) {
					intent.putExtra("default_list",
							mSelectPath);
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

		// The result is expected to carry "select_result" with at least one path, and only the
		// first path is used.
		if (requestCode == 2) {
			if (resultCode == RESULT_OK) {
				// 获取返回的图片列表
				mSelectPath = data
						.getStringArrayListExtra("select_result");
				StringBuilder sb = new StringBuilder();
				for (String p : mSelectPath) {
					sb.append(p);
					sb.append("\n");
				}
				// 这是专门选择一张的
				String urlString = mSelectPath.get(0);
				// The EXIF rotation is read from the file before decoding. The bitmap is then
				// turned by that many degrees, so the preview is upright.
				int degree = Tools.readPictureDegree(urlString);
				// Clearing the list stops the next picker launch from being given a default
				// selection.
				mSelectPath.clear();
				// imv_pic, set by the last slot tap, picks which slot gets the bitmap, the flag 1
				// and the local path.
				if (imv_pic == 1) {
					zheng_int = 1;
					Bitmap bitmap = BitmapHelper.getImage(urlString);
					bitmap = Tools.rotaingImageView(degree, bitmap);
					imv_bacw_changepiuzheng.setImageBitmap(bitmap);
					// 显示x
					iv_bacw_delzheng.setVisibility(View.VISIBLE);
					pic1_str = urlString;
				}
				if (imv_pic == 2) {
					fan_int = 1;
					Bitmap bitmap = BitmapHelper.getImage(urlString);
					bitmap = Tools.rotaingImageView(degree, bitmap);
					imv_bacw_changepiufan.setImageBitmap(bitmap);
					// 显示x
					iv_bacw_delfan.setVisibility(View.VISIBLE);
					pic2_str = urlString;
				}
			} else {
				mSelectPath.size();
			}
		}
	}

	/**
	 * 身份证验证
	 * 
	 * @param ed
	 */
	public void IsCard(EditText ed) {
	}

	/**
	 * 跳转大图显示
	 * @param path 图片网络地址或本地路径
	 */
	public void yulanpic(String path) {
		// 图片点击预览
		if (path.contains("http://")) {
			String[] aStrings = new String[] { path };
			Intent intent1 = new Intent(this, ImagePagerActivity.class);
			intent1.putExtra("image_urls", aStrings);
			intent1.putExtra("image_index", 0);
			startActivity(intent1);
		} else {
			String[] aStrings = new String[] { "file://" + path };
			Intent intent1 = new Intent(this, ImagePagerActivity.class);
			intent1.putExtra("image_urls", aStrings);
			intent1.putExtra("image_index", 0);
			startActivity(intent1);
		}
	}

}
