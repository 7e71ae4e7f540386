/*
 * Collects a name, an ID number, a mobile number, an email and two picked images, checks them,
 * stores them under "ba_sousuojs_*" preference keys and opens BASearchJingLiActivity, passing on
 * the "qid" and "aid" extras it was started with. Every click goes through onClick. The shared
 * field imv_pic records which image slot the next picker result should fill. pic1_str and pic2_str
 * hold the chosen paths, and null, empty or "0" means no image. IsNull picks one of three
 * outcomes: all fields filled (validate, then save), all fields empty (save blanks and skip), or
 * anything in between (prompt the user).
 */
package com.example.zhihuiluolongkehu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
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

import com.geniusgithub.lazyloaddemo.util.ExcelCreateUserAction;
import com.selnolin.utils.BitmapHelper;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.PromptManager;
import com.selnolin.utils.Tools;

import java.text.ParseException;
import java.util.ArrayList;

import me.nereo.multiimageselector.library.MultiImageSelectorActivity;

import uk.co.senab.photoview.demo.ImagePagerActivity;

public class BASearchJianShiActivity extends BaseActivity implements OnClickListener {

	private EditText ec_js_name, ec_js_phone, ec_js_phonereal, ec_js_email;
	private ImageView imv_js_zheng, imv_js_fan;
	private ImageView iv_js_del, iv_js_delfan;
	private Button btn_cw_next;
	/**
	 * Slot for the next picker result: 1 fills imv_js_zheng and pic1_str, 2 fills imv_js_fan and
	 * pic2_str. onClick sets it just before ShowTIShipic, and onActivityResult reads it.
	 */
	private int imv_pic;
	/**
	 * Null, empty or "0" all mean no image is set. The delete buttons write "0". Otherwise the
	 * value is a local file path from the picker.
	 */
	private String pic1_str, pic2_str;

