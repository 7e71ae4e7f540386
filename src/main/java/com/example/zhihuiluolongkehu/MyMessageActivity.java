/*
 * Shows the user's message list, loaded from the server one page at a time and extended by pulling
 * up from the bottom. getData posts page ye, uid and a time-based token on a worker thread, parses
 * the reply with Gson and reports through handler_get. On success showData appends the page to
 * Temp_List. The first time it also creates and attaches the adapter, and after that it only
 * refreshes it. Tapping a row opens PushMessXqActivity with that message's id.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.geniusgithub.lazyloaddemo.cache.ImageLoader;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PromptManager;
import com.cysara.share.HttpIp;
import com.zendatix.domen.MyMessageM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyMessageActivity extends BaseActivity  {
	private PullToRefreshListView lv_mymessage;
	private MyMessageM MyMessageData;
	private MyMessageAdapter adapter;
	private TextView tv_messnull;
	private ProgressDialog pd_get;
	private List<MyMessageM.MyMessageData> Temp_List = new ArrayList<MyMessageM.MyMessageData>();
	/**
	 * Page to request next; a pull-up raises it and the worker thread lowers it when a fetch
	 * fails.
	 */
	int ye = 1;
	/**
	 * Size of the last page received; starts at 16 so the first fetch always goes out.
	 */
	private int mess_count = 16;
	private SharedPreferences sp;
	boolean isshow = false;
	int counter=0;
	private int first;
	private int Iid;
	private String con;
	private String titl;
	private String clickTimes;
	
	private int pd_a;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_message);
		sp = getSharedPreferences("zhihui", Context.MODE_PRIVATE);
		isshow = true;
		changTitle("消息中心");
		back();
		init();
		getData();
	}

	public void init() {
		tv_messnull = (TextView) findViewById(R.id.tv_messnull);
		lv_mymessage = (PullToRefreshListView) findViewById(R.id.lv_mymessage);
		lv_mymessage.setEmptyView(tv_messnull);
		lv_mymessage.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		lv_mymessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// The position is reduced by one to index Temp_List, so the row at position 1 opens
			// entry 0.
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Intent intent = new Intent(MyMessageActivity.this, PushMessXqActivity.class);
				intent.putExtra("id", Temp_List.get(position - 1).getId());
				startActivity(intent);
			}
		});

		lv_mymessage.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			public void onRefresh(PullToRefreshBase<ListView> refreshView) {

				// Each pull-up asks for the following page; getData may answer without a request
				// if the last page was short.
				ye++;
				getData();

			}
		});
	}



	// 获取消息中心
	public void getData() {
		// 上一页不足15条时视为没有更多数据
		if (mess_count < 15) {
			// Example: if the last page held 12 messages, the next pull-up ends at once through
			// the handler without a network request.
			handler_get.sendEmptyMessage(1);
			return;
		}
		pd_get = new ProgressDialog(this);
		pd_get.setMessage("获取数据中...");
		pd_get.setCanceledOnTouchOutside(false);
		pd_get.show();
		new Thread() {
			@Override
			public void run() {
				try {
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("page", ye);
					params.put("uid", sp.getString("id", ""));
					params.put("time", JIaMiUtils.time);
					params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time+""));

					String jsonStr = NetUtils.sendByClientPost(HttpIp.MyMessage, params);
					System.out.println(jsonStr);
					if (TextUtils.isEmpty(jsonStr)) {
						// Failure paths step ye back here in the worker, so the next pull-up
						// repeats the same page; the handler itself leaves ye alone.
						ye--;
						handler_get.sendEmptyMessage(1);
					} else {
						Gson gson = new Gson();
						MyMessageData = gson.fromJson(jsonStr, MyMessageM.class);
						// Code "1" means success; otherwise the server's msg text goes to the
						// handler as what=2, while an empty reply or any exception sends what=1.
						if (MyMessageData.getCode().equals("1")) {
							handler_get.sendEmptyMessage(0);
							mess_count = MyMessageData.getData().size();
						} else {
							ye--;
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = MyMessageData.getMsg();
							handler_get.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					ye--;
					handler_get.sendEmptyMessage(1);
				}
			}
		}.start();
	}

	/**
	 * This runs on the UI thread. Only what=0 shows data; a server message sent as what=2 is
	 * shown as a toast.
	 */
	private Handler handler_get = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every message dismisses the dialog and ends the refresh state, whatever the outcome.
			if (pd_get.isShowing()) {
				pd_get.dismiss();
			}
			lv_mymessage.onRefreshComplete();
			switch (msg.what) {
			case 0:
				showData();
				break;
			case 2:
				PromptManager.showToast(MyMessageActivity.this, (String) msg.obj);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * The adapter is created and attached only on the first successful page, so until then the
	 * list has no adapter; later pages only notify it. Any exception is caught and ignored.
	 */
	private void showData() {
		try {
			if (MyMessageData != null) {
				Temp_List.addAll(MyMessageData.getData());
			}
			if (adapter == null) {
				adapter = new MyMessageAdapter();
				lv_mymessage.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {

		}
	}

	class MyMessageAdapter extends BaseAdapter {
		private ImageView imv_zjtou;
		private ImageLoader mImageLoader = new ImageLoader(MyMessageActivity.this);

		public MyMessageAdapter() {
			super();
		}

		public ImageLoader getImageLoader() {
			return mImageLoader;
		}

		@Override
		public int getCount() {

			return Temp_List.size();
		}

		@Override
		public Object getItem(int position) {
			return Temp_List.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused when the list offers one; all three text fields are set on
			// every call, so no content from an earlier row remains.
			if (convertView == null) {
				convertView = LayoutInflater.from(MyMessageActivity.this).inflate(R.layout.item_mymessage, null);
			}
			TextView tv_xx_name = (TextView) convertView.findViewById(R.id.tv_xx_name);
			TextView tv_xx_time = (TextView) convertView.findViewById(R.id.tv_xx_time);
			TextView tv_xx_content = (TextView) convertView.findViewById(R.id.tv_xx_content);
			tv_xx_name.setText(Temp_List.get(position).getTitle());
			tv_xx_time.setText(Temp_List.get(position).getTime());
			tv_xx_content.setText(Temp_List.get(position).getSummary());
			return convertView;
		}
	}
}
