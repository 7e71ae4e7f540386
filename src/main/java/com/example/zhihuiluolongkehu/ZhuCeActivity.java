/*
 * Registers a new account by phone number: the user first asks for an SMS verification code, then
 * submits phone, code and password. Both requests follow one path: input is checked on the UI
 * thread, a worker thread posts the form with a time and token pair and parses the JSON reply with
 * Gson, and a Handler bound to the main thread closes the progress dialog and reacts to the
 * outcome code. The code returned by the send request is kept in yanzhengma and later compared
 * with what the user typed, so registration can only pass after a successful code request.
 */
package com.example.zhihuiluolongkehu;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PromptManager;
import com.cysara.share.HttpIp;
import com.zendatix.domen.GetVM;
import com.zendatix.domen.RegM;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZhuCeActivity extends BaseActivity implements View.OnClickListener {

	private EditText ed_zc_phone;
	private EditText ed_zc_ma;
	private EditText ed_zc_psw;
	private Button btu_getma;
	private ProgressDialog pd_v;
	/**
	 * Reply of the last code request, written by the worker thread and read by handler_v only
	 * after message 0.
	 */
	private GetVM getVData;
	private int getV;// 1表示验证码已发送

	private String psw;
	/**
	 * Verification code taken from the server reply; it stays null until a code request succeeds,
	 * and since equals(null) is false, On_Reg refuses every typed code until then.
	 */
	private String yanzhengma;

	private RegM RegData;
	private Button btu_zc;
	private ProgressDialog pd_reg;

	/**
	 * Seconds left before the code button is enabled again; set back to 60 when it reaches zero so
	 * the next countdown starts fresh.
	 */
	private int timer = 60;
	private Handler handler_time = new Handler();;
	/**
	 * Each run lowers timer by one: the first run shows 59 and reposts itself every 1000 ms, so
	 * the button stays unclickable until the run that brings timer to 0 restores its text and
	 * click, about 59 s later.
	 */
	private Runnable runnable = new Runnable() {
		public void run() {
			timer--;
			if (timer == 0) {
				btu_getma.setClickable(true);
				btu_getma.setText("获取验证码");
				timer = 60;
			} else {
				handler_time.postDelayed(this, 1000);
				btu_getma.setText(timer + "秒后继续");
				btu_getma.setClickable(false);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhu_ce);
		changTitle("注册");
		back();
		init();

	}

	@SuppressWarnings("deprecation")
	public void init() {
		ed_zc_phone = (EditText) findViewById(R.id.ed_zc_phone);
		ed_zc_phone.setInputType(InputType.TYPE_CLASS_PHONE);
		ed_zc_ma = (EditText) findViewById(R.id.ed_zc_ma);
		ed_zc_psw = (EditText) findViewById(R.id.ed_zc_psw);
		btu_getma = (Button) findViewById(R.id.btu_getma);
		btu_getma.setOnClickListener(this);
		btu_zc = (Button) findViewById(R.id.btu_zc);
		btu_zc.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btu_getma:
			getV();
			break;
		case R.id.btu_zc:
			On_Reg();
			break;
		default:
			break;
		}
	}

	/**
	 * Matches the whole string against three forms: 7 or 8 digits; a 0, 2 or 3 digits, a hyphen
	 * and 7 or 8 digits; or 11 digits starting with 1 followed by 3, 4, 5, 7 or 8. Example:
	 * 13812345678 and 010-12345678 match, while 16012345678 and 1381234567 do not.
	 */
	public boolean isMobileNO(String mobiles) {
		Pattern p = Pattern
				.compile("^((\\d{7,8})|(0\\d{2,3}-\\d{7,8})|(1[34578]\\d{9}))$");

		Matcher m = p.matcher(mobiles);

		return m.matches();

	}


	/**
	 * Validates the phone field first, then shows a modal dialog and sends the request on a new
	 * thread, because Android refuses network calls on the main thread.
	 */
	public void getV() {
		if (TextUtils.isEmpty(ed_zc_phone.getText().toString())) {
			PromptManager.showToast(getApplicationContext(), "请输入手机号");
		}else if(!isMobileNO(ed_zc_phone.getText().toString())){
			PromptManager.showToast(getApplicationContext(), "手机号格式错误");
		} else {
			pd_v = new ProgressDialog(this);
			pd_v.setMessage("获取验证码中...");
			pd_v.setCanceledOnTouchOutside(false);
			pd_v.show();
			new Thread() {
				public void run() {
					try {
						HashMap<String, Object> params = new HashMap<String, Object>();
						params.put("mobile", ed_zc_phone.getText().toString());
						// The token is derived from the same time value by JIaMiUtils.encrypt32,
						// so the two parameters are sent as a pair.
						params.put("time", JIaMiUtils.time);
						params.put(
								"token",
								JIaMiUtils.encrypt32(JIaMiUtils.time + ""));
						String jsonStr = NetUtils.sendByClientPost(
								HttpIp.GetV, params);
						// Outcome codes sent to handler_v: 0 when the server code is "1", 2 with
						// the server's message in obj, and 1 for an empty reply or any exception,
						// including a JSON parse failure.
						if (TextUtils.isEmpty(jsonStr)) {
							handler_v.sendEmptyMessage(1);
						} else {
							Gson gson = new Gson();
							getVData = gson.fromJson(jsonStr, GetVM.class);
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

	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there
	 * and may touch views; pd_v is dismissed for every outcome, and message 1 does nothing more.
	 */
	private Handler handler_v = new Handler() {
		public void handleMessage(Message msg) {
			if (pd_v.isShowing()) {
				pd_v.dismiss();
			}
			switch (msg.what) {
			case 0:
				PromptManager
						.showToast(getApplicationContext(), "验证码发送成功，请查看手机短信");
				// The countdown begins 600 ms after success, with its first tick as described for
				// runnable.
				handler_time.postDelayed(runnable, 600);
				yanzhengma = getVData.getData().getVerify();
				getV = 1;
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

	/**
	 * Checks run in order and stop at the first failure: phone present, phone format, code
	 * present, code equal to the stored one, password present, then password length from 6 to 20
	 * characters inclusive, so 5 characters are refused and 20 accepted.
	 */
	public void On_Reg() {
		psw = ed_zc_psw.getText().toString();
		if (TextUtils.isEmpty(ed_zc_phone.getText().toString())) {
			PromptManager.showToast(getApplicationContext(), "请输入手机号");
		}else if(!isMobileNO(ed_zc_phone.getText().toString())){
			PromptManager.showToast(getApplicationContext(), "手机号格式错误");
		} else if (TextUtils.isEmpty(ed_zc_ma.getText().toString())) {
			PromptManager.showToast(getApplicationContext(), "请输入验证码");
		} else if (!ed_zc_ma.getText().toString().equals(yanzhengma)) {
			PromptManager.showToast(getApplicationContext(), "您输入的验证码不正确");
		} else if (TextUtils.isEmpty(ed_zc_psw.getText().toString())) {
			PromptManager.showToast(getApplicationContext(), "请输入密码");
		}else if (!(psw.length()>=6&&psw.length()<=20)) {
			PromptManager.showToast(getApplicationContext(), "请设置长度为6-20的密码");
		}  else {

			if (!yanzhengma.equals(ed_zc_ma.getText().toString())) {
				PromptManager.showToast(getApplicationContext(), "验证码错误");
			} else {
				pd_reg = new ProgressDialog(this);
				pd_reg.setMessage("注册中...");
				pd_reg.setCanceledOnTouchOutside(false);
				pd_reg.show();
				new Thread() {
					public void run() {
						try {
							HashMap<String, Object> params = new HashMap<String, Object>();
							params.put("mobile", ed_zc_phone.getText().toString());
							// Sends mobile, pwd, time and token; the outcome codes sent to
							// handler_reg follow the same 0, 1, 2 scheme as the code request.
							params.put("pwd", ed_zc_psw.getText().toString());
							params.put("time", JIaMiUtils.time);
							params.put(
									"token",
									JIaMiUtils.encrypt32(JIaMiUtils.time + ""));
							String jsonStr = NetUtils.sendByClientPost(
									HttpIp.ZhuCe, params);
							if (TextUtils.isEmpty(jsonStr)) {
								handler_reg.sendEmptyMessage(1);
							} else {
								Gson gson = new Gson();
								RegData = gson.fromJson(jsonStr, RegM.class);
								if (RegData.getCode().equals("1")) {
									handler_reg.sendEmptyMessage(0);
								} else {
									Message msg = Message.obtain();
									msg.what = 2;
									msg.obj = RegData.getMsg();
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
	 * Same main-thread pattern as handler_v: pd_reg is always dismissed first, and on success the
	 * user id is read from RegData, a toast is shown and the activity finishes.
	 */
	private Handler handler_reg = new Handler() {
		private String userid;

		public void handleMessage(Message msg) {
			if (pd_reg.isShowing()) {
				pd_reg.dismiss();
			}
			switch (msg.what) {
			case 0:
				userid = RegData.getData().getUserId();
				PromptManager.showToast(getApplicationContext(), "注册成功");
				ZhuCeActivity.this.finish();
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
