/*
 * Collects a person's name, ID-card number, mobile number, email and two photos, stores them in
 * shared preferences and opens BASearchLianLuoActivity. onClick routes taps: a photo slot either
 * opens a chooser popup or previews the image already picked, a delete button resets its slot, and
 * the next button runs IsNull, then IsConform, then savedata. The chooser starts
 * MultiImageSelectorActivity with request code 2, and onActivityResult reads imv_pic, which is set
 * before the popup opens, to decide which slot gets the picked path. pic1_str and pic2_str hold
 * each slot's path, with null or "0" meaning empty.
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

/**
 * 财务变更
 */
public class BASearchCaiWuActivity extends BaseActivity implements OnClickListener {

	/**
	 * ec_js_phone is bound to the ID-card field and checked with IDCardValidate; ec_js_phonereal
	 * holds the mobile number.
	 */
	private EditText ec_js_name, ec_js_phonereal, ec_js_email,ec_js_phone;
	private ImageView  imv_js_zheng, imv_js_fan, iv_js_del,
			iv_js_delfan,imv_cw_cpic;
	private LinearLayout imv_js_name;
	private Button btn_cw_next;

	/**
	 * Paths for the first and second image slots; null before any pick and "0" after a delete, and
	 * onClick and IsNull treat both as empty.
	 */
	private String pic1_str, pic2_str;
	/**
	 * Slot number, 1 or 2, that the next selector result fills; set just before ShowTIShipic and
	 * read in onActivityResult.
	 */
	private int imv_pic;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shen_qing_cai_wu);
		AddActivity(BASearchCaiWuActivity.this);
		changTitle("备案");
		back();
		init();
	}

	public void init() {
		imv_js_name = (LinearLayout) findViewById(R.id.imv_cw_name);
		// The 选择股东 link beside the name and its picture are hidden on this screen; the name is
		// typed in and still required by the checks.
		imv_js_name.setVisibility(View.GONE);
		ec_js_name = (EditText) findViewById(R.id.ec_cw_name);
		ec_js_phone=(EditText) findViewById(R.id.ec_cw_IdCardNum);
		ec_js_phonereal = (EditText) findViewById(R.id.ec_cw_phonereal);
		ec_js_email = (EditText) findViewById(R.id.ec_cw_email);
		imv_js_zheng = (ImageView) findViewById(R.id.imv_cw_zheng);
		imv_js_fan = (ImageView) findViewById(R.id.imv_cw_fan);
		iv_js_del = (ImageView) findViewById(R.id.iv_cw_del);
		iv_js_delfan = (ImageView) findViewById(R.id.iv_cw_delfan);
		imv_cw_cpic=(ImageView)findViewById(R.id.imv_cw_cpic);
		imv_cw_cpic.setVisibility(View.GONE);
		btn_cw_next = (Button) findViewById(R.id.btn_cw_next);
		// imv_cw_cpic and the hidden name row get no click listener.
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
		
		
		case R.id.imv_cw_zheng:// 选择或预览图片
			// An empty slot records 1 for onActivityResult and opens the chooser; a filled slot
			// opens the preview instead.
			if (TextUtils.isEmpty(pic1_str) || "0".equals(pic1_str)) {
				imv_pic = 1;
				ShowTIShipic();
			} else {
				this.yulanpic(pic1_str);
			}
			break;
		case R.id.iv_cw_del:// 删除图片
			// Setting "0" keeps the slot counted as empty, so the next tap on imv_cw_zheng opens
			// the chooser again.
			pic1_str = "0";
			imv_js_zheng.setImageBitmap(null);
			imv_js_zheng.setBackgroundResource(R.drawable.shangchuan);
			iv_js_del.setVisibility(View.GONE);
			break;
		case R.id.imv_cw_fan:// 选择或预览图片
			if (TextUtils.isEmpty(pic2_str) || "0".equals(pic2_str)) {
				// Same flow as the first slot, but result routing uses 2.
				imv_pic = 2;
				ShowTIShipic();
			} else {
				this.yulanpic(pic2_str);
			}
			break;
		
		case R.id.iv_cw_delfan:// 删除图片
			pic2_str = "0";
			imv_js_fan.setImageBitmap(null);
			imv_js_fan.setBackgroundResource(R.drawable.shangchuan);
			iv_js_delfan.setVisibility(View.GONE);
			break;
		case R.id.btn_cw_next:// 下一步
			IsNull();
			break;
		}
	}

	/**
	 * Three outcomes: all fields and both images filled goes on to IsConform; all of them empty
	 * skips validation and saves blanks; any mix shows a toast. Example: name and ID filled, the
	 * rest empty makes the first test true and the second false, so the toast shows.
	 */
	public void IsNull() {
		if (TextUtils.isEmpty(ec_js_name.getText().toString())
				|| TextUtils.isEmpty(ec_js_phone.getText().toString()) 
				|| TextUtils.isEmpty(ec_js_phonereal.getText().toString())
				|| TextUtils.isEmpty(ec_js_email.getText().toString())
				|| TextUtils.isEmpty(pic1_str)
				|| "0".equals(pic1_str)
				|| TextUtils.isEmpty(pic2_str)
				|| "0".equals(pic2_str)) {
			if ((TextUtils.isEmpty(ec_js_name.getText().toString()))
					&& (TextUtils.isEmpty(ec_js_phone.getText().toString()))
					&& (TextUtils.isEmpty(ec_js_phonereal.getText().toString()))
					&& (TextUtils.isEmpty(ec_js_email.getText().toString()))
					&& ((TextUtils.isEmpty(pic1_str) || "0".equals(pic1_str)))
					&& ((TextUtils.isEmpty(pic2_str) || "0".equals(pic2_str)))
					) {
				this.savedata();
				// Runs after savedata has stored "1", leaving this key empty for the all-empty
				// case.
				PreferencesUtils.putString(BASearchCaiWuActivity.this, "ba_sousuocw_zjtype", "");
			} else {
				PromptManager.showToast(BASearchCaiWuActivity.this,"请完善您的信息！");
			}
		} else {
			this.IsConform();
		}
	}

	/**
	 * Checks run in the order name, ID card, mobile, email; the first failure shows its message
	 * and stops, and savedata runs only when all of them pass.
	 */
	public void IsConform() {
		if (!Tools.ishanzi(ec_js_name.getText().toString())) {
			PromptManager.showToast(BASearchCaiWuActivity.this,"请输入汉字姓名！");
		} else {
			try {
				// A non-empty return from IDCardValidate is its error message, and the method is
				// called again to build the toast. On ParseException the trace is printed and the
				// mobile and email checks still run.
				String idcard_mess=ExcelCreateUserAction.IDCardValidate(ec_js_phone.getText().toString());
				if(!TextUtils.isEmpty(idcard_mess))
				{
					Toast.makeText(BASearchCaiWuActivity.this, ExcelCreateUserAction.IDCardValidate(ec_js_phone.getText().toString()), Toast.LENGTH_SHORT).show();
					return;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			} 
			if (!Tools.isMobileNO(ec_js_phonereal.getText().toString())) {
				PromptManager.showToast(BASearchCaiWuActivity.this,"电话格式不正确！");
			} else if (!Tools.isEmail(ec_js_email.getText().toString())) {
				PromptManager.showToast(BASearchCaiWuActivity.this,"邮箱格式不正确！");
			} else {
				this.savedata();
			}
		}
	}

	/**
	 * Each text field goes under its ba_sousuocw_ key, with "" for empty input. The images are
	 * stored as the raw slot strings, which can be null or "0" on the all-empty path. qid and aid
	 * from the incoming intent are forwarded to the next screen.
	 */
	public void savedata() {
		if (!TextUtils.isEmpty(ec_js_name.getText().toString())) {
			PreferencesUtils.putString(BASearchCaiWuActivity.this, "ba_sousuocw_name", ec_js_name
					.getText().toString());
		} else {
			PreferencesUtils
					.putString(BASearchCaiWuActivity.this, "ba_sousuocw_name", "");
		}
		PreferencesUtils.putString(BASearchCaiWuActivity.this,"ba_sousuocw_zjtype","1");
		if (!TextUtils.isEmpty(ec_js_phone.getText().toString())) {
			PreferencesUtils.putString(BASearchCaiWuActivity.this, "ba_sousuocw_zjnum", ec_js_phone
					.getText().toString());
		} else {
			PreferencesUtils.putString(BASearchCaiWuActivity.this, "ba_sousuocw_zjnum","");
		}
		if (!TextUtils.isEmpty(ec_js_phonereal.getText().toString())) {
			PreferencesUtils.putString(BASearchCaiWuActivity.this, "ba_sousuocw_mobile", ec_js_phonereal.getText().toString());
		} else {
			PreferencesUtils.putString(BASearchCaiWuActivity.this, "ba_sousuocw_mobile","");
		}
		if (!TextUtils.isEmpty(ec_js_email.getText().toString())) {
			PreferencesUtils.putString(BASearchCaiWuActivity.this, "ba_sousuocw_email", ec_js_email.getText().toString());
		} else {
			PreferencesUtils.putString(BASearchCaiWuActivity.this, "ba_sousuocw_email","");
		}
		PreferencesUtils.putString(BASearchCaiWuActivity.this, "ba_sousuocw_img1", pic1_str);
		PreferencesUtils.putString(BASearchCaiWuActivity.this,"ba_sousuocw_img2", pic2_str);
		Intent intent=new Intent(BASearchCaiWuActivity.this,BASearchLianLuoActivity.class);
		intent.putExtra("qid", getIntent().getStringExtra("qid"));
		intent.putExtra("aid", getIntent().getStringExtra("aid"));
		startActivity(intent);
	}

	// 显示照相的对话框
	public void ShowTIShipic() {
		// Inflates pop_camera1 into a full-screen popup centred over btn_cw_next. The empty
		// BitmapDrawable background together with outside touch lets a tap outside dismiss it.
		View v = LayoutInflater.from(BASearchCaiWuActivity.this).inflate(
				R.layout.pop_camera1, null);
		TextView tv_takephoto = (TextView) v.findViewById(R.id.tv_takephoto);
		TextView tv_choosepic = (TextView) v.findViewById(R.id.tv_choosepic);
		TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
		final PopupWindow pop = new PopupWindow(v, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		pop.setFocusable(true);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.showAtLocation(btn_cw_next, Gravity.CENTER, 0, 0);
		tv_choosepic.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				// The choose and take-photo entries build the same request: camera shown, at most
				// one image, mode 1, request code 2. The current selection is passed as
				// default_list only when it is non-empty.
				int selectedMode = 1;
				Intent intent = new Intent(BASearchCaiWuActivity.this,
						MultiImageSelectorActivity.class);
				intent.putExtra("show_camera",
						true);
				intent.putExtra("max_select_count",
						1);
				intent.putExtra("select_count_mode",
						selectedMode);
				if (mSelectPath != null && mSelectPath.size() > 0) {
					intent.putExtra("default_list",
							mSelectPath);
				}
				startActivityForResult(intent,2);
			}
		});
		tv_takephoto.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				int selectedMode = 1;
				Intent intent = new Intent(BASearchCaiWuActivity.this,
						MultiImageSelectorActivity.class);
				intent.putExtra("show_camera",
						true);
				intent.putExtra("max_select_count",
						1);
				intent.putExtra("select_count_mode",
						selectedMode);
				if (mSelectPath != null && mSelectPath.size() > 0) {
					intent.putExtra(
							"default_list",
							mSelectPath);
				}
				startActivityForResult(intent,2);
			}
		});
		tv_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});
	}

	/**
	 * Latest selection from the selector; cleared once a result has been read.
	 */
	private ArrayList<String> mSelectPath=new ArrayList<String>();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 2) {
			if (resultCode == RESULT_OK) {

				// select_result lists the chosen paths; with max_select_count 1, only index 0 is
				// used.
				mSelectPath = data
						.getStringArrayListExtra("select_result");
				StringBuilder sb = new StringBuilder();
				for (String p : mSelectPath) {
					sb.append(p);
					sb.append("\n");
				}

				Bitmap bitmap;
				String urlString = mSelectPath.get(0);
				// The rotation degree is read from the file path, then applied to the compressed
				// bitmap so the thumbnail shows upright.
				int degree = Tools.readPictureDegree(urlString);
				mSelectPath.clear();
				// imv_pic picks the slot. The stored path, not the bitmap, is what savedata
				// persists and yulanpic previews.
				if (imv_pic == 1) {
					bitmap = BitmapHelper.getImage(urlString);// 压缩图片
					bitmap = Tools.rotaingImageView(degree, bitmap);
					imv_js_zheng.setImageBitmap(bitmap);
					iv_js_del.setVisibility(View.VISIBLE);
					pic1_str = urlString;
				}
				if (imv_pic == 2) {
					bitmap = BitmapHelper.getImage(urlString);// 压缩图片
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

	// 图片预览
	public void yulanpic(String path) {
		if (path.contains("http://")) {
			String[] aStrings = new String[] { path };
			Intent intent1 = new Intent(BASearchCaiWuActivity.this,ImagePagerActivity.class);
			intent1.putExtra("image_urls", aStrings);
			intent1.putExtra("image_index", 0);
			startActivity(intent1);
		} else {
			String[] aStrings = new String[] { "file://" + path };
			Intent intent1 = new Intent(BASearchCaiWuActivity.this,ImagePagerActivity.class);
			intent1.putExtra("image_urls", aStrings);
			intent1.putExtra("image_index", 0);
			startActivity(intent1);
		}
	}

}
