/*
 * Resets a password with an SMS code. getV checks the phone number with isMobileNO, asks the
 * server for a code, and on success handler_v stores the returned verify value in yanzhengma and
 * starts a 60-second countdown on the code button. On_Reg compares the typed code with yanzhengma
 * locally, checks the password length, and then posts the phone number and new password. A
 * successful reset shows a toast and closes the screen. getV must therefore succeed before On_Reg
 * can pass, and each worker thread reports back only through its Handler using what 0, 1 or 2.
 */
package com.example.zhihuiluolongkehu;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PromptManager;
import com.cysara.share.HttpIp;
import com.zendatix.domen.ForgetPswM;
import com.zendatix.domen.GetVM;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgetPswActivity extends BaseActivity implements
		android.view.View.OnClickListener {
	private Button btu_forget_getma;
	private EditText ed_forget_phone;
	private EditText ed_forget_ma;
	private EditText ed_forget_psw;
	private Button btu_forget_sure;
	private ProgressDialog pd_v;
	private ProgressDialog pd_reg;
	private GetVM getVData;
	private ForgetPswM ForgetPswData;
	private String yanzhengma;
	private String firstword;
	private String psw;
	private String newpsw;

	/**
	 * Seconds left before the code button can be used again; it goes back to 60 once the countdown
	 * reaches zero.
	 */
	private int timer = 60;
	private Handler handler_time = new Handler();
	/**
	 * First posted one second after the code request succeeds. Each run subtracts one: 60 becomes
	 * 59, the button shows "59秒后继续" and goes unclickable, and the runnable reposts itself every
	 * second. When timer hits 0, it stops reposting, restores the button and resets the count.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			timer--;
			if (timer == 0) {
				btu_forget_getma.setClickable(true);
				btu_forget_getma.setText("获取验证码");
				timer = 60;
			} else {
				handler_time.postDelayed(this, 1000);
				btu_forget_getma.setText(timer + "秒后继续");
				btu_forget_getma.setClickable(false);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_forget_psw);
		changTitle("找回密码");
		back();
		init();
	}

	public void init() {
		ed_forget_phone = (EditText) findViewById(R.id.ed_forget_phone);
		ed_forget_phone.setInputType(InputType.TYPE_CLASS_PHONE);

		ed_forget_ma = (EditText) findViewById(R.id.ed_forget_ma);

		ed_forget_psw = (EditText) findViewById(R.id.ed_forget_psw);

		btu_forget_getma = (Button) findViewById(R.id.btu_forget_getma);
		btu_forget_getma.setOnClickListener(this);

		btu_forget_sure = (Button) findViewById(R.id.btu_forget_sure);
		btu_forget_sure.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btu_forget_getma:
			getV();
			break;
		case R.id.btu_forget_sure:
			On_Reg();
			break;
		default:
			break;
		}
	}

	// ----------------验证电话号码-----------------
	public boolean isMobileNO(String mobiles) {
		Pattern p = Pattern
				.compile("^((\\d{7,8})|(0\\d{2,3}-\\d{7,8})|(1[34578]\\d{9}))$");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}

	// ---------------获取验证码---------------
	public void getV() {
		if (TextUtils.isEmpty(ed_forget_phone.getText().toString())) {
			PromptManager.showToast(getApplicationContext(), "请输入手机号");
		} else if (!isMobileNO(ed_forget_phone.getText().toString())) {
			PromptManager.showToast(getApplicationContext(), "手机号格式错误");
		} else {
			pd_v = new ProgressDialog(this);
			pd_v.setMessage("获取验证码中...");
			pd_v.show();
			new Thread() {
				public void run() {
					try {
						HashMap<String, Object> params = new HashMap<String, Object>();
						params.put("mobile", ed_forget_phone.getText()
								.toString());
						params.put("time", JIaMiUtils.time);
						params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time
								+ ""));
						String jsonStr = NetUtils.sendByClientPost(
								HttpIp.GetV, params);
						// 如果请求失败，则发送空消息
						if (TextUtils.isEmpty(jsonStr)) {
							// what 1 only dismisses the dialog: no toast, and no countdown starts.
							handler_v.sendEmptyMessage(1);
						} else {
							Gson gson = new Gson();
							getVData = gson.fromJson(jsonStr, GetVM.class);

							// Only code "1" counts as success; otherwise the server's msg goes to
							// the handler as a what 2 message.
							if (getVData.getCode().equals("1")) {
								handler_v.sendEmptyMessage(0);
							} else {
								Message msg = Message.obtain();
								msg.what = 2;
								msg.obj = getVData.getMsg();
								handler_v.sendMessage(msg);
							}
						}
					} catch (Exception e) {
						handler_v.sendEmptyMessage(1);
					}
				}
			}.start();
		}
	}

	private Handler handler_v = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			if (pd_v.isShowing()) {
				pd_v.dismiss();
			}

			switch (msg.what) {
			case 0:
				PromptManager.showToast(getApplicationContext(), "验证码发送成功，请查看手机短信");
				// The countdown starts only after the server confirms the code was sent.
				handler_time.postDelayed(runnable, 1000);
				// This is the only place yanzhengma is set, and On_Reg compares the typed code
				// against it.
				yanzhengma = getVData.getData().getVerify();
				break;

			case 2:
				PromptManager.showToast(getApplicationContext(), (String) msg.obj);
				break;

			default:
				break;
			}
		}
	};

	private String vStr = "";
	// ----------------提交新密码------------------
	public void On_Reg() {
		psw = ed_forget_phone.getText().toString();
		if (TextUtils.isEmpty(ed_forget_phone.getText().toString())) {
			PromptManager.showToast(getApplicationContext(), "请输入手机号");
		} else if (!isMobileNO(ed_forget_phone.getText().toString())) {
			PromptManager.showToast(getApplicationContext(), "手机号格式错误");
		} else if (TextUtils.isEmpty(ed_forget_ma.getText().toString())) {
			PromptManager.showToast(getApplicationContext(), "请输入验证码");
		} else if (TextUtils.isEmpty(ed_forget_psw.getText().toString())) {
			PromptManager.showToast(getApplicationContext(), "请输入新密码");
		} else if (!ed_forget_ma.getText().toString().equals(yanzhengma)) {
			PromptManager.showToast(getApplicationContext(), "验证码不正确");
		} else if (ed_forget_psw.getText().toString().length() < 6 || ed_forget_psw.length() > 20) {
			PromptManager.showToast(getApplicationContext(), "请设置长度为6-20的密码");
		} else {
			if (TextUtils.isEmpty(ed_forget_ma.getText().toString())) {
				PromptManager.showToast(getApplicationContext(), "请输入验证码");
			} else {
				pd_reg = new ProgressDialog(this);
				pd_reg.setMessage("加载数据中...");
				pd_reg.show();
				new Thread() {
					public void run() {
						try {
							HashMap<String, Object> params = new HashMap<String, Object>();
							params.put("mobile", ed_forget_phone.getText()
									.toString());
							// The new password is sent exactly as typed, alongside the same
							// time/token pair used for the code request.
							params.put("pwd", ed_forget_psw.getText()
									.toString());
							params.put("time", JIaMiUtils.time);
							params.put("token", JIaMiUtils
									.encrypt32(JIaMiUtils.time + ""));
							String jsonStr = NetUtils.sendByClientPost(
									HttpIp.ForgetPsw, params);
							// 如果请求失败，则发送空消息
							if (TextUtils.isEmpty(jsonStr)) {
								handler_reg.sendEmptyMessage(1);
							} else {
								JSONObject object = JSONObject
										.parseObject(jsonStr);
								// A missing "code" key gives null, which throws here, and the
								// catch reports it as what 1.
								if (object.getString("code").equals("1")) {
									handler_reg.sendEmptyMessage(0);
								} else {
									Message msg = Message.obtain();
									msg.what = 2;
									msg.obj = object.getString("msg");
									handler_reg.sendMessage(msg);
								}
							}
						} catch (Exception e) {
							handler_reg.sendEmptyMessage(1);
						}
					}
				}.start();
			}
		}
	}

	/**
	 * Runs on the main thread; pd_reg is always created before the worker starts, so it is set
	 * when any message arrives.
	 */
	private Handler handler_reg = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			if (pd_reg.isShowing()) {
				pd_reg.dismiss();
			}

			switch (msg.what) {
			case 0:
				PromptManager.showToast(getApplicationContext(), "修改成功");
				// After a successful reset the screen closes.
				finish();
				break;
			case 2:
				PromptManager.showToast(getApplicationContext(), (String) msg.obj);
				break;

			default:
				break;
			}
		}
	};
}
