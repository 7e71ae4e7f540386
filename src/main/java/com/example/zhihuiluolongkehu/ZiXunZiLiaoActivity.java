/*
 * Shows two tabs of information: a liucheng tab that fetches one HTML document and renders it in a
 * WebView, and a zhidu tab that fetches numbered pages of titled items into a pull-to-refresh list
 * that opens a detail screen on tap. Both fetches run on a new Thread that POSTs a time value and
 * a token derived from it, parses the JSON with Gson and reports back through a Handler: what 0
 * for success, 1 for an empty reply or exception, 2 for a reply whose code is not "1". The radio
 * buttons choose which fetch runs, and for zhidu the page number ye and the last page size count
 * together decide whether another page is requested.
 */
package com.example.zhihuiluolongkehu;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.geniusgithub.lazyloaddemo.cache.ImageLoader;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selnolin.utils.AsyncImageLoader;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PromptManager;
import com.cysara.share.HttpIp;
import com.zendatix.domen.LiuChengM;
import com.zendatix.domen.ZhiDuM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZiXunZiLiaoActivity extends BaseActivity
		implements
			CompoundButton.OnCheckedChangeListener {

	int a = 0;
	int b = 0;
	private ImageLoader mImageLoader;
	private AsyncImageLoader asyncImageLoader;

	private RadioButton rb_zx_zhidu, rb_zx_liucheng;

	private ProgressDialog pd_save, pd_getback;
	private WebView web_liucheng;
	private ImageView imv_search, imv_liucheng;
	private String url;
	private LinearLayout li_liucheng;
	private SharedPreferences sp;
	private String content;
	private LiuChengM.LiuChengData info;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zi_xun_zi_liao);
		changTitle("资讯资料");
		back();
		init();
	}

	/**
	 * Wires the views and listeners; it runs after setContentView in onCreate because every
	 * findViewById here reads that layout.
	 */
	public void init() {
		mImageLoader = new ImageLoader(this);
		asyncImageLoader = AsyncImageLoader.getInstance(this);

		imv_search = (ImageView) findViewById(R.id.imv_search);
		imv_search.setVisibility(View.VISIBLE);

		imv_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ZiXunZiLiaoActivity.this,
						SearchActivity.class);
				startActivity(intent);

			}
		});

		// pd_save is shown by the liucheng branch of onCheckedChanged and dismissed by
		// handler_getback and showData; touching outside does not close it.
		pd_save = new ProgressDialog(this);
		pd_save.setMessage("获取数据中...");
		pd_save.setCanceledOnTouchOutside(false);

		web_liucheng = (WebView) findViewById(R.id.web_liucheng);
		web_liucheng.setWebViewClient(new webViewClient());
		WebSettings settings = web_liucheng.getSettings();
		// Narrow columns with a wide viewport in overview mode make the WebView zoom out so
		// content fits the screen width.
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);

		lv_zhidu = (PullToRefreshListView) findViewById(R.id.lv_zhidu);
		// Only pulling up at the end of the list refreshes, and that acts as load-more: ye is
		// advanced before fetching and handler_get rolls it back if nothing arrives.
		lv_zhidu.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		lv_zhidu.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {

				ye++;
				getzdData();
			}
		});

		rb_zx_zhidu = (RadioButton) findViewById(R.id.rb_zx_zhidu);
		rb_zx_liucheng = (RadioButton) findViewById(R.id.rb_zx_liucheng);
		rb_zx_zhidu.setOnCheckedChangeListener(this);
		rb_zx_liucheng.setOnCheckedChangeListener(this);
		// Clicking the liucheng button routes the first load through onCheckedChanged rather than
		// calling getlcData directly.
		rb_zx_liucheng.performClick();
		rb_zx_liucheng.performClick();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecked events are ignored, so only the button that has just become checked triggers a
		// fetch.
		if (isChecked) {
			switch (buttonView.getId()) {

				case R.id.rb_zx_liucheng :
					web_liucheng.setVisibility(View.VISIBLE);
					lv_zhidu.setVisibility(View.GONE);
					getlcData();
					pd_save.show();
					break;

				case R.id.rb_zx_zhidu :
					web_liucheng.setVisibility(View.GONE);
					lv_zhidu.setVisibility(View.VISIBLE);
					// Switching to zhidu starts over: rows are cleared, the page resets to 1, and
					// count is set to 16 so the count < 15 guard in getzdData lets the first
					// request through.
					list.clear();
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
					ye = 1;
					count = 16;
					getzdData();

					break;
				default :
					break;
			}

		}
	}

	/**
	 * Keeps link navigation inside this WebView by loading the URL itself and returning true, so
	 * no other app is asked to open it.
	 */
	class webViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, final String url) {
			view.loadUrl(url);
			return true;
		}
	}
	/************************* 流程 **********************************************/
	LiuChengM LiuChengData;

	public void getlcData() {
		pd_getback = new ProgressDialog(ZiXunZiLiaoActivity.this);
		pd_getback.setMessage("获取数据中...");
		pd_getback.show();
		new Thread() {
			@Override
			public void run() {
				try {
					HashMap<String, Object> params = new HashMap<String, Object>();
					// The same time value is sent as time and is the input to the token.
					params.put("time", JIaMiUtils.time);
					params.put("token",
							JIaMiUtils.encrypt32(JIaMiUtils.time + ""));
					String jsonStr = NetUtils.sendByClientPost(
							HttpIp.BanLiLiuCheng, params);
					System.out.println(jsonStr);
					if (TextUtils.isEmpty(jsonStr)) {
						handler_getback.sendEmptyMessage(1);
					} else {
						Gson gson = new Gson();
						LiuChengData = gson.fromJson(jsonStr,
								LiuChengM.class);
						// Code "1" means success; otherwise the server msg goes in msg.obj, though
						// handler_getback does not read it and shows the same toast for what 1 and
						// 2.
						if (LiuChengData.getCode().equals("1")) {
							handler_getback.sendEmptyMessage(0);
						} else {
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = LiuChengData.getMsg();
							handler_getback.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					handler_getback.sendEmptyMessage(1);
				}
			}

		}.start();
	}
	/**
	 * Created as a field while the activity is built on the main thread, so handleMessage runs
	 * there and may touch views.
	 */
	private Handler handler_getback = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// pd_getback is always created in getlcData before the thread starts, so it is
			// non-null here.
			if (pd_getback.isShowing()) {
				pd_getback.dismiss();
			}
			pd_save.dismiss();
			switch (msg.what) {
				case 0 :
					showData();
					break;
				case 1 :
					PromptManager.showToast(ZiXunZiLiaoActivity.this, "无更多数据");
					break;

				case 2 :
					PromptManager.showToast(ZiXunZiLiaoActivity.this, "无更多数据");
					break;
				default :
					break;
			}

		}

	};

	private void showData() {
		try {

			// LiuChengData was set by the worker thread before it posted what 0; any exception,
			// such as null data, is swallowed and the WebView is left as it was.
			info = LiuChengData.getData();
			content = info.getContent();

			pd_save.dismiss();

			StringBuffer sb = new StringBuffer();
			sb.append("<!doctype html><html>\n");
			sb.append("<meta charset=\"utf-8\">");
			sb.append("<style type=\"text/css\">" + "body{padding:0; margin:0;}\n"
					+ ".view_h1{ width:90%%;display:block; " + "overflow:hidden; "
					+ "margin:0 auto; " + "font-size:1.3em; " + "color:#333; "
					+ "padding:1em 0; " + "line-height:1.2em; " + "text-align:center;}\n"
					+ ".view_time{ width:90%%; display:block; " + "text-align:center;"
					+ "overflow:hidden; " + "margin:0 auto; " + "font-size:1em; "
					+ "color:#999;}\n" + ".con{width:90%%; margin:0 auto; "
					+ "color:#fff; " + "color:#333; " + "padding:0.5em 0; "
					+ "overflow:hidden; " + "display:block; " + "font-size:0.92em; "
					+ "line-height:1.8em;}\n"
					+ ".con h1,h2,h3,h4,h5,h6{ font-size:1em;}\n"
					+ " .con img{width: auto; max-width: 100%%;"
					+ "height: auto;margin:0 auto;}\n" + "</style>\n");
			sb.append("<body style=\"padding:0; margin:0; \">");
			sb.append("<div class=\"con\">");
			sb.append(content);
			sb.append("</div>");
			sb.append("</body>");
			sb.append("<m");
			sb.append("l>");

			// Loads content as UTF-8 HTML with no base URL, so relative links in it resolve
			// against nothing.
			web_liucheng.loadDataWithBaseURL(
					null, content,
					"text/html", "UTF-8",
					null);

		} catch (Exception e) {
		}
	}

	/************************* 制度 **********************************************/
	private PullToRefreshListView lv_zhidu;
	/**
	 * Size of the most recent zhidu page; it starts at 16 so the very first request passes the
	 * count < 15 check.
	 */
	private int count = 16;
	private ZhiDuM ZhiDuData;
	private MyMessageAdapter adapter;

	List<ZhiDuM.ZhiDuData> list = new ArrayList<ZhiDuM.ZhiDuData>();
	private List<LiuChengM.LiuChengData> Temp_List = new ArrayList<LiuChengM.LiuChengData>();
	/**
	 * 1-based page number sent as the page parameter; onRefresh raises it and handler_get lowers
	 * it on failure.
	 */
	int ye = 1;

	public void getzdData() {
		// the previous page held fewer items than a full page, so nothing more to load
		if (count < 15) {
			// Example: page 2 returned 10 items, so count is 10; the next pull raises ye to 3,
			// this branch posts 1 without a request, and handler_get puts ye back to 2.
			handler_get.sendEmptyMessage(1);
		} else {
			pd_get = new ProgressDialog(ZiXunZiLiaoActivity.this);
			pd_get.setMessage("获取数据中...");
			pd_get.show();
			new Thread() {
				@Override
				public void run() {
					try {
						HashMap<String, Object> params = new HashMap<String, Object>();
						// Sends the current ye, which onRefresh has already raised for a load-more
						// pull.
						params.put("page", ye);
						params.put("time", JIaMiUtils.time);
						params.put("token",
								JIaMiUtils.encrypt32(JIaMiUtils.time + ""));
						String jsonStr = NetUtils.sendByClientPost(
								HttpIp.ZhiDu, params);
						System.out.println(jsonStr);
						if (TextUtils.isEmpty(jsonStr)) {
							handler_get.sendEmptyMessage(1);
						} else {
							Gson gson = new Gson();
							ZhiDuData = gson.fromJson(jsonStr,
									ZhiDuM.class);
							if (ZhiDuData.getCode().equals("1")) {
								// count is written before message 0 is posted, so the next pull sees
								// the size of this page.
								count = ZhiDuData.getData().size();
								handler_get.sendEmptyMessage(0);
							} else {
								Message msg = Message.obtain();
								msg.what = 2;
								msg.obj = ZhiDuData.getMsg();
								handler_get.sendMessage(msg);
							}
						}
					} catch (Exception e) {
						handler_get.sendEmptyMessage(1);
					}
				}

			}.start();
		}
	}

	private ProgressDialog pd_get;
	private Handler handler_get = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (pd_get.isShowing()) {
				pd_get.dismiss();
			}
			// Ends the pull indicator whatever the outcome, otherwise the list would stay in its
			// refreshing state.
			lv_zhidu.onRefreshComplete();
			// Any non-success undoes the ye++ from onRefresh so the next pull asks for the same
			// page again; ye never drops below 1.
			if (msg.what != 0 && ye > 1) {
				ye--;
			}
			switch (msg.what) {
				case 0 :
					showzdData();
					break;
				default :
					break;
			}

		}

	};

	private void showzdData() {

		try {

			// Each page is appended to list; switching to the zhidu tab clears it.
			{
				if (ZhiDuData != null) {
					// ZhiDuData was written by the worker thread before posting what 0, so it
					// holds the page just fetched.
					list.addAll(ZhiDuData.getData());
				}

				// The adapter and its click listener are created once, on the first successful
				// page; later pages only notify it.
				if (adapter == null) {
					adapter = new MyMessageAdapter();
					lv_zhidu.setAdapter(adapter);
					lv_zhidu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							Intent intent = new Intent(
									ZiXunZiLiaoActivity.this,
									ZhiDuXQActivity.class);
							// the pull-to-refresh header occupies position 0
							intent.putExtra("zid", list.get(position - 1).getId());
							startActivity(intent);
						}

					});
				} else {
					adapter.notifyDataSetChanged();
				}
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Reads list directly, so every change to list must happen on the main thread followed by
	 * notifyDataSetChanged, as showzdData and onCheckedChanged do.
	 */
	class MyMessageAdapter extends BaseAdapter {
		private ImageView imv_zjtou;
		private ImageLoader mImageLoader;

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row when the list offers one and inflates item_zhidu only when
			// none is given.
			if (convertView == null) {
				convertView = (LayoutInflater.from(ZiXunZiLiaoActivity.this))
						.inflate(R.layout.item_zhidu, null);
			}
			TextView tv_item = (TextView) convertView
					.findViewById(R.id.tv_item);
			tv_item.setText(list.get(position).getTitle());
			return convertView;

		}

	}

}