	/**
	 * Passed as "default_list" when it is non-empty. onActivityResult clears it after reading each
	 * result, so a later picker normally opens with nothing preselected.
	 */
	private ArrayList<String> mSelectPath = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_jianshi);
		AddActivity(BASearchJianShiActivity.this);
		changTitle("备案");
		back();
		init();
	}

	private LinearLayout in_jstitle, imv_js_name;

	/**
	 * Must run after setContentView, because every findViewById here needs the inflated layout. It
	 * ends by wiring the click listeners, so no click can reach onClick before the fields are
	 * assigned.
	 */
	public void init() {
		in_jstitle = (LinearLayout) findViewById(R.id.in_jstitle);
		in_jstitle.setVisibility(View.VISIBLE);
		imv_js_name = (LinearLayout) findViewById(R.id.imv_js_name);
		imv_js_name.setVisibility(View.GONE);

		ec_js_name = (EditText) findViewById(R.id.ec_js_name);
		ec_js_phone = (EditText) findViewById(R.id.ec_js_phone);
		ec_js_phonereal = (EditText) findViewById(R.id.ec_js_phonereal);
		ec_js_email = (EditText) findViewById(R.id.ec_js_email);
		imv_js_zheng = (ImageView) findViewById(R.id.imv_js_zheng);
		imv_js_fan = (ImageView) findViewById(R.id.imv_js_fan);

		iv_js_del = (ImageView) findViewById(R.id.iv_js_del);
		iv_js_delfan = (ImageView) findViewById(R.id.iv_js_delfan);
		// The view with id btn_js_next is kept as btn_cw_next. It is also the anchor view that
		// ShowTIShipic uses to show its popup.
		btn_cw_next = (Button) findViewById(R.id.btn_js_next);
		btn_cw_next.setVisibility(View.VISIBLE);

		setlistener();
	}

	public void setlistener() {
		imv_js_zheng.setOnClickListener(this);
		imv_js_fan.setOnClickListener(this);
		iv_js_del.setOnClickListener(this);
		iv_js_delfan.setOnClickListener(this);
		btn_cw_next.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_js_next:
			IsNull();
			break;
		case R.id.imv_js_zheng:
			// An empty slot opens the source chooser. A filled slot opens the full-screen preview
			// instead, so replacing an image first needs the delete icon.
			if (TextUtils.isEmpty(pic1_str) || "0".equals(pic1_str)) {
				imv_pic = 1;
				ShowTIShipic();
			} else {
				yulanpic(pic1_str);
			}
			break;
		case R.id.iv_js_del:
			// Writes "0" rather than null, which both the empty checks here and IsNull treat as no
			// image. It also restores the placeholder background and hides the delete icon.
			pic1_str = "0";
			imv_js_zheng.setImageBitmap(null);
			imv_js_zheng.setBackgroundResource(R.drawable.shangchuan);
			iv_js_del.setVisibility(View.GONE);
			break;
		case R.id.imv_js_fan:
			if (TextUtils.isEmpty(pic2_str) || "0".equals(pic2_str)) {
				imv_pic = 2;
				ShowTIShipic();
			} else {
				yulanpic(pic2_str);
			}
			break;
		case R.id.iv_js_delfan:
			pic2_str = "0";
			imv_js_fan.setImageBitmap(null);
			imv_js_fan.setBackgroundResource(R.drawable.shangchuan);
			iv_js_delfan.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	// 判断是否有数据为空
	public void IsNull() {
		// Example: only the name filled. The all-filled test fails, and the all-empty test fails
		// too, so the user gets the toast. Only a form that is fully filled or fully blank moves
		// on.
		if (!TextUtils.isEmpty(ec_js_name.getText().toString())
				&& !TextUtils.isEmpty(ec_js_phone.getText().toString())
				&& !TextUtils.isEmpty(ec_js_phonereal.getText().toString())
				&& !TextUtils.isEmpty(ec_js_email.getText().toString())
				&& !TextUtils.isEmpty(pic1_str) && !("0".equals(pic1_str))
				&& !TextUtils.isEmpty(pic2_str) && !("0".equals(pic2_str))) {
			IsConform();
		} else if (TextUtils.isEmpty(ec_js_name.getText().toString())
				&& TextUtils.isEmpty(ec_js_phone.getText().toString())
				&& TextUtils.isEmpty(ec_js_phonereal.getText().toString())
				&& TextUtils.isEmpty(ec_js_email.getText().toString())
				&& (TextUtils.isEmpty(pic1_str) || "0".equals(pic1_str))
				&& (TextUtils.isEmpty(pic2_str) || "0".equals(pic2_str))) {
			// For an all-blank form, savedata stores blank text fields and the picture values as
			// they are. Then "ba_sousuojs_zjtype" is set back to "", replacing the "1" that
			// savedata wrote.
			savedata();
			PreferencesUtils.putString(this, "ba_sousuojs_zjtype", "");

		} else {
			PromptManager.showToast(BASearchJianShiActivity.this, "请完善您的信息！");
		}
	}

	// 判断信息是否合格
	public void IsConform() {
		// Checks run in order: name through Tools.ishanzi, then the ID number, then the mobile
		// number, then the email. The first failure shows its message and stops. A ParseException
		// from IDCardValidate is only logged, and the mobile check still follows.
		if (!Tools.ishanzi(ec_js_name.getText().toString())) {
			PromptManager.showToast(BASearchJianShiActivity.this, "请输入汉字姓名！");
		} else {
			try {
				String idcard_mess = ExcelCreateUserAction.IDCardValidate(ec_js_phone
						.getText().toString());
				// IDCardValidate returns a non-empty message when the number is rejected. That
				// message is shown as the toast text.
				if (!TextUtils.isEmpty(idcard_mess)) {
					Toast.makeText(
							BASearchJianShiActivity.this,
							ExcelCreateUserAction.IDCardValidate(ec_js_phone
									.getText().toString()), 0).show();
					return;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}

			if (!Tools.isMobileNO(ec_js_phonereal.getText().toString())) {
				PromptManager.showToast(BASearchJianShiActivity.this, "电话格式不正确！");
			} else if (!Tools.isEmail(ec_js_email.getText().toString())) {
				PromptManager.showToast(BASearchJianShiActivity.this, "邮箱格式不正确！");
			} else {
				savedata();
			}
		}

	}

	/**
	 * Each text field is stored as typed, or as "" when empty. "ba_sousuojs_zjtype" is always set
	 * to "1" here. The next screen receives the qid and aid this activity was launched with.
	 */
	public void savedata() {
		if (!TextUtils.isEmpty(ec_js_name.getText().toString())) {
			PreferencesUtils.putString(this, "ba_sousuojs_name", ec_js_name.getText().toString());
		} else {
			PreferencesUtils.putString(this, "ba_sousuojs_name", "");
		}
		PreferencesUtils.putString(this, "ba_sousuojs_zjtype", "1");
		if (!TextUtils.isEmpty(ec_js_phone.getText().toString())) {
			PreferencesUtils.putString(this, "ba_sousuojs_zjnum", ec_js_phone.getText().toString());
		} else {
			PreferencesUtils.putString(this, "ba_sousuojs_zjnum", "");
		}
		if (!TextUtils.isEmpty(ec_js_phonereal.getText().toString())) {
			PreferencesUtils.putString(this, "ba_sousuojs_mobile", ec_js_phonereal.getText().toString());
		} else {
			PreferencesUtils.putString(this, "ba_sousuojs_mobile", "");
		}
		if (!TextUtils.isEmpty(ec_js_email.getText().toString())) {
			PreferencesUtils.putString(this, "ba_sousuojs_email", ec_js_email.getText().toString());
		} else {
			PreferencesUtils.putString(this, "ba_sousuojs_email", "");
		}
		PreferencesUtils.putString(this, "ba_sousuojs_img1", pic1_str);
		PreferencesUtils.putString(this, "ba_sousuojs_img2", pic2_str);
		Intent inent = new Intent(BASearchJianShiActivity.this,
				BASearchJingLiActivity.class);
		inent.putExtra("qid", this.getIntent().getStringExtra("qid"));
		inent.putExtra("aid", this.getIntent().getStringExtra("aid"));
		startActivity(inent);
	}

	// 上传拍照图片
	public void ShowTIShipic() {
		View view;
		// The popup is MATCH_PARENT in both dimensions and centered on btn_cw_next. Setting it
		// focusable, giving it a background drawable and making it outside-touchable lets back
		// presses and outside taps dismiss it.
		view = LayoutInflater.from(this).inflate(R.layout.pop_camera1, null);
		final TextView tv_takephoto, tv_choosepic, tv_cancel;
		tv_takephoto = (TextView) view.findViewById(R.id.tv_takephoto);
		tv_choosepic = (TextView) view.findViewById(R.id.tv_choosepic);
		tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		final PopupWindow pop = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		pop.setFocusable(true);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.showAtLocation(BASearchJianShiActivity.this.btn_cw_next, Gravity.CENTER, 0, 0);
		tv_choosepic.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				// Opens the selector in mode 1 with at most one image and the camera option shown.
				// Request code 2 is the one onActivityResult handles.
				int selectedMode = 1;
				Intent intent = new Intent(BASearchJianShiActivity.this, MultiImageSelectorActivity.class);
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
		// Starts exactly the same selector request as the choose option, so both entries lead to
		// the same screen.
		tv_takephoto.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				int selectedMode = 1;
				Intent intent = new Intent(BASearchJianShiActivity.this,
						MultiImageSelectorActivity.class);
				// 是否显示拍摄图片
				intent.putExtra(
						"show_camera", true);
				// 最大可选择图片数量
				intent.putExtra(
						"max_select_count", 1);
				// 选择模式
				intent.putExtra(
						"select_count_mode",
						selectedMode);
				// 默认选择
				if (mSelectPath != null && mSelectPath.size() > 0) {
					intent.putExtra(
							"default_list",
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
		// Only request 2 with RESULT_OK changes state. A cancelled pick leaves the slot and
		// imv_pic as they were.
		if (requestCode == 2) {
			if (resultCode == RESULT_OK) {
				mSelectPath = data.getStringArrayListExtra("select_result");
				StringBuilder sb = new StringBuilder();
				for (String p : mSelectPath) {
					sb.append(p);
					sb.append("\n");
				}
				int degree = 0;
				// Only the first returned path is used, matching max_select_count of 1. Its
				// rotation degree is read from the file before the bitmap is loaded.
				String urlString = mSelectPath.get(0);
				degree = Tools.readPictureDegree(urlString);
				mSelectPath.clear();
				// Example: with imv_pic 2, the rotated bitmap goes into imv_js_fan, iv_js_delfan
				// becomes visible and pic2_str takes the path. imv_js_zheng is left untouched.
				if (imv_pic == 1) {
					Bitmap bitmap = BitmapHelper.getImage(urlString);
					bitmap = Tools.rotaingImageView(degree, bitmap);
					imv_js_zheng.setImageBitmap(bitmap);
					iv_js_del.setVisibility(View.VISIBLE);
					pic1_str = urlString;
				}
				if (imv_pic == 2) {
					Bitmap bitmap = BitmapHelper.getImage(urlString);
					bitmap = Tools.rotaingImageView(degree, bitmap);
					imv_js_fan.setImageBitmap(bitmap);
					iv_js_delfan.setVisibility(View.VISIBLE);
					pic2_str = urlString;
				}
			} else {
				mSelectPath.size();
			}
		}
	}

	// 预览照片
	public void yulanpic(String imvurl) {
		if (imvurl.contains("http://")) {
			String[] aStrings = new String[] { imvurl };
			Intent intent1 = new Intent(BASearchJianShiActivity.this,
					ImagePagerActivity.class);
			intent1.putExtra("image_urls", aStrings);
			intent1.putExtra("image_index", 0);
			startActivity(intent1);
		} else {
			String[] aStrings = new String[] { ("file://" + imvurl) };
			Intent intent1 = new Intent(BASearchJianShiActivity.this,
					ImagePagerActivity.class);
			intent1.putExtra("image_urls", aStrings);
			intent1.putExtra("image_index", 0);
			startActivity(intent1);
		}
	}
}
