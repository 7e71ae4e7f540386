/*
 * Lists 变更 records as a paged list that grows when pulled up. getListData sends the stored user
 * id, the page in index and a time-based token to HttpIp.ClBianGengList on a worker thread, parses
 * the reply with Gson and passes the outcome to handler_get. The handler, on the main thread,
 * closes the dialog and refresh indicator, rolls the page back on any non-success message, and on
 * success calls showData to append rows to Temp_List for the adapter. count keeps the last page
 * size and blocks further requests once it is under 15.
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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.geniusgithub.lazyloaddemo.cache.ImageLoader;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.cysara.share.HttpIp;
import com.zendatix.domen.ClBainGengM;

import java.util.ArrayList;
import java.util.HashMap;

public class CLBGListActivity extends BaseActivity{
	private TextView tv_bg;
	private PullToRefreshListView lv_bg;
	private ProgressDialog pd_get;
	private ClBainGengM ClBiangengData;
	private MyMessageAdapter adapter;
	private SharedPreferences sp;
	/**
	 * 1-based page number sent as "page"; reset to 1 by pull-down and incremented by pull-up
	 * before each request.
	 */
	private int index = 1;
	/**
	 * Accumulated rows from all pages received, in order. The list is changed only on the main
	 * thread, each time followed by notifyDataSetChanged, because the adapter reads it directly.
	 */
	private ArrayList<ClBainGengM.ClBiangengData> Temp_List = new ArrayList<ClBainGengM.ClBiangengData>();
	/**
	 * Row count of the last page received; 16 at start so the first request passes the under-15
	 * check.
	 */
	private int count = 16;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clbg);
		changTitle("变更");
		AddActivity(this);
		sp = getSharedPreferences("zhihui", Context.MODE_PRIVATE);
		back();
		init();
		getListData();
	}

	public void init(){
		tv_bg = (TextView) findViewById(R.id.tv_clbg);
		lv_bg = (PullToRefreshListView) findViewById(R.id.lv_clbg);
		lv_bg.setEmptyView(tv_bg);
		// Only the pull-up gesture at the bottom is enabled; it triggers onPullUpToRefresh.
		lv_bg.setMode(Mode.PULL_FROM_END);
	
		lv_bg.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(CLBGListActivity.this,CLBianGengActivity.class);
				// Subtracts one from the clicked position to index Temp_List, treating the first
				// list row as a header; the record id is passed to CLBianGengActivity as "id".
				intent.putExtra("id", Temp_List.get(arg2-1).getId());
				startActivity(intent);
			}
		});
		
		lv_bg.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				index = 1;
				// The old rows are cleared and the adapter notified before page 1 is requested, so
				// stale rows are not drawn.
				Temp_List.clear();
				if(adapter!=null){
					adapter.notifyDataSetChanged();
				}
				getListData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// The page advances before the request and is moved back in handler_get if the
				// request fails.
				index++;
				getListData();
			}
		});
		adapter = new MyMessageAdapter();
		lv_bg.setAdapter(adapter);
	}
	
	public void getListData(){
		// fewer than 15 items on the last page means there is nothing more to load
		if(count < 15){
			// Sent as message 1 so the handler still stops the pull indicator; no network call is
			// made and no dialog is shown.
			handler_get.sendEmptyMessage(1);
		}else{
			pd_get = new ProgressDialog(this);
			pd_get.setMessage("获取数据中...");
			pd_get.setCanceledOnTouchOutside(false);
			pd_get.show();
			new Thread(){
				@Override
				public void run() {
					try {
						HashMap<String, Object> params = new HashMap<String, Object>();
						params.put("uid", sp.getString("id", ""));
						params.put("page", index);
						params.put("time", JIaMiUtils.time);
						// The token is encrypt32 of the same time value sent as "time".
						params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time+""));
						String jsonStr = NetUtils
								.sendByClientPost(
										HttpIp.ClBianGengList,
										params);
						System.out.println(jsonStr);
						if(TextUtils.isEmpty(jsonStr)){
							handler_get.sendEmptyMessage(1);
						}else{
							Gson gson = new Gson();
							ClBiangengData = gson.fromJson(jsonStr, ClBainGengM.class);
							// Code "1" means success: message 0 is sent and count becomes this
							// page's size, so a page of 10 rows makes count 10 and ends paging.
							if(ClBiangengData.getCode().equals("1")){
								handler_get.sendEmptyMessage(0);
								count = ClBiangengData.getData().size();
							}else{
								// Other codes produce message 2 with the server's msg text in obj.
								Message msg = Message.obtain();
								msg.what = 2;
								msg.obj = ClBiangengData.getMsg();
								handler_get.sendMessage(msg);	
							}
						}
					} catch (Exception e) {
						// Network failures, unparseable JSON or a missing code all arrive here as
						// message 1.
						handler_get.sendEmptyMessage(1);
					}
				}
			}.start();
		}
	}
	
	private Handler handler_get = new Handler(){
		public void handleMessage(android.os.Message msg) {
			if(pd_get.isShowing()){
				pd_get.dismiss();
			}
			lv_bg.onRefreshComplete();
			// Any non-success message undoes the pull-up increment, so the same page is requested
			// again next time; page 1 is never decremented.
			if (msg.what != 0 && index > 1) {
				index--;
			}
		switch (msg.what) {
		case 0:
			showData();
			break;

		default:
			break;
		}
		};
	};
	/**
	 * Adds the last parsed page to Temp_List and notifies the adapter, creating the adapter if it
	 * is missing. Exceptions are swallowed, so a reply without data leaves the list as it was.
	 */
	private void showData(){
		try {
			if(ClBiangengData!=null){
				Temp_List.addAll(ClBiangengData.getData());
			}
			if(adapter==null){
				adapter = new MyMessageAdapter();
				lv_bg.setAdapter(adapter);
			}else{
				adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			
		}
	}
	
	class MyMessageAdapter extends BaseAdapter{
		private ImageView imv_zjtou;
		public MyMessageAdapter() {
		}
		private ImageLoader mImageLoader = new ImageLoader(CLBGListActivity.this);
		public ImageLoader getImageLoader() {
			return mImageLoader;
		}
		@Override
		public int getCount() {
			return Temp_List.size();
		}

		@Override
		public Object getItem(int arg0) {
			return Temp_List.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			// Each call inflates a fresh row and does not reuse the view passed in arg1.
			View convertView = LayoutInflater.from(CLBGListActivity.this).inflate(R.layout.item_yuyue, null);
			TextView tv_yy_title = (TextView) convertView.findViewById(R.id.tv_yy_title);
			TextView tv_bg = (TextView) convertView.findViewById(R.id.tv_bg);
			TextView tv_yy_from = (TextView) convertView.findViewById(R.id.tv_yy_from);
			TextView tv_yy_time = (TextView) convertView.findViewById(R.id.tv_yy_time);
			View view_bg_ban = convertView.findViewById(R.id.view_bg_ban);
			View view_bg_man = convertView.findViewById(R.id.view_bg_man);
			// The last row alone shows view_bg_man. For example, with 4 rows, position 3 shows it
			// and positions 0 to 2 show view_bg_ban.
			if(arg0 == Temp_List.size() - 1){
				view_bg_man.setVisibility(View.VISIBLE);
				view_bg_ban.setVisibility(View.GONE);
			}else{
				view_bg_man.setVisibility(View.GONE);
				view_bg_ban.setVisibility(View.VISIBLE);
			}
			tv_bg.setVisibility(View.VISIBLE);
			tv_yy_title.setText(Temp_List.get(arg0).getName());
			tv_yy_from.setText("洛阳市洛龙区残联局");
			tv_yy_time.setText(Temp_List.get(arg0).getFinish_time());
			
			return convertView;
		}
	}
}
