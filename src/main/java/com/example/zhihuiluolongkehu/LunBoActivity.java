/*
 * Shows the page at the URL passed in the "link" extra inside a WebView with JavaScript enabled,
 * laid out to fit the screen width. A progress dialog appears before loading and again for each
 * followed link. The client closes it when a page finishes.
 */
package com.example.zhihuiluolongkehu;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import receiver.NetWorkChangeListener;

public class LunBoActivity extends BaseActivity{

	

	private WebView web_bianmin;
	private ProgressDialog pd_save;
	private String link;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bian_min);
		changTitle("详情");
		
		back();

		link = getIntent().getStringExtra("link");
		init();

	}
 
	
	// 定义广播接收对象的静态变量
	public static boolean isOnLineing = true;
	public static NetWorkChangeListener mnwcl = null;

	public void init() {
		
		pd_save = new ProgressDialog(LunBoActivity.this);
		pd_save.setMessage("页面加载中...");
		pd_save.setCanceledOnTouchOutside(false);
		pd_save.show();
		
		web_bianmin = (WebView) findViewById(R.id.web_bianmin);

		web_bianmin.setWebViewClient(new webViewClient());
		WebSettings settings = web_bianmin.getSettings();
		// Wide viewport together with overview mode zooms the page out to the screen width, and
		// SINGLE_COLUMN lays its content out in one column.
		settings.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setJavaScriptEnabled(true);
		web_bianmin.loadUrl(link);

	}
	

	class webViewClient extends WebViewClient {

		/**
		 * Loading the url here and returning true keeps every followed link inside this WebView.
		 * The dialog is shown again until onPageFinished.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			pd_save.show();
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			pd_save.dismiss();
		}

	}

}
