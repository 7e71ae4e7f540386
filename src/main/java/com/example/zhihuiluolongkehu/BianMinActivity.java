/*
 * Shows a web page inside a WebView. The URL comes from the launching Intent's "url" extra and the
 * title from its "whichone" extra. A progress bar and a modal dialog stay visible from init until
 * the WebView client reports that the page has finished.
 */
package com.example.zhihuiluolongkehu;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import receiver.NetWorkChangeListener;

public class BianMinActivity extends BaseActivity {
	public static NetWorkChangeListener mnwcl = null;
	public static boolean isOnLineing = true;

	private WebView web_bianmin;
	private ProgressBar bianmin_loading;
	private ProgressDialog pd_save;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bian_min);
		// "0" and "1" pick the first two titles; any other value falls through to the third.
		if(getIntent().getStringExtra("whichone").equals("0")){
			changTitle("高铁");
		}else if(getIntent().getStringExtra("whichone").equals("1")){
			changTitle("天气");
		}else{
			changTitle("旅游");
		}
		
		back();
		init();
	}

	
	@SuppressLint("SetJavaScriptEnabled")
	public void init()  {
		web_bianmin = (WebView) findViewById(R.id.web_bianmin);
		web_bianmin.setWebViewClient(new webViewClient());
		WebSettings settings = web_bianmin.getSettings();
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(true);//设定支持viewport  
        settings.setLoadWithOverviewMode(true);   // 缩放至屏幕的大小  
        // 开启JavaScript
        settings.setJavaScriptEnabled(true);
        // 设置出现缩放工具 
		settings.setBuiltInZoomControls(true);
		bianmin_loading = (ProgressBar) findViewById(R.id.bianmin_loading);
		bianmin_loading.setVisibility(View.VISIBLE);
		// Touching outside cannot cancel the dialog, so it stays until onPageFinished dismisses
		// it.
		pd_save = new ProgressDialog(this);
		pd_save.setMessage("页面加载中...");
		pd_save.setCanceledOnTouchOutside(false);
		pd_save.show();
		web_bianmin.loadUrl(getIntent().getStringExtra("url"));
	}

	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Detaches both clients so no page callback reaches this activity after it is destroyed,
		// then clears the WebView cache, disk files included.
		web_bianmin.setWebViewClient(null);
		web_bianmin.setWebChromeClient(null);
		web_bianmin.clearCache(true);
	}
	
	class webViewClient extends WebViewClient {
		/**
		 * Loading the URL here and returning true keeps every followed link inside this WebView
		 * instead of handing it to another app.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		/**
		 * Ends the loading state begun in init by dismissing the dialog and hiding the progress
		 * bar.
		 */
		public void onPageFinished(WebView view, String url) {
			pd_save.dismiss();
			bianmin_loading.setVisibility(View.GONE);
		}

		public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
			return super.shouldOverrideKeyEvent(view, event);

		}
	}
	
	
}
