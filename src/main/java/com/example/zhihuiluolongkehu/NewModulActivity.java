/*
 * Shows the page at extra uri in a WebView with JavaScript enabled, titled by extra name.
 */
package com.example.zhihuiluolongkehu;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 服务栏目的网页：打开 extra "uri"，标题为 extra "name"
 */
public class NewModulActivity extends BaseActivity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_modul);
		changTitle(getIntent().getStringExtra("name"));
		back();
		init();
	}

	public void init() {
		webView = (WebView) findViewById(R.id.webView);
		// 网页里的链接留在本页打开
		webView.setWebViewClient(new WebViewClient());
		WebSettings settings = webView.getSettings();
		// Wide viewport together with overview mode scales the page to fit the screen width when
		// it loads.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setJavaScriptEnabled(true);
		webView.loadUrl(getIntent().getStringExtra("uri"));
	}
}
