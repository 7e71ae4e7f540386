/*
 * Runs the phone-number login screen: it checks the typed credentials, posts them on a worker
 * thread, then fetches the user profile and records the session locally. On_Login posts to
 * HttpIp.Login and reports to handler_login as what 0 (success), 1 (no reply or exception) or 2
 * (server message). On success the uid is committed to the "zhihui" preferences and getUserData
 * posts it to HttpIp.GetUserData, reporting to handler_get with the same codes. On profile success
 * showPerson stores profile fields and login flags, then closes the screen. LoginData and
 * GetUserData are written by worker threads and read later by the main-thread handlers.
 */
package com.example.zhihuiluolongkehu;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.PromptManager;
import com.selnolin.utils.Tools;
import com.cysara.share.HttpIp;
import com.cysara.share.Params;
import com.zendatix.domen.GetUserDataM;
import com.zendatix.domen.LoginM;

import java.util.HashMap;
import java.util.Set;

public class Login extends BaseActivity implements OnClickListener {

	private ImageView imv_tilte, imv_userpic;
	private EditText ed_usernum, ed_userpsw;
	private TextView tv_forgetpsw, tv_zhuce;
	private Button btn_login;
	private ProgressDialog pd_login, pd_get;
	private String photo, nickname, before_phone;
	private String id;
	private SharedPreferences sp;
	private LoginM LoginData;
	private GetUserDataM GetUserData;
	private String gofrom;
	private LinearLayout li_xieyi;

	/**
	 * Runs on the main thread. It dismisses the progress dialog before acting on any result code,
	 * so the dialog also closes after a failure.
	 */
	private Handler handler_login = new Handler() {

		public void handleMessage(android.os.Message msg) {

			if (pd_login.isShowing()) {
				pd_login.dismiss();
			}

			switch (msg.what) {
			case 0:
 				id = LoginData.getData().getUid();
				
				// The commit must come before getUserData, because that request reads the uid back
				// from these preferences under "id".
				Editor editor = sp.edit();
				editor.putString("id", LoginData.getData().getUid());
				editor.commit();
				getUserData();

				break;

			case 1:
				PromptManager.showToast(getApplicationContext(), "登录失败，请检查网络");
				break;

			case 2:
				PromptManager.showToast(getApplicationContext(),
						(String) msg.obj);
				break;
			}

		};
	};

