/*
 * Loads help content once when the screen is created and shows it in a WebView. A worker thread
 * posts only a time and a token to the help endpoint and parses the JSON with Gson into HelpData.
 * It then signals handler_get on the main thread. On success, showData wraps the returned HTML in
 * a styled page and loads it. Tapping the phone row starts a call to the number shown in
 * tv_help_phone.
 */
package com.example.zhihuiluolongkehu;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PromptManager;
import com.cysara.share.HttpIp;
import com.zendatix.domen.HelpM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HelpActivity extends BaseActivity {
	
	/**
	 * The last parsed reply; written by the worker thread and read by showData after message 0.
	 */
	private HelpM HelpData;
	//list
	private List<HelpM.HelpData>  Temp_List=new ArrayList<HelpM.HelpData>();
	private HelpM.HelpData info;
	
	private LinearLayout li_help_phone,li_help_email;
	private WebView  web_about;
	private ProgressDialog pd_get;
	private TextView tv_lx_phone,tv_dz_email,tv_help_phone,tv_help_email;
	private String content;
	
	/**
	 * Always dismisses the dialog first. 0 renders the content, 2 shows the server's message, and
	 * 1 (empty reply or exception) does nothing further.
	 */
	private Handler handler_get=new Handler(){
		public void handleMessage(android.os.Message msg) {
			if(pd_get.isShowing()){
				pd_get.dismiss();
			}
			switch (msg.what) {
			case 0:
				showData();
				break;
			case 2:
				PromptManager.showToast(HelpActivity.this, (String)msg.obj);
				break;
			default:
				break;
			}
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_help);
		changTitle("帮助中心");
		back();
		init();
		getData();
	}
	public void init(){
		li_help_phone = (LinearLayout) findViewById(R.id.li_help_phone);
		li_help_phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 用intent启动拨打电话
				Intent phoneIntent = new Intent("android.intent.action.CALL",
				Uri.parse("tel:" + tv_help_phone.getText().toString()));
				startActivity(phoneIntent);
			}
		});
		tv_lx_phone= (TextView) findViewById(R.id.tv_lx_phone);
		tv_dz_email= (TextView) findViewById(R.id.tv_dz_email);
		tv_help_phone=(TextView) findViewById(R.id.tv_help_phone);
		
		li_help_email = (LinearLayout) findViewById(R.id.li_help_email);
		li_help_email.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		tv_help_email=(TextView) findViewById(R.id.tv_help_email);
		web_about = (WebView) findViewById(R.id.wb_help);
	}
	public void getData(){
		pd_get = new ProgressDialog(HelpActivity.this);
		pd_get.setMessage("获取数据中...");
		pd_get.setCanceledOnTouchOutside(false);
		pd_get.show();
		new Thread(){
			public void run() {
				try {
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("time", JIaMiUtils.time);
					params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time + ""));
					String jsonStr = NetUtils.sendByClientPost(HttpIp.Help, params);
					System.out.println(jsonStr);
					if(TextUtils.isEmpty(jsonStr)){
						// An empty reply ends as message 1, which only closes the progress dialog.
						handler_get.sendEmptyMessage(1);
					}else{
						Gson gson=new Gson();
						HelpData=gson.fromJson(jsonStr, HelpM.class);
						// Code "1" means success; otherwise the server's msg is shown as a toast.
						if(HelpData.getCode().equals("1")){
							handler_get.sendEmptyMessage(0);
						}else{
							Message msg=Message.obtain();
							msg.what=2;
							msg.obj=HelpData.getMsg();
							handler_get.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					// Any network or parse failure also ends as message 1.
					handler_get.sendEmptyMessage(1);
				}
			};
		}.start();
	}
	
	private void showData(){
		try {
			
			// The content is put into the page as raw HTML, not escaped text.
			content = HelpData.getData().getContent();
			// The inline CSS keeps text at 90% width and limits images to the screen width with
			// max-width 100%.
			String str_canshu = "<!doctype html><html>\n<meta charset=\"utf-8\"><style type=\"text/css\">body{padding:0; margin:0;}\n"
					+ ".view_h1{ width:90%;display:block; overflow:hidden; margin:0 auto; font-size:1.3em; color:#333; padding:1em 0; line-height:1.2em; text-align:center;}\n"
					+ ".view_time{ width:90%; display:block; text-align:center;overflow:hidden; margin:0 auto; font-size:1em; color:#999;}\n"
					+ ".con{width:90%; margin:0 auto; color:#fff; color:#333; padding:0.5em 0; overflow:hidden; display:block; font-size:0.92em; line-height:1.8em;}\n"
					+ ".con h1,h2,h3,h4,h5,h6{ font-size:1em;}\n .con img{width: auto; max-width: 100%;height: auto;margin:0 auto;}\n</style>\n<body style=\"padding:0; margin:0; \">"
					+ "<div class=\"con\">" + content+"</div></body></html>";
			// Loaded with a null base URL and UTF-8 encoding. Any exception while building the
			// page is caught below, leaving the WebView unchanged.
			web_about.loadDataWithBaseURL(null, str_canshu, "text/html", "UTF-8",
					null);
		} catch (Exception e) {
		}
		
	}
}
