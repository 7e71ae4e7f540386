/*
 * Shows a pageable list of records that HttpIp.MyTouSu returns for the user id stored in the
 * "zhihui" preferences, and opens FaBuTouSuActivity or, for a tapped row, MineTouSuXQActivity.
 * onResume clears the list and fetches page 1, and pulling from the end raises the page number ye
 * and fetches again. getData posts on a worker thread and reports to handler_get, which closes the
 * progress dialog, ends the pull animation and, for message 0, has showData append the parsed page
 * to Temp_List. The worker writes MyTouSuData, ye and count, and the main thread reads them
 * afterwards.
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
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.geniusgithub.lazyloaddemo.cache.ImageLoader;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.cysara.share.HttpIp;
import com.zendatix.domen.MyTouSuM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyTouSuActivity extends BaseActivity {
	private TextView tv_ts_messnull;
	private PullToRefreshListView lv_mytousu;
	private LinearLayout li_tousu;
	private int Iid ;
	private String titl;
	private List<MyTouSuM.MyTouSuData> Temp_List = new ArrayList<MyTouSuM.MyTouSuData>();
	private MyMessageAdapter adapter;
	private ProgressDialog pd_get;
	private MyTouSuM MyTouSuData;
	private String con;
	private SharedPreferences sp;
	private String clickTimes;
	/**
	 * Size of the last page received. Starting at 16 keeps it at or above 15, so the first pull is
	 * not taken as the end of the list.
	 */
	private int count = 16;
	/**
	 * Only a pull sets this to 1, so getData applies the end-of-list check to pulls but not to the
	 * onResume reload.
	 */
	private int fresh;
	/**
	 * Current page number sent as "page". It starts at 1 and is stepped back when a load fails.
	 */
	int ye = 1;
	private Handler handler_get = new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			if (pd_get.isShowing()) {
				pd_get.dismiss();
			}
			lv_mytousu.onRefreshComplete();
			switch (msg.what) {
			case 0:
				showData();
				break;
			}
		}

	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_tou_su);
		sp = getSharedPreferences("zhihui", 0);
		changTitle("我要投诉");
		back();
		init();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Clearing the list and resetting ye here makes each return to this screen rebuild from
		// page 1 instead of appending page 1 again.
		Temp_List.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		ye=1;
		getData();
	}
	public void init(){
		li_tousu = (LinearLayout) findViewById(R.id.li_tousu);
		li_tousu.setVisibility(View.VISIBLE);
		li_tousu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyTouSuActivity.this, FaBuTouSuActivity.class);
				startActivity(intent);
			}
		});
		lv_mytousu = (PullToRefreshListView) findViewById(R.id.lv_mytousu);
		lv_mytousu.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		tv_ts_messnull = (TextView) findViewById(R.id.tv_ts_messnull);
		lv_mytousu.setEmptyView(tv_ts_messnull);
		lv_mytousu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
					Intent in = new Intent(MyTouSuActivity.this,MineTouSuXQActivity.class);
					// Row positions from the pull-to-refresh list run one ahead of Temp_List
					// indexes, so position 1 maps to element 0.
					in.putExtra("iid", Temp_List.get(position-1).getId());
					startActivity(in);
			}
		});
		lv_mytousu.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			private String from;

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				ye++;
				fresh = 1;
				getData();
			}
		});
	}
	public void getData(){
		// Example: page 2 returned 9 rows, so count is 9. The next pull sets ye to 3, finds 9 <
		// 15, steps ye back to 2 and sends message 1, which only stops the spinner without sending
		// a request.
		if (fresh == 1) {
			fresh = 0;
			// a short previous page means there is nothing more to load
			if (count < 15) {
				ye--;
				handler_get.sendEmptyMessage(1);
				return;
			}
		}
		pd_get = new ProgressDialog(this);
		pd_get.setMessage("获取数据中...");
		pd_get.setCanceledOnTouchOutside(false);
		pd_get.show();
		new Thread() {
			public void run() {
				try {
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("uid", sp.getString("id", ""));
					params.put("page", ye);
					params.put("time", JIaMiUtils.time);
					// The token is the encrypt32 result of the same time value that is sent as
					// "time".
					params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time + ""));
					
					String jsonStr = NetUtils.sendByClientPost(HttpIp.MyTouSu, params);
					
					System.out.println(jsonStr);
					if (TextUtils.isEmpty(jsonStr)) {
						// Stepping back means the next pull asks for the same page again instead
						// of skipping it. Page 1 is never lowered.
						if (ye > 1) ye--;
						handler_get.sendEmptyMessage(1);
					} else {
						Gson gson = new Gson();
						MyTouSuData = gson.fromJson(jsonStr, MyTouSuM.class);
						// Only code "1" counts as success. count is then taken from this page's
						// size for the next pull's check.
						if (MyTouSuData.getCode().equals("1")) {
							handler_get.sendEmptyMessage(0);
							count = MyTouSuData.getData().size();
						} else {
							if (ye > 1) ye--;
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = MyTouSuData.getMsg();
							handler_get.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					if (ye > 1) ye--;
					handler_get.sendEmptyMessage(1);
				}
			}

		}.start();
	}
	private void showData(){
		try {
		// Pages are appended rather than replaced. The adapter is created on the first successful
		// load and is only notified after that.
		if (MyTouSuData != null)
			Temp_List.addAll(MyTouSuData.getData());
		if(adapter == null){
			adapter = new MyMessageAdapter();
			lv_mytousu.setAdapter(adapter);
		}else{
			adapter.notifyDataSetChanged();
		}
		} catch (Exception e) {
		}
	}
	class MyMessageAdapter extends BaseAdapter{
		private ImageLoader mImageLoader = new ImageLoader(MyTouSuActivity.this);
		private ImageView imv_zjtou;
		public MyMessageAdapter() {
			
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
			
		if (convertView ==null) {
			convertView = LayoutInflater.from(MyTouSuActivity.this).inflate(R.layout.item_tousu, null);
		}
		    TextView tv_xx_name = (TextView) convertView.findViewById(R.id.tv_ts_title);
		    TextView tv_xx_time = (TextView) convertView.findViewById(R.id.tv_ts_time);
		    TextView tv_ts_ishuifu = (TextView) convertView.findViewById(R.id.tv_ts_ishuifu);
		        
		    // Both branches set the visibility because a recycled convertView still holds the
		    // state of the row it last showed.
		    if (!Temp_List.get(position).getType().equals("1")) {
		    	
		    	tv_ts_ishuifu.setVisibility(View.VISIBLE);
			}else{
				tv_ts_ishuifu.setVisibility(View.GONE);
			}
		        tv_xx_name.setText(Temp_List.get(position).getContent());
		        tv_xx_time.setText(Temp_List.get(position).getTime());
			
				
			return convertView;
		}
		
	}
}