	/**
	 * Handles the profile request with the same codes as handler_login. On code 0, showPerson runs
	 * before the push alias is set.
	 */
	private Handler handler_get = new Handler() {

		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			case 0:
				PreferencesUtils.putString(Login.this, "xtmess", "1");
				
				showPerson();
				// The alias is read from the "user_id" preference that showPerson has just
				// written. For example, uid 42 gives the alias "zhll_42".
				JPushInterface.setAlias(Login.this, "zhll_" + PreferencesUtils.getString(Login.this, "user_id"), new TagAliasCallback() {

			        @Override
			        public void gotResult(int code, String alias, Set<String> tags) {
			            Log.i("info", code + ":" + alias);
			        }
			    });
				JPushInterface.resumePush(getApplicationContext());
				break;

			case 1:
				PromptManager.showToast(Login.this, "获取用户信息失败，请检查网络");
				break;

			case 2:
				PromptManager.showToast(Login.this,
						(String) msg.obj);
				break;
			}

		};
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		
		changTitle("登录");
		sp = getSharedPreferences("zhihui", MODE_PRIVATE);
		
		back();

		gofrom = getIntent().getStringExtra("gofrom");
		
		// Only a "changepsw" origin hides the title image; any other value, or none, leaves it
		// shown.
		if (!TextUtils.isEmpty(gofrom) && gofrom.equals("changepsw")) {
			imv_tilte = (ImageView) findViewById(R.id.imv_tilte);
			imv_tilte.setVisibility(View.GONE);
		}

		init();
	}

	public void init() {

		li_xieyi = (LinearLayout) findViewById(R.id.li_xieyi);
		li_xieyi.setOnClickListener(this);

		imv_userpic = (ImageView) findViewById(R.id.imv_userpic);
		imv_userpic.setOnClickListener(this);

 		ed_usernum = (EditText) findViewById(R.id.ed_usernum);
		ed_usernum.setOnClickListener(this);
		ed_usernum.setInputType(InputType.TYPE_CLASS_PHONE);

		// Prefills the phone number from the last successful login, which showPerson stores under
		// "user_phone".
		before_phone = PreferencesUtils.getString(Login.this, "user_phone");

		if (!TextUtils.isEmpty(before_phone)) {
			ed_usernum.setText(before_phone);
		}

		ed_userpsw = (EditText) findViewById(R.id.ed_userpsw);
		ed_userpsw.setOnClickListener(this);

		tv_forgetpsw = (TextView) findViewById(R.id.tv_forgetpsw);
		tv_forgetpsw.setOnClickListener(this);

		tv_zhuce = (TextView) findViewById(R.id.tv_zhuce);
		tv_zhuce.setOnClickListener(this);

		btn_login = (Button) findViewById(R.id.btn_login);
		btn_login.setOnClickListener(this);

	}

	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_login:
 			On_Login();
			break;

		case R.id.tv_zhuce:
 			Intent intent = new Intent(Login.this, ZhuCeActivity.class);
			startActivity(intent);
			break;

		case R.id.tv_forgetpsw:
  			Intent intent1 = new Intent(Login.this, ForgetPswActivity.class);
			startActivity(intent1);
			break;

		case R.id.li_xieyi:
  			Intent intent2 = new Intent(Login.this, XieYiActivity.class);
			startActivity(intent2);
			break;

		}

	}

	/**
	 * The checks run in order, and the first failing one shows its toast and sends no request. The
	 * password must be 6 to 20 characters inclusive: 5 is rejected, 20 is accepted.
	 */
	public void On_Login() {

		if (TextUtils.isEmpty(ed_usernum.getText().toString())) {
			PromptManager.showToast(getApplicationContext(), "请输入用户名/手机号");
		} else if (!Tools.isMobileNO(ed_usernum.getText().toString())) {
			PromptManager.showToast(getApplicationContext(), "电话格式不正确");
		} else if (TextUtils.isEmpty(ed_userpsw.getText().toString())) {
			PromptManager.showToast(getApplicationContext(), "请输入密码");
		} else if (ed_userpsw.getText().toString().length() < 6
				|| ed_userpsw.getText().length() > 20) {
			PromptManager.showToast(getApplicationContext(), "密码格式不正确");
		} else {

			// 联网请求
			pd_login = new ProgressDialog(Login.this);
			pd_login.setMessage("登录中...");
			pd_login.setCanceledOnTouchOutside(false);
			pd_login.show();

			// The network call must stay off the main thread. Its outcome reaches the UI only
			// through handler_login.
			new Thread() {
				public void run() {
					try {
						HashMap<String, Object> params = new HashMap<String, Object>();
						params.put("loginName", ed_usernum.getText().toString());
						params.put("pwd", ed_userpsw.getText().toString());
						params.put("type", "1");
						// The time value and the token computed from it travel together in the
						// request.
						params.put("time", JIaMiUtils.time);
						params.put(
								"token",
								JIaMiUtils
										.encrypt32(JIaMiUtils.time + ""));

						String jsonStr = NetUtils.sendByClientPost(
								HttpIp.Login, params);

						if (TextUtils.isEmpty(jsonStr)) {
							handler_login.sendEmptyMessage(1);
						} else {
							Gson gson = new Gson();
							LoginData = gson.fromJson(jsonStr, LoginM.class);

 							// Only code "1" counts as success. Any other code forwards the
 							// server's message as what 2. A parse failure or null field falls into
 							// the catch and is reported as what 1.
 							if (LoginData.getCode().equals("1")) {
								handler_login.sendEmptyMessage(0);
							} else {
								Message msg = Message.obtain();
								msg.what = 2;
								msg.obj = LoginData.getMsg();
								handler_login.sendMessage(msg);
							}
						}
					} catch (Exception e) {
						handler_login.sendEmptyMessage(1);
					}

				};
			}.start();
		}
	}

	/**
	 * Any exception here ends the method quietly: the remaining fields are not stored and the
	 * screen stays open.
	 */
	private void showPerson() {
		try {
			
			nickname = GetUserData.getData().getNickname();
			photo = GetUserData.getData().getAvatar();

			Editor editor = sp.edit();
			
			editor.putString("id", LoginData.getData().getUid());
			PreferencesUtils.putString(Login.this, "user_id", LoginData.getData().getUid());
			editor.putString("name", nickname);
			// The stored password is the encrypt32 result of the typed text, not the text itself.
			editor.putString("pwd", JIaMiUtils.encrypt32(ed_userpsw.getText().toString()));
			editor.putString("photo", photo);
 			editor.commit();
			
			PreferencesUtils.putInt(Login.this, "islog", 1);
			PreferencesUtils.putString(Login.this, "user_phone", ed_usernum.getText().toString());
			
			// A non-empty gofrom closes the stored change-password and personal-data screens and
			// finishes without a result. Otherwise the uid is returned to the caller as RESULT_OK.
			if (!TextUtils.isEmpty(gofrom)) {
				
				if (Params.changepswactivity != null) {
					Params.changepswactivity.finish();
				}
				
				if (Params.personaldataactivity != null) {
					Params.personaldataactivity.finish();
				}

				finish();

			} else {
				Intent in = new Intent();
				in.putExtra("id", LoginData.getData().getUid());
				setResult(RESULT_OK, in);
				finish();
			}

		} catch (Exception e) {

		}
	}

	/**
	 * Reads the uid committed by handler_login, defaulting to an empty string if none is stored.
	 */
	public void getUserData() {

		new Thread() {
			public void run() {

				try {
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("uid", sp.getString("id", ""));
					params.put("type", "1");
					params.put("time", JIaMiUtils.time);
					params.put(
							"token",
							JIaMiUtils
									.encrypt32(JIaMiUtils.time + ""));

					String jsonStr = NetUtils.sendByClientPost(
							HttpIp.GetUserData, params);
					
					if (TextUtils.isEmpty(jsonStr)) {
						handler_get.sendEmptyMessage(1);
					} else {
						Gson gson = new Gson();
						GetUserData = gson.fromJson(jsonStr, GetUserDataM.class);

						Message msg = Message.obtain();

						// Uses the same convention as the login reply: code "1" is success, and
						// anything else sends the server message as what 2.
						if (GetUserData.getCode().equals("1")) {
							handler_get.sendEmptyMessage(0);
						} else {
							msg.what = 2;
							msg.obj = GetUserData.getMsg();
							handler_get.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					handler_get.sendEmptyMessage(1);
				}

			};
		}.start();

	}

}
