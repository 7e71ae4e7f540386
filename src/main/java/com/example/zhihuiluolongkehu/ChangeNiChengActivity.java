/*
 * Lets the user edit their nickname and save it to the server. onResume fills the field from the
 * stored "name" preference. save checks the length and posts uid, nickname and a time-based token
 * on a worker thread. handler_save then turns the thread's result code back into UI changes on the
 * main thread. On a server code of "1" the new name is written to preferences and the screen
 * closes.
 */
package com.example.zhihuiluolongkehu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PromptManager;
import com.cysara.share.HttpIp;
import com.zendatix.domen.ChangeNiChengM;

import java.util.HashMap;

public class ChangeNiChengActivity extends BaseActivity implements View.OnClickListener{

	private String nickName;
	private Button btu_nicheng_save;
	private EditText et_nicheng;
	private ProgressDialog pd_upload;
	/**
	 * Parsed server reply, written by the worker thread.
	 */
	private ChangeNiChengM ChangeNiChengData;
	private SharedPreferences sp;
	private ImageView imv_delete;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_change_ni_cheng);
		sp=getSharedPreferences("zhihui", Activity.MODE_PRIVATE);
		changTitle("昵称");
		back();
		init();
	}

	/**
	 * Because the field is reloaded in onResume, it shows the stored name each time the screen
	 * returns to the front, replacing any unsaved edit.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		nickName = sp.getString("name", "");
		et_nicheng.setText(nickName);
	}



	public void init() {
		imv_delete=(ImageView) findViewById(R.id.imv_delete);
		imv_delete.setOnClickListener(this);
		et_nicheng=(EditText) findViewById(R.id.et_nicheng);
		
		btu_nicheng_save=(Button) findViewById(R.id.btu_nicheng_save);
		btu_nicheng_save.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Clearing the field hides the delete icon; only a successful save (handler case 0) makes
		// it visible again.
		case R.id.imv_delete:
			et_nicheng.setText("");
			imv_delete.setVisibility(View.GONE);
			break;
		case R.id.btu_nicheng_save:
			save();
			break;

		default:
			break;
		}
	}




	private void save() {
		nickName = et_nicheng.getText().toString();
		// Accepts 1 to 6 characters: "abcdef" (6) is sent, while "abcdefg" (7) or an empty field
		// shows the range toast and nothing is posted.
		if(nickName.length() <= 6 && nickName.length() != 0){
			//上传数据
			pd_upload=new ProgressDialog(this);
			pd_upload.setMessage("保存中...");
			pd_upload.setCanceledOnTouchOutside(false);
			pd_upload.show();
			
			new Thread(){

				@Override
				public void run() {
					try {
						HashMap<String, Object> params=new HashMap<String, Object>();
						params.put("uid", sp.getString("id", ""));
						params.put("nickname", nickName);
						params.put("type", "1");
						params.put("time", JIaMiUtils.time);
						params.put("token",JIaMiUtils.encrypt32(JIaMiUtils.time+""));
						String jsonStr = NetUtils.sendByClientPost(HttpIp.ChangeNiCheng, params);
						System.out.println();		
						// An empty reply and any exception both send what 1, which the handler
						// only uses to dismiss the dialog.
						if(TextUtils.isEmpty(jsonStr)){
							handler_save.sendEmptyMessage(1);
						}else{
							Gson gson=new Gson();
							ChangeNiChengData=gson.fromJson(jsonStr, ChangeNiChengM.class);
							// Message 0 is queued before the "name" preference is committed, so
							// the main thread may handle it before the write finishes.
							if(ChangeNiChengData.getCode().equals("1")){
								handler_save.sendEmptyMessage(0);
								SharedPreferences.Editor editor = sp.edit();
								editor.putString("name", nickName);
								editor.commit();
							}else{
								Message msg=Message.obtain();
								msg.what=2;
								msg.obj=ChangeNiChengData.getMsg();
								handler_save.sendMessage(msg);
							} 
						}
					} catch (Exception e) {
						handler_save.sendEmptyMessage(1);
					}
				}
			}.start();
		}else{
			PromptManager.showToast(getApplicationContext(), "请输入长度在1和6之间的昵称!");
		}
	}

	private Handler handler_save=new Handler(){
		@Override
		public void handleMessage(Message msg) {		
			// Every message first dismisses the progress dialog; what 1 has no case and ends
			// there.
			if(pd_upload.isShowing()){
				pd_upload.dismiss();
			}
			switch (msg.what) {
			case 0:
				PromptManager.showToast(ChangeNiChengActivity.this, "修改成功");
				et_nicheng.setText(nickName);
				et_nicheng.setEnabled(false);
				imv_delete.setVisibility(View.VISIBLE);
				finish();
				break;
			case 2:
				PromptManager.showToast(ChangeNiChengActivity.this, (String)msg.obj);
				break;
			default:
				break;
			}
		}
	};
}
