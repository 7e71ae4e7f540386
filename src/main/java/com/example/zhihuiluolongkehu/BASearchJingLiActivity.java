/*
 * Collects a name, an ID-card number, a mobile number, an email and two ID-card photos, checks
 * them, saves them to preferences under ba_sousuojl_* keys and opens BASearchCaiWuActivity with
 * the qid and aid extras this screen received. Tapping an empty photo slot opens a popup that
 * launches MultiImageSelectorActivity, and tapping a filled slot opens ImagePagerActivity to
 * preview it. The shared field imv_pic records which slot started the picker, so onActivityResult
 * knows whether to fill pic1_str or pic2_str. The next button runs IsNull, which may call
 * IsConform, which may call savedata.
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

public class BASearchJingLiActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * ec_js_phone holds the ID-card number (checked by IDCardValidate and saved as zjnum), while
	 * ec_js_phonereal holds the mobile number.
	 */
	private EditText ec_js_name, ec_js_phone, ec_js_phonereal, ec_js_email;
	private ImageView imv_js_zheng, imv_js_fan, iv_js_del, iv_js_delfan,
			imv_jl_cpic;
	private LinearLayout imv_js_name;
	private Button btn_cw_next;
	private ArrayList<String> mSelectPath = new ArrayList<String>();
	/**
	 * Each photo string is null before any choice, "0" after its delete icon is tapped, and
	 * otherwise a local file path or an http URL. Every check treats null, empty and "0" the same
	 * way.
	 */
	private String pic1_str, pic2_str;
	private int imv_pic; // 1: first picture, 2: second picture

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shen_qing_jing_li);
		AddActivity(this);
		changTitle("备案");
		back();
		init();
	}

	public void init() {
		imv_js_name = (LinearLayout) findViewById(R.id.imv_jl_name);
		imv_js_name.setVisibility(View.GONE);
		ec_js_name = (EditText) findViewById(R.id.ec_jl_name);
		ec_js_phone = (EditText) findViewById(R.id.ec_jl_phone);
		ec_js_phonereal = (EditText) findViewById(R.id.ec_jl_phonereal);
		ec_js_email = (EditText) findViewById(R.id.ec_jl_email);
		imv_js_zheng = (ImageView) findViewById(R.id.imv_jl_zheng);
		imv_js_fan = (ImageView) findViewById(R.id.imv_jl_fan);
		iv_js_del = (ImageView) findViewById(R.id.iv_jl_del);
		iv_js_delfan = (ImageView) findViewById(R.id.iv_jl_delfan);
		imv_jl_cpic = (ImageView) findViewById(R.id.imv_jl_cpic);
		imv_jl_cpic.setVisibility(View.GONE);
		btn_cw_next = (Button) findViewById(R.id.btn_jl_next);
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
		case R.id.imv_jl_zheng:
			// An empty slot opens the picker and remembers slot 1 for the result, while a filled
			// slot only previews its picture.
			if (TextUtils.isEmpty(pic1_str) || "0".equals(pic1_str)) {
				imv_pic = 1;
				ShowTIShipic();
			} else {
				yulanpic(pic1_str);
			}
			break;
		case R.id.iv_jl_del:// 删除身份证证明1
			// Setting "0" marks the slot empty for later checks. savedata can still store this "0"
			// when every field is empty.
			pic1_str = "0";
			imv_js_zheng.setImageBitmap(null);
			imv_js_zheng.setBackgroundResource(R.drawable.shangchuan);
			iv_js_del.setVisibility(View.GONE);
			break;
		case R.id.imv_jl_fan:
			if (TextUtils.isEmpty(pic2_str) || "0".equals(pic2_str)) {
				imv_pic = 2;
				ShowTIShipic();
			} else {
				yulanpic(pic2_str);
			}
			break;
		case R.id.iv_jl_delfan:// 删除身份证证明2
			pic2_str = "0";
			imv_js_fan.setImageBitmap(null);
			imv_js_fan.setBackgroundResource(R.drawable.shangchuan);
			iv_js_delfan.setVisibility(View.GONE);
			break;
		case R.id.btn_jl_next:
			IsNull();
			break;
		}
	}

	public void IsNull() {
		// The outer test is true if any field or photo is missing. The inner test is true only if
		// all of them are missing. Only complete input reaches IsConform.
		if (TextUtils.isEmpty(ec_js_name.getText().toString())
				|| TextUtils.isEmpty(ec_js_phone.getText().toString())
				|| TextUtils.isEmpty(ec_js_phonereal.getText().toString())
				|| TextUtils.isEmpty(ec_js_email.getText().toString())
				|| TextUtils.isEmpty(pic1_str) || "0".equals(pic1_str)
				|| TextUtils.isEmpty(pic2_str) || "0".equals(pic2_str)) {
			if (TextUtils.isEmpty(ec_js_name.getText().toString())
					&& TextUtils.isEmpty(ec_js_phone.getText().toString())
					&& TextUtils.isEmpty(ec_js_phonereal.getText().toString())
					&& TextUtils.isEmpty(ec_js_email.getText().toString())
					&& (TextUtils.isEmpty(pic1_str) || "0".equals(pic1_str))
					&& (TextUtils.isEmpty(pic2_str) || "0".equals(pic2_str))) {
				// With everything empty the step is still saved and passed through. savedata
				// writes zjtype "1", so the empty zjtype must be written after it to override that
				// value.
				savedata();
				PreferencesUtils.putString(BASearchJingLiActivity.this,
						"ba_sousuojl_zjtype", "");
			} else {
				// Partly filled input is refused with a prompt to complete it.
				PromptManager.showToast(this, "请完善您的信息！");
			}
		} else {
			IsConform();
		}

	}

	public void IsConform() {
		// Checks run in order: Chinese-character name, ID number, mobile, then email. Only the
		// first failure is shown.
		if (!Tools.ishanzi(ec_js_name.getText().toString())) {
			PromptManager.showToast(this, "请输入汉字姓名！");
		} else {
			try {
				String idcard_mess = ExcelCreateUserAction
						.IDCardValidate(ec_js_phone.getText().toString());
				// A non-empty message means the ID number was rejected, so the message is shown
				// and nothing is saved. A ParseException is only printed, and checking goes on to
				// the mobile number.
				if (!TextUtils.isEmpty(idcard_mess)) {
					Toast.makeText(BASearchJingLiActivity.this,
							ExcelCreateUserAction.IDCardValidate(ec_js_phone
									.getText().toString()),
							Toast.LENGTH_SHORT).show();
					return;

				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if (!Tools.isMobileNO(ec_js_phonereal.getText().toString())) {
				PromptManager.showToast(this, "电话格式不正确！");
			} else if (!Tools.isEmail(ec_js_email.getText().toString())) {
				PromptManager.showToast(this, "邮箱格式不正确！");
			} else {
				savedata();
			}

		}
	}

	/**
	 * Writes every field, the two photo values and a fixed zjtype of "1" before starting the next
	 * screen, so that screen can read the saved keys.
	 */
	public void savedata() {
		if (!TextUtils.isEmpty(ec_js_name.getText().toString())) {
			PreferencesUtils.putString(this, "ba_sousuojl_name", ec_js_name
					.getText().toString());
		} else {
			PreferencesUtils.putString(this, "ba_sousuojl_name", "");
		}
		PreferencesUtils.putString(this, "ba_sousuojl_zjtype", "1");
		if (!TextUtils.isEmpty(ec_js_phone.getText().toString())) {
			PreferencesUtils.putString(this, "ba_sousuojl_zjnum", ec_js_phone
					.getText().toString());
		} else {
			PreferencesUtils.putString(this, "ba_sousuojl_zjnum", "");
		}
		if (!TextUtils.isEmpty(ec_js_phonereal.getText().toString())) {
			PreferencesUtils.putString(this, "ba_sousuojl_mobile",
					ec_js_phonereal.getText().toString());
		} else {
			PreferencesUtils.putString(this, "ba_sousuojl_mobile", "");
		}
		if (!TextUtils.isEmpty(ec_js_email.getText().toString())) {
			PreferencesUtils.putString(this, "ba_sousuojl_email",
					ec_js_email.getText().toString());
		} else {
			PreferencesUtils.putString(this, "ba_sousuojl_email", "");
		}

		PreferencesUtils.putString(this, "ba_sousuojl_img1", pic1_str);
		PreferencesUtils.putString(this, "ba_sousuojl_img2", pic2_str);
		Intent intent = new Intent(BASearchJingLiActivity.this,
				BASearchCaiWuActivity.class);
		intent.putExtra("qid", getIntent().getStringExtra("qid"));
		intent.putExtra("aid", getIntent().getStringExtra("aid"));
		startActivity(intent);
	}

	/**
	 * The popup fills the screen and is centered over btn_cw_next. Being focusable and
	 * outside-touchable with a background drawable lets a touch outside it or the back key close
	 * it.
	 */
	public void ShowTIShipic() {
		View v = LayoutInflater.from(this).inflate(R.layout.pop_camera1, null);
		final TextView tv_takephoto = (TextView) v
				.findViewById(R.id.tv_takephoto);
		final TextView tv_choosepic = (TextView) v
				.findViewById(R.id.tv_choosepic);
		final TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
		final PopupWindow pop = new PopupWindow(v, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		pop.setFocusable(true);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.showAtLocation(btn_cw_next, Gravity.CENTER, 0, 0);
		tv_choosepic.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				// Both popup choices start the same single-image picker with the camera shown.
				// Request code 2 is the one onActivityResult handles.
				int selectedMode = 1;
				Intent intent = new Intent(BASearchJingLiActivity.this,
						MultiImageSelectorActivity.class);
				// 是否显示调用相机拍照
				intent.putExtra("show_camera", true);
				// 最大图片选择数量
				intent.putExtra("max_select_count", 1);
				// 设置模式
				intent.putExtra("select_count_mode", selectedMode);
				// 默认选择
				if (mSelectPath != null && mSelectPath.size() > 0) {
					intent.putExtra("default_list", mSelectPath);
				}
				startActivityForResult(intent, 2);
			}
		});
		tv_takephoto.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				int selectedMode = 1;
				Intent intent = new Intent(BASearchJingLiActivity.this,
						MultiImageSelectorActivity.class);
				// 是否显示调用相机拍照
				intent.putExtra("show_camera", true);
				// 最大图片选择数量
				intent.putExtra("max_select_count", 1);
				// 设置模式
				intent.putExtra("select_count_mode", selectedMode);
				// 默认选择
				if (mSelectPath != null && mSelectPath.size() > 0) {
					intent.putExtra("default_list", mSelectPath);
				}
				startActivityForResult(intent, 2);
			}
		});
		tv_cancel.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 2:
			if (resultCode == RESULT_OK) {
				// Only the first returned path is used. Its rotation degree from
				// Tools.readPictureDegree is applied to the decoded bitmap before display. The
				// list is cleared afterwards.
				mSelectPath = data
						.getStringArrayListExtra("select_result");
				StringBuilder sb = new StringBuilder();
				for (String p : mSelectPath) {
					sb.append(p);
					sb.append("\n");
				}
				String urlString = mSelectPath.get(0);
				int degree = Tools.readPictureDegree(urlString);
				mSelectPath.clear();
				// imv_pic decides which slot gets the picture. For example, a tap on imv_jl_fan
				// sets 2, so the result fills imv_js_fan, sets pic2_str and shows iv_js_delfan.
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
			break;

		}
	}

	public void yulanpic(String path) {
		if (path.contains("http://")) {
			String[] aStrings = new String[] { path };
			Intent intent1 = new Intent(BASearchJingLiActivity.this,
					ImagePagerActivity.class);
			intent1.putExtra("image_urls", aStrings); // 图片url地址
			intent1.putExtra("image_index", 0); // 当前点击的图片的索引
			startActivity(intent1);
		} else {
			String[] aStrings = new String[] { "file://" + path };
			Intent intent1 = new Intent(BASearchJingLiActivity.this,
					ImagePagerActivity.class);
			intent1.putExtra("image_urls", aStrings); // 图片url地址
			intent1.putExtra("image_index", 0); // 当前点击的图片的索引
			startActivity(intent1);
		}
	}
}
