/*
 * Shows the user's name and avatar from the zhihui preferences and lets the user change the
 * avatar, nickname or password. Tapping the avatar opens a single-image picker. onActivityResult
 * uploads the chosen file to ChangeTouXiang on a background thread and reports to handler_upload,
 * which on success saves the returned avatar to the photo preference and redraws it. Nickname and
 * password changes open their own pages, and onResume rereads the preferences so those changes
 * appear on return.
 */
package com.example.zhihuiluolongkehu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.nereo.multiimageselector.library.MultiImageSelectorActivity;

import com.alibaba.fastjson.JSONObject;
import com.cysara.share.HttpIp;
import com.cysara.share.Params;
import com.geniusgithub.lazyloaddemo.cache.ImageLoaderl;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PromptManager;
import com.whh.view.CircularImage;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 个人资料：头像（选图后以 Base64 上传）、昵称、修改密码
 */
public class PersonalDataActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout re_user_pic, re_user_name, re_changepsw;
	private CircularImage imv_touxiangdate;
	private TextView tv_username;
	private SharedPreferences sp;
	private ProgressDialog pd_upload;
	/**
	 * Written by the upload thread before it sends message 0, and read by handler_upload only
	 * after that message arrives.
	 */
	private String avatar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_data);
		changTitle("个人资料");
		// 重新登录后由 Login 关闭本页
		Params.personaldataactivity = this;
		sp = getSharedPreferences("zhihui", Activity.MODE_PRIVATE);
		back();
		re_user_pic = (RelativeLayout) findViewById(R.id.re_user_pic);
		re_user_pic.setOnClickListener(this);
		re_user_name = (RelativeLayout) findViewById(R.id.re_user_name);
		re_user_name.setOnClickListener(this);
		re_changepsw = (RelativeLayout) findViewById(R.id.re_changepsw);
		re_changepsw.setOnClickListener(this);
		imv_touxiangdate = (CircularImage) findViewById(R.id.imv_touxiangdate);
		tv_username = (TextView) findViewById(R.id.tv_username);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every return to the page, including right after the picker closes and
		// before any upload finishes.
		tv_username.setText(sp.getString("name", ""));
		ImageLoaderl.showImage(sp.getString("photo", ""), imv_touxiangdate);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.re_user_pic:
			Intent intent = new Intent(this, MultiImageSelectorActivity.class);
			intent.putExtra("show_camera", true);
			intent.putExtra("max_select_count", 1);
			intent.putExtra("select_count_mode", 0);
			// Request code 1 is the only one onActivityResult accepts.
			startActivityForResult(intent, 1);
			break;
		case R.id.re_user_name:
			startActivity(new Intent(this, ChangeNiChengActivity.class));
			break;
		case R.id.re_changepsw:
			startActivity(new Intent(this, ChangePswActivity.class));
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker or an empty result leaves the avatar unchanged and shows no dialog.
		if (requestCode != 1 || resultCode != RESULT_OK || data == null) {
			return;
		}
		ArrayList<String> paths = data.getStringArrayListExtra("select_result");
		if (paths == null || paths.isEmpty()) {
			return;
		}
		final String path = paths.get(0);
		pd_upload = new ProgressDialog(this);
		pd_upload.setMessage("上传头像中...");
		pd_upload.setCanceledOnTouchOutside(false);
		pd_upload.show();
		new Thread() {
			public void run() {
				try {
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("uid", sp.getString("id", ""));
					params.put("type", "1");
					// The image file is converted to a string by
					// ShenQingJingBanActivity.bitmapToBase64 and sent as avatar with type 1.
					params.put("avatar", ShenQingJingBanActivity.bitmapToBase64(path));
					params.put("time", JIaMiUtils.time);
					params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time + ""));
					String jsonStr = NetUtils.sendByClientPost(HttpIp.ChangeTouXiang, params);
					if (TextUtils.isEmpty(jsonStr)) {
						handler_upload.sendEmptyMessage(1);
					} else {
						JSONObject object = JSONObject.parseObject(jsonStr);
						Message msg = Message.obtain();
						// Code "1" means success, and the new avatar is read from data.avatar; any
						// other code forwards msg for a toast. No reply or any exception sends 1,
						// which only closes the dialog.
						if (object.getString("code").equals("1")) {
							avatar = object.getJSONObject("data").getString("avatar");
							msg.what = 0;
						} else {
							msg.what = 2;
							msg.obj = object.getString("msg");
						}
						handler_upload.sendMessage(msg);
					}
				} catch (Exception e) {
					handler_upload.sendEmptyMessage(1);
				}
			}
		}.start();
	}

	private Handler handler_upload = new Handler() {
		public void handleMessage(Message msg) {
			if (pd_upload.isShowing()) {
				pd_upload.dismiss();
			}
			switch (msg.what) {
			case 0:
				// commit writes the preference synchronously, so a later onResume reads the new
				// photo.
				sp.edit().putString("photo", avatar).commit();
				ImageLoaderl.showImage(avatar, imv_touxiangdate);
				PromptManager.showToast(PersonalDataActivity.this, "修改成功");
				break;
			case 2:
				PromptManager.showToast(PersonalDataActivity.this, (String) msg.obj);
				break;
			default:
				break;
			}
		}
	};
}
