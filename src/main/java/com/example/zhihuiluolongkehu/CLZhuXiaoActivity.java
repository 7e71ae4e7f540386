/*
 * Shows the details of one record and submits a reason for it, in one of two modes chosen by the
 * "FromPer" intent extra. Without it, details come from HttpIp.CLZhuXiaoXQ through getData,
 * handler_get and showData, and the button submits through siveData to CLZhuXiaoTiJiao. With it,
 * details come from HttpIp.CLMyYueYueXQ (sending "type") through getBackXQData, handler_getxq and
 * ShowData, and the button resubmits through siveBackData to CLBackTiJiaoMess. Each request runs
 * on a new thread and reports back by what: 0 for success, 1 for an empty reply or exception, 2
 * for a non-"1" code with its msg. A successful submit opens ShenQingSuccessActivity.
 */
package com.example.zhihuiluolongkehu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PromptManager;
import com.cysara.share.HttpIp;
import com.zendatix.domen.CLZhuXiaoM;
import com.zendatix.domen.PerCLZhuXiaoMessM;

import java.util.HashMap;

public class CLZhuXiaoActivity extends BaseActivity {
	private TextView tv_clzx_name;
	private TextView tv_clzx_dengji;
	private TextView tv_clzx_type;
	private TextView tv_clzx_time;
	private EditText ed_clzx_reason;
	/**
	 * Record id from the "id" intent extra; CLZXListActivity supplies it from the tapped row. It
	 * is set in onCreate before any request thread reads it.
	 */
	private String id;
	private CLZhuXiaoM ClZhuXiaoData;
	private ProgressDialog pd_get;
	PerCLZhuXiaoMessM PerCLZhuXiaoMessData;
	private CLZhuXiaoM.ClZhuXiaoData info;
	private PerCLZhuXiaoMessM.PerCLZhuXiaoMessData info_perback;
	private SharedPreferences sp;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clzhu_xiao);
		changTitle("注销");
		AddActivity(this);
		back();
		sp=getSharedPreferences("zhihui", Context.MODE_PRIVATE);
		 id=getIntent().getStringExtra("id");
		init();
		// TextUtils.isEmpty counts null as empty, so an intent without "FromPer" opens in
		// first-submission mode.
		if (TextUtils.isEmpty(getIntent().getStringExtra("FromPer"))) {
			getData();
		}else {
			getBackXQData();
		}
	}
		public void init(){
			tv_clzx_name=(TextView) findViewById(R.id.tv_clzx_name);
			tv_clzx_dengji=(TextView) findViewById(R.id.tv_clzx_dengji);
			tv_clzx_type=(TextView) findViewById(R.id.tv_clzx_type);
			tv_clzx_time=(TextView) findViewById(R.id.tv_clzx_time);
			ed_clzx_reason=(EditText) findViewById(R.id.ed_clzx_reason);
			
		}
		public void getData(){
			pd_get = new ProgressDialog(CLZhuXiaoActivity.this);
			pd_get.setMessage("获取数据中...");
			pd_get.setCanceledOnTouchOutside(false);
			pd_get.show();
			new Thread() {
				public void run() {
					try {
						HashMap<String, Object> params = new HashMap<String, Object>();
						params.put("id", id);
						params.put("time",JIaMiUtils.time);
						params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time+""));
						String jsonStr = NetUtils.sendByClientPost(
								HttpIp.CLZhuXiaoXQ, params);
						System.out.println(jsonStr);
						if (TextUtils.isEmpty(jsonStr)) {
							handler_get.sendEmptyMessage(1);
						} else {
							Gson gson = new Gson();
							ClZhuXiaoData = gson.fromJson(jsonStr,
									CLZhuXiaoM.class);
							// A null code throws here. The catch turns it into what=1, which
							// handler_get only answers by closing the dialog.
							if (ClZhuXiaoData.getCode().equals("1")) {
								handler_get.sendEmptyMessage(0);
							} else {
								Message msg = Message.obtain();
								msg.what = 2;
								msg.obj = ClZhuXiaoData.getMsg();
								handler_get.sendMessage(msg);
							}
						}
					} catch (Exception e) {
						handler_get.sendEmptyMessage(1);
					}
				};
			}.start();
		}
		private Handler handler_get = new Handler() {
			public void handleMessage(android.os.Message msg) {
				// Both fetch handlers dismiss this shared pd_get. Each fetch method creates a new
				// dialog before starting its thread.
				if (pd_get.isShowing()) {
					pd_get.dismiss();
				}
				switch (msg.what) {
				case 0:
					showData();
					break;
				case 2:
					PromptManager.showToast(CLZhuXiaoActivity.this, (String) msg.obj);
					break;
				default:
					break;
				}
			};
		};
		private void showData(){
			try {
				 // If the reply has no data or a getter fails, the exception is swallowed and the
				 // views keep their layout text.
				 info=ClZhuXiaoData.getData();
				 tv_clzx_name.setText(info.getName());	
				 tv_clzx_dengji.setText(info.getDisability_grade());	
				 tv_clzx_type.setText(info.getDisability_sort());	
				 tv_clzx_time.setText(info.getCreate_time());	
			} catch (Exception e) {
			}
			
		}
		public void getBackXQData(){
			pd_get = new ProgressDialog(CLZhuXiaoActivity.this);
			pd_get.setMessage("获取数据中...");
			pd_get.setCanceledOnTouchOutside(false);
			pd_get.show();
			new Thread() {
				public void run() {
					try {
						HashMap<String, Object> params = new HashMap<String, Object>();
						params.put("id", id);
						params.put("type", getIntent().getStringExtra("type"));
						params.put("time",JIaMiUtils.time);
						params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time+""));
						String jsonStr = NetUtils.sendByClientPost(
								HttpIp.CLMyYueYueXQ, params);
						System.out.println(jsonStr);
						if (TextUtils.isEmpty(jsonStr)) {
							handler_getxq.sendEmptyMessage(1);
						} else {
							Gson gson = new Gson();
							PerCLZhuXiaoMessData = gson.fromJson(jsonStr,
									PerCLZhuXiaoMessM.class);
							if (PerCLZhuXiaoMessData.getCode().equals("1")) {
								handler_getxq.sendEmptyMessage(0);
							} else {
								Message msg = Message.obtain();
								msg.what = 2;
								msg.obj = PerCLZhuXiaoMessData.getMsg();
								handler_getxq.sendMessage(msg);
							}
						}
					} catch (Exception e) {
						handler_getxq.sendEmptyMessage(1);
					}
				};
			}.start();
		}
		
		private Handler handler_getxq = new Handler() {
			public void handleMessage(android.os.Message msg) {
				if (pd_get.isShowing()) {
					pd_get.dismiss();
				}
				switch (msg.what) {
				case 0:
					ShowData();
					break;
				case 2:
					PromptManager.showToast(CLZhuXiaoActivity.this, (String) msg.obj);
					break;
				default:
					break;
				}
			};
		};
		/**
		 * Unlike showData this has no try block. It also prefills ed_clzx_reason with the earlier
		 * reason so it can be edited before resubmitting.
		 */
		public void ShowData(){
			info_perback=PerCLZhuXiaoMessData.getData();
			tv_clzx_name.setText(info_perback.getName());
			tv_clzx_dengji.setText(info_perback.getDisability_grade());
			tv_clzx_type.setText(info_perback.getDisability_sort());
			tv_clzx_time.setText(info_perback.getCreate_time());
			ed_clzx_reason.setText(info_perback.getReason());
		}
		//注销提交数据
		public void siveData(){
			// Only zero-length text is refused, with a toast. A reason of spaces passes, because
			// isEmpty checks length alone.
			if (TextUtils.isEmpty(ed_clzx_reason.getText().toString())) {
				PromptManager.showToast(CLZhuXiaoActivity.this, "请输入注销原因！");
			}else {
				pd_save = new ProgressDialog(CLZhuXiaoActivity.this);
				pd_save.setMessage("获取数据中...");
				pd_save.setCanceledOnTouchOutside(false);
				pd_save.show();
				new Thread() {
					private String submit_aid;
					
					public void run() {
						try {
							HashMap<String, Object> params = new HashMap<String, Object>();
							params.put("uid", sp.getString("id", ""));
							params.put("id", id);
							// The reason is read from the EditText on the worker thread at send
							// time.
							params.put("reason", ed_clzx_reason.getText().toString());
							params.put("time",JIaMiUtils.time);
							params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time+""));
						String jsonStr = NetUtils.sendByClientPost(
								HttpIp.CLZhuXiaoTiJiao, params);
						if (TextUtils.isEmpty(jsonStr)) {
							handler_save.sendEmptyMessage(1);
						} else {
							// The reply is parsed with fastjson, and only "code" and "msg" are
							// read. A missing "code" yields null, the equals call throws, and the
							// catch sends what=1.
							JSONObject object = JSONObject.parseObject(jsonStr);
							if (object.getString("code").equals("1")) {
								handler_save.sendEmptyMessage(0);
							} else {
								Message msg = Message.obtain();
								msg.what = 2;
								msg.obj = object.getString("msg");
								handler_save.sendMessage(msg);
							}
						}
						} catch (Exception e) {
							handler_save.sendEmptyMessage(1);
						}
					};
				}.start();
			}
			
		}
		//注销退回后重新提交
				public void siveBackData(){
					pd_save = new ProgressDialog(CLZhuXiaoActivity.this);
					pd_save.setMessage("获取数据中...");
					pd_save.setCanceledOnTouchOutside(false);
					pd_save.show();
					new Thread() {
						private String submit_aid;
						
						public void run() {
							try {
								HashMap<String, Object> params = new HashMap<String, Object>();
								params.put("uid", sp.getString("id", ""));
								params.put("id", id);
								// The "type" extra is forwarded, as in getBackXQData.
								params.put("type", getIntent().getStringExtra("type"));
								params.put("reason", ed_clzx_reason.getText().toString());
								params.put("time",JIaMiUtils.time);
								params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time+""));
							String jsonStr = NetUtils.sendByClientPost(
									HttpIp.CLBackTiJiaoMess, params);
							if (TextUtils.isEmpty(jsonStr)) {
								handler_saveback.sendEmptyMessage(1);
							} else {
								JSONObject object = JSONObject.parseObject(jsonStr);
								if (object.getString("code").equals("1")) {
									handler_saveback.sendEmptyMessage(0);
								} else {
									Message msg = Message.obtain();
									msg.what = 2;
									msg.obj = object.getString("msg");
									handler_saveback.sendMessage(msg);
								}
							}
							} catch (Exception e) {
								// Exceptions on this path are reported through handler_save. It
								// dismisses the same pd_save and shows the same retry toast as
								// handler_saveback.
								handler_save.sendEmptyMessage(1);
							}
						};
					}.start();
				}
		/**
		 * Progress dialog shared by both submit paths. Each submit creates a fresh one before
		 * starting its thread, and both save handlers dismiss it.
		 */
		private ProgressDialog pd_save;
		private Handler handler_save = new Handler() {
			public void handleMessage(android.os.Message msg) {
				if (pd_save.isShowing()) {
					pd_save.dismiss();
				}
				switch (msg.what) {
				case 0:
					// On success this activity stays open underneath. The extras pass "from"=5 and
					// "cl"=1 and forward "FromPer" unchanged.
					Intent intent=new Intent(CLZhuXiaoActivity.this, ShenQingSuccessActivity.class);
					intent.putExtra("from", "5");
					intent.putExtra("cl", "1");
					intent.putExtra("FromPer", getIntent().getStringExtra("FromPer"));
					startActivity(intent);
					break;
				case 2:
					PromptManager.showToast(CLZhuXiaoActivity.this, (String) msg.obj);
					break;
				case 1:
					PromptManager.showToast(CLZhuXiaoActivity.this, "提交失败，请重试");
					break;
				}
			};
		};
		
		/**
		 * Handles resubmission results with the same three outcomes and the same actions as
		 * handler_save.
		 */
		private Handler handler_saveback = new Handler() {
			public void handleMessage(android.os.Message msg) {
				if (pd_save.isShowing()) {
					pd_save.dismiss();
				}
				switch (msg.what) {
				case 0:
					Intent intent=new Intent(CLZhuXiaoActivity.this, ShenQingSuccessActivity.class);
					intent.putExtra("from", "5");
					intent.putExtra("cl", "1");
					intent.putExtra("FromPer", getIntent().getStringExtra("FromPer"));
					startActivity(intent);
					break;
				case 2:
					PromptManager.showToast(CLZhuXiaoActivity.this, (String) msg.obj);
					break;
				case 1:
					PromptManager.showToast(CLZhuXiaoActivity.this, "提交失败，请重试");
					break;
				}
			};
		};
		public void doClick(View v){
			switch (v.getId()) {
			// Routes on the same FromPer test as onCreate, so the submit endpoint matches the way
			// the details were loaded.
			case R.id.btn_clzx:
				if (TextUtils.isEmpty(getIntent().getStringExtra("FromPer"))) {
					siveData();
				}else {
					siveBackData();
				}
			
			break;

			default:
				break;
			}
		};
}
