/*
 * Lets a logged-in user change their password. A button click runs On_Reg, which checks the three
 * fields against each other and against the hashed password stored under "pwd" in the "zhihui"
 * preferences. It then posts the request on a background thread. That thread reports to
 * handler_reg with message codes 0 (success), 1 (empty reply or exception) and 2 (server
 * rejection). On the main thread, the handler dismisses the progress dialog and, on success,
 * clears stored login state and opens Login.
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
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.PromptManager;
import com.cysara.share.HttpIp;
import com.cysara.share.Params;

import java.util.HashMap;

public class ChangePswActivity extends BaseActivity implements
		View.OnClickListener
{

	private EditText ed_cp_oldpsw;
	private EditText ed_cp_newpsw;
	private EditText ed_cp_surepsw;
	private Button btu_cp_changepsw;
	private String oldpsw;
	private String newpsw;
	private ProgressDialog pd_reg;
	private SharedPreferences sp;
	private String firstword;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_change_psw);
		// Puts this instance in a static field of Params, where other code can reach this screen.
		Params.changepswactivity = this;
		// sp must be set before On_Reg runs, because On_Reg reads "pwd" and "id" from it; both
		// default to "" when absent.
		sp = getSharedPreferences("zhihui", Activity.MODE_PRIVATE);
		changTitle("修改密码");
		back();
		init();
	}

	public void init()
	{
		ed_cp_oldpsw = (EditText) findViewById(R.id.ed_cp_oldpsw);
		ed_cp_newpsw = (EditText) findViewById(R.id.ed_cp_newpsw);
		ed_cp_surepsw = (EditText) findViewById(R.id.ed_cp_surepsw);
		btu_cp_changepsw = (Button) findViewById(R.id.btu_cp_changepsw);
		btu_cp_changepsw.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btu_cp_changepsw:
			On_Reg();
			break;

		default:
			break;
		}
	}

	public void On_Reg()
	{
		// The stored value is compared with encrypt32 of the typed old password, so "pwd" holds
		// the hashed form, not plain text.
		oldpsw = sp.getString("pwd", "");
		if (TextUtils.isEmpty(ed_cp_oldpsw.getText().toString()))
		{
			PromptManager.showToast(getApplicationContext(), "请输入旧密码");
		} else
		{
			if (!JIaMiUtils.encrypt32(ed_cp_oldpsw.getText().toString()).equals(oldpsw))
			{
				PromptManager.showToast(getApplicationContext(), "输入旧密码不正确");
			} else
			{
				if (TextUtils.isEmpty(ed_cp_newpsw.getText().toString()))
				{
					PromptManager.showToast(getApplicationContext(), "请输入新密码");
				} else
				{
					// The length bounds are inclusive: 6 and 20 characters pass, while 5 or 21 are
					// rejected.
					if (ed_cp_newpsw.getText().toString().length() < 6
							|| ed_cp_newpsw.getText().toString().length() > 20)
					{
						PromptManager.showToast(getApplicationContext(),
								"请设置长度为6-20的密码");
					} else
					{
						newpsw = ed_cp_newpsw.getText().toString();
						if (TextUtils.isEmpty(ed_cp_surepsw.getText().toString()))
						{
							PromptManager.showToast(getApplicationContext(),
									"再次输入新密码");
						} else
						{
							if (!ed_cp_newpsw.getText().toString()
									.equals(ed_cp_surepsw.getText().toString()))
							{
								PromptManager.showToast(getApplicationContext(),
										"两次密码输入不一致");
							} else
							{
								// Touching outside cannot dismiss the dialog, so only handler_reg
								// closes it; every path of the thread below sends it a message.
								pd_reg = new ProgressDialog(this);
								pd_reg.setMessage("修改密码中...");
								pd_reg.setCanceledOnTouchOutside(false);
								pd_reg.show();

								new Thread()
								{
									private String password;

									public void run()
									{
										try
										{
											password = ed_cp_newpsw.getText()
													.toString();
											HashMap<String, Object> params=new HashMap<String, Object>();
											params.put("uid", sp.getString("id", ""));
											// The old password is sent exactly as typed, while
											// token is encrypt32 of the time value.
											params.put("pwd", ed_cp_oldpsw.getText().toString());
											params.put("repwd", password);
											params.put("type", "1");
											params.put("time", JIaMiUtils.time);
											params.put("token",JIaMiUtils.encrypt32(JIaMiUtils.time+""));
											String jsonStr = NetUtils.sendByClientPost(HttpIp.ChangePsw, params);
											if(TextUtils.isEmpty(jsonStr)){
												handler_reg.sendEmptyMessage(1);
											}else{
												JSONObject object=JSONObject.parseObject(jsonStr);
												// A code of "1" means success; any other code
												// becomes message 2, with the server's msg text
												// attached as obj.
												if(object.getString("code").equals("1")){
													handler_reg.sendEmptyMessage(0);
													//保存本地
													sp.edit().putString("pwd", JIaMiUtils.encrypt32(password)).commit();
												}else{
													Message msg=Message.obtain();
													msg.what=2;
													msg.obj=object.getString("msg");
													handler_reg.sendMessage(msg);
												}
											}
											
										} catch (Exception e)
										{
											// Any exception, including a reply with no code field,
											// is reported the same way as an empty reply.
											handler_reg.sendEmptyMessage(1);
										}
									}
								}.start();
							}
						}
					}
				}
			}
		}
	}

	/**
	 * The handler is created on the activity's main thread, so handleMessage runs there and may
	 * touch views and start activities.
	 */
	private Handler handler_reg = new Handler()
	{
		public void handleMessage(Message msg)
		{
			if (pd_reg.isShowing())
			{
				pd_reg.dismiss();
			}

			switch (msg.what)
			{
			case 0:
				PromptManager
						.showToast(getApplicationContext(), "修改成功");
				// Clears every key in "zhihui", including id and pwd. It then marks the user
				// logged out through "islog" = 0 and resets "xtmess", and the "gofrom" extra tells
				// Login that it was opened from this screen.
				SharedPreferences.Editor editor = sp.edit();
				editor.clear();
				editor.commit();
				PreferencesUtils
						.putInt(ChangePswActivity.this, "islog", 0);
				PreferencesUtils.putString(ChangePswActivity.this, "xtmess",
						"0");
				Intent intent = new Intent(ChangePswActivity.this,
						Login.class);
				intent.putExtra("gofrom", "changepsw");
				startActivity(intent);
				break;
			case 2:
				PromptManager.showToast(getApplicationContext(),
						"修改失败");
				break;
			// Message 1 lands here, so an empty reply or a failure only closes the dialog and
			// shows no toast.
			default:
				break;
			}
		}
	};
}
