/*
 * Shows the detail page of one item named by the "zid" intent extra. onCreate sets the title and
 * binds the views, then calls getData. getData posts id, time and token on a worker thread, parses
 * the reply into ZhiDudetailData and messages handler_get. On success, showData sets the title
 * text and wraps the returned HTML in a styled page loaded into the WebView.
 */
package com.example.zhihuiluolongkehu;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PromptManager;
import com.cysara.share.HttpIp;
import com.zendatix.domen.ZhiDudetailM;

import java.util.HashMap;

public class ZhiDuXQActivity extends BaseActivity {
	private TextView tv_zdxq_title;
	private String content;
	private ImageView imv_search;
	private SharedPreferences sp;
	private ProgressDialog pd_get;
	private Intent in;
	private String zid;
	private ZhiDudetailM ZhiDudetailData;
	private WebView web_content;
	private ZhiDudetailM.ZhiDudetailData info;
	private WebView wb_zhidu;
	int counter = 0;
	/**
	 * Bound to the main thread at construction. It dismisses pd_get first, so code 1 (an empty
	 * reply or an exception) only closes the dialog.
	 */
	private  Handler handler_get =new Handler(){
		public void handleMessage(Message msg) {
			if(pd_get.isShowing()){
				pd_get.dismiss();
			}
			switch (msg.what) {
			case 0:
				showData();
				break;
			case 2:
				PromptManager.showToast(getApplicationContext(), (String)msg.obj);
				break;
			default:
				break;
			}
		};
	};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_zhi_du_xq);
	changTitle("详情");
	back();
	init();
	in=getIntent();
	zid=in.getStringExtra("zid");
	getData();
    }
 public void init(){
	 tv_zdxq_title=(TextView) findViewById(R.id.tv_zdxq_title);
	 web_content=(WebView) findViewById(R.id.web_zd_content);
 }
	/* 
	 * 加载接口数据
	 * 
	 */
	private void getData() {
		// Created before the thread starts, so the handler can always dismiss it.
		pd_get = new ProgressDialog(this);
		pd_get.setMessage("获取数据中...");
		pd_get.setCanceledOnTouchOutside(false);
		pd_get.show();

		new Thread() {
			public void run() {
				try {

					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("id", zid);
					params.put("time", JIaMiUtils.time);
					// The token is derived from the same JIaMiUtils.time value sent as "time".
					params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time+""));
					String jsonStr = NetUtils.sendByClientPost(
							HttpIp.ZhiDuDetail, params);
				    System.out.println(jsonStr);
					if (TextUtils.isEmpty(jsonStr)) {
						handler_get.sendEmptyMessage(1);
					} else {
						Gson gson = new Gson();
						ZhiDudetailData = gson.fromJson(
								jsonStr, ZhiDudetailM.class);
						// A server code of "1" means success. Any other code shows the server
						// message as a toast.
						if (ZhiDudetailData.getCode().equals("1")) {
							handler_get.sendEmptyMessage(0);
						} else {
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = ZhiDudetailData.getMsg();
							handler_get.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					handler_get.sendEmptyMessage(1);
				}
			}
		}.start();

	}
	   
	private void showData() {
		info=	ZhiDudetailData.getData();
		tv_zdxq_title.setText(info.getTitle());
		content=ZhiDudetailData.getData().getContent();
		// The content is inserted as raw HTML inside div.con. The CSS sets the body to 90% width
		// and scales images down to at most 100% of it.
		String str_canshu="<!doctype html><html>\n" +
				"<meta charset=\"utf-8\"><style type=\"text/css\">body{padding:0; margin:0;}\n" +
				".view_h1{ width:90%;display:block; overflow:hidden; margin:0 auto; font-size:1.3em; color:#333; padding:1em 0; line-height:1.2em; text-align:center;}\n" +
				".view_time{ width:90%; display:block; text-align:center;overflow:hidden; margin:0 auto; font-size:1em; color:#999;}\n" +
				".con{width:90%; margin:0 auto; color:#fff; color:#333; padding:0.5em 0; overflow:hidden; display:block; font-size:0.92em; line-height:1.8em;}\n" +
				".con h1,h2,h3,h4,h5,h6{ font-size:1em;}\n"+  
				" .con img{width: auto; max-width: 100%;height: auto;margin:0 auto;}\n" +
				"</style>\n" +
				"<body style=\"padding:0; margin:0; \"><div class=\"con\">"+content+"</div></body></html>";
		// A null base URL makes the WebView use "about:blank" as the base. The UTF-8 encoding
		// matches the meta charset in the page.
		web_content.loadDataWithBaseURL(null, str_canshu ,"text/html", "UTF-8", null);
		
		
	}
    
    
}
