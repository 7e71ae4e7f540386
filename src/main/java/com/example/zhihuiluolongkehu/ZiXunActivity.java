/*
 * Shows one news article handed over in the launching Intent: title, source, time and picture go
 * into views, and the article's HTML body is wrapped in a styled page and shown in a WebView. A
 * second path, getnews, asks the server for news on a worker thread, parses the JSON with Gson and
 * posts a result code to handler_get. On the main thread that handler closes the progress dialog,
 * then either redraws the views from the first returned item or toasts the server's message. The
 * handler reads pd_get, so it relies on getnews having created the dialog first.
 */
package com.example.zhihuiluolongkehu;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.geniusgithub.lazyloaddemo.cache.ImageLoader;
import com.google.gson.Gson;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PromptManager;
import com.cysara.share.HttpIp;
import com.zendatix.domen.SYNewsM;

import java.util.HashMap;

public class ZiXunActivity extends BaseActivity {

	private TextView tv_zi_title;
	private TextView tv_zi_from;
	private TextView tv_zi_time;
	private TextView tv_zi_content;
	private int screenWidth;
	private String str_canshu;
	private String content;
	/**
	 * Written by the worker thread in getnews and read on the main thread by showData only after
	 * message 0 arrives.
	 */
	SYNewsM SYNewsData;
	private ImageView imv_zx_pic;
	private String img;
	private ImageLoader mImageLoader;
	private TextView tv_news_content;
	private WebView web_content;
	private int longth;
	private ProgressDialog pd_get;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zi_xun);
		changTitle("资讯");
		back();
		// init must follow setContentView because it looks up views from that layout.
		init();
	}

	@SuppressWarnings("deprecation")
	public void init() {
		// The caller must put a SYNewsM.SYNewsData under "data"; without it data is null and the
		// setText calls below throw.
		SYNewsM.SYNewsData data = (SYNewsM.SYNewsData) getIntent().getSerializableExtra(
				"data");
		mImageLoader = new ImageLoader(ZiXunActivity.this);
		tv_zi_title = (TextView) findViewById(R.id.tv_zi_title);
		tv_zi_from = (TextView) findViewById(R.id.tv_zi_from);
		tv_zi_time = (TextView) findViewById(R.id.tv_zi_time);
		web_content = (WebView) findViewById(R.id.web_content);
		imv_zx_pic = (ImageView) findViewById(R.id.imv_zx_pic);
		WebSettings webSettings =  web_content.getSettings();
		// 适应内容大小
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		tv_zi_title.setText(data.getTitle());
		tv_zi_from.setText("来源：" + data.getDescribe());
		tv_zi_time.setText(data.getTime());
		
		mImageLoader.DisplayImage(data.getImg(), imv_zx_pic, false);
		
		web_content.loadUrl(data.getContent());
		content = data.getContent();

		// The body is inserted unescaped into the "con" div, whose CSS keeps it at 90% width and
		// caps images at the screen width.
		str_canshu = "<!doctype html><html>\n"
				+ "<meta charset=\"utf-8\"><style type=\"text/css\">body{padding:0; margin:0;}\n"
				+ ".view_h1{ width:90%;display:block; overflow:hidden; margin:0 auto; font-size:1.3em; color:#333; padding:1em 0; line-height:1.2em; text-align:center;}\n"
				+ ".view_time{ width:90%; display:block; text-align:center;overflow:hidden; margin:0 auto; font-size:1em; color:#999;}\n"
				+ ".con{width:90%; margin:0 auto; color:#fff; color:#333; padding:0.5em 0; overflow:hidden; display:block; font-size:0.92em; line-height:1.8em;}\n"
				+ ".con h1,h2,h3,h4,h5,h6{ font-size:1em;}\n .con img{width: auto; max-width: 100%;height: auto;margin:0 auto;}\n"
				+ "</style>\n<body style=\"padding:0; margin:0; \"><div class=\"con\">"
				+content+"</div></body></html>";
		web_content.loadDataWithBaseURL(null, str_canshu, "text/html", "UTF-8",
				null);
	}


	public void getnews() {
		pd_get = new ProgressDialog(this);
		pd_get.setMessage("获取数据中...");
		pd_get.setCanceledOnTouchOutside(false);
		pd_get.show();
		new Thread() {
			public void run() {
				try {
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("time", JIaMiUtils.time);
					// The token is derived from the same time value sent alongside it, so the two
					// travel as a pair.
					params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time + ""));
					String jsonStr = NetUtils.sendByClientPost(HttpIp.SYNews,
								params);
					System.out.println(jsonStr);
					 
					// An empty reply becomes message 1, which the handler answers only by closing
					// the dialog.
					if (TextUtils.isEmpty(jsonStr)) {
						handler_get.sendEmptyMessage(1);
					} else {
						Gson gson = new Gson();
						SYNewsData = gson.fromJson(jsonStr, SYNewsM.class);
						// Code "1" means success; any other code forwards the server's msg text as
						// msg.obj for a toast.
						if (SYNewsData.getCode().equals("1")) {
							handler_get.sendEmptyMessage(0);
							
						} else {
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = SYNewsData.getMsg();
							handler_get.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					handler_get.sendEmptyMessage(1);
				}
			}
		}.start();
	}

	/**
	 * Only element 0 of getData() is shown; an empty list throws IndexOutOfBoundsException here on
	 * the main thread.
	 */
	public void showData() {
		tv_zi_title.setText(((SYNewsM.SYNewsData) SYNewsData.getData().get(0))
				.getTitle());
		tv_zi_from
				.setText("来源："
						+ ((SYNewsM.SYNewsData) SYNewsData.getData().get(0))
								.getDescribe());
		tv_zi_time.setText(((SYNewsM.SYNewsData) SYNewsData.getData().get(0))
				.getTime());
		content=((SYNewsM.SYNewsData) SYNewsData.getData().get(0))
		.getContent();
		// Same page template as in init, rebuilt around the fetched content so both paths render
		// alike.
		String str_canshu="<!doctype html><html>\n"
				+"<meta charset=\"utf-8\"><style type=\"text/css\">body{padding:0; margin:0;}\n"
				+".view_h1{ width:90%;display:block; overflow:hidden; margin:0 auto; font-size:1.3em; color:#333; padding:1em 0; line-height:1.2em; text-align:center;}\n"
				+".view_time{ width:90%; display:block; text-align:center;overflow:hidden; margin:0 auto; font-size:1em; color:#999;}\n"
				+".con{width:90%; margin:0 auto; color:#fff; color:#333; padding:0.5em 0; overflow:hidden; display:block; font-size:0.92em; line-height:1.8em;}\n"
				+".con h1,h2,h3,h4,h5,h6{ font-size:1em;}\n .con img{width: auto; max-width: 100%;height: auto;margin:0 auto;}\n"
				+"</style>\n<body style=\"padding:0; margin:0; \"><div class=\"con\">"
						+ content+"</div></body></html>";
		web_content.loadDataWithBaseURL(null, str_canshu, "text/html", "UTF-8",
				null);
		
		img = ((SYNewsM.SYNewsData) SYNewsData.getData().get(0)).getImg();
		mImageLoader.DisplayImage(img, imv_zx_pic, false);
	}

	/**
	 * Created with the activity on the main thread, so handleMessage runs there and may touch
	 * views.
	 */
	private Handler handler_get = new Handler() {
		public void handleMessage(Message msg) {
			if (pd_get.isShowing()) {
				pd_get.dismiss();
			}
			switch (msg.what) {
			case 0:
				showData();

				break;
			case 2:
				PromptManager.showToast(ZiXunActivity.this, (String) msg.obj);
				break;
			// Message 1 lands here: after dismissing the dialog nothing else is shown.
			default:
				break;
			}
		}
	};
}
