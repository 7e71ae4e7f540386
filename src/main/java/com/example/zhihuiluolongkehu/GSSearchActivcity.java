/*
 * Runs a paged company search: it posts the typed name, page number and type to a search endpoint
 * on a background thread, parses the JSON reply with Gson, and appends the rows to a
 * pull-to-refresh list. The worker thread stores the parsed reply in a field and signals
 * handler_get, which runs on the main thread. The handler dismisses the progress dialog and ends
 * the refresh, then either shows the data or toasts the server message. A pull-down or the search
 * button resets the page to 1 and clears the list, while a pull-up moves to the next page. type is
 * 1 when the "beian" extra is empty and 2 otherwise; it is sent to the server and picks the screen
 * an item opens.
 */
package com.example.zhihuiluolongkehu;

import android.annotation.SuppressLint;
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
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
import com.zendatix.domen.BeiAnSearchM;

import java.util.ArrayList;
import java.util.HashMap;

public class GSSearchActivcity extends BaseActivity {
	private PullToRefreshListView lv_bg;
	private TextView tv_bg;
	/**
	 * Rows from every page loaded so far. The adapter reads it directly and the item click
	 * listener indexes into it, so it must only change on the main thread.
	 */
	private ArrayList<BeiAnSearchM.BeiAnSearchData> Temp_List=new ArrayList<BeiAnSearchM.BeiAnSearchData>();
	private EditText ed_gs_search;
	private SharedPreferences sp;
	/**
	 * index is the 1-based page sent as "page". count is the row count of the last successful
	 * page; it starts at 16 so the first request passes the count<15 check in getListData.
	 */
	private int index=1,count=16;
	private ProgressDialog pd_get;
	private Handler handler_get=new Handler(){
		public void handleMessage(android.os.Message msg) {
			if(pd_get.isShowing()){
				pd_get.dismiss();
			}
			lv_bg.onRefreshComplete();
			// Any result other than success undoes the step a pull-up made, so the next pull-up
			// asks for the same page again. For example, index 3 after a pull-up becomes 2 again
			// on failure.
			if (msg.what != 0 && index > 1) {
				index--;
			}
			switch (msg.what) {
			case 0:
				showData();
				break;
			case 2:
				PromptManager.showToast(GSSearchActivcity.this, (String)msg.obj);
				Temp_List.clear();
				if(adapter!=null){
					adapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
			}
		};
	};
	private MyMessageAdapter adapter;
	/**
	 * The last parsed reply: written by the worker thread and read by showData after message 0
	 * arrives.
	 */
	private BeiAnSearchM BeiAnSearchData;
	private int type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gssearch_activcity);
		changTitle("搜索");
		AddActivity(this);
		sp = getSharedPreferences("zhihui", MODE_PRIVATE);
		back();
		init();
		type = TextUtils.isEmpty(getIntent().getStringExtra("beian")) ? 1 : 2;
	}
	public void init(){
		ed_gs_search = (EditText) findViewById(R.id.ed_gs_search);
		tv_bg = (TextView) findViewById(R.id.tv_bg_search);
		lv_bg = (PullToRefreshListView) findViewById(R.id.lv_bg_search);
		lv_bg.setEmptyView(tv_bg);
		// BOTH turns on pull-down (new search) and pull-up (next page).
		lv_bg.setMode(PullToRefreshBase.Mode.BOTH);
		lv_bg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			private Intent intent;
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				if(type==1){
					intent = new Intent(GSSearchActivcity.this, BGZhiZhaoMessActivity.class);
				}else{
					// The click position runs one past the row's index in Temp_List, hence arg2-1.
					// In type 2, state "1" opens one detail screen and any other state opens the
					// name list.
					if("1".equals(Temp_List.get(arg2-1).getState())){
						intent = new Intent(GSSearchActivcity.this, BASearchZhiXingDongShiActivity.class);
					}else{
						intent = new Intent(GSSearchActivcity.this, BASearchNameListActivity.class);
					}
				}
				
				intent.putExtra("aid", Temp_List.get(arg2-1).getAid());
				intent.putExtra("qid", Temp_List.get(arg2-1).getQid());
				intent.putExtra("name", Temp_List.get(arg2-1).getName());
				intent.putExtra("type", Temp_List.get(arg2-1).getType());
				// Every target screen receives the same four fields plus fromsearch "1".
				intent.putExtra("fromsearch", "1");
				startActivity(intent);
			}
		});
		lv_bg.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				if(TextUtils.isEmpty(ed_gs_search.getText().toString())){
					PromptManager.showToast(GSSearchActivcity.this, "请输入公司名称！");
					// No request runs here, so the refresh indicator has to be ended by hand or it
					// keeps spinning.
					lv_bg.onRefreshComplete();
				}else{
					index=1;
					Temp_List.clear();
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
					// Restoring count to 16 keeps a short last page from an earlier search from
					// blocking this new one.
					count=16;
					getListData();
				}
				
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				if(TextUtils.isEmpty(ed_gs_search.getText().toString())){
					PromptManager.showToast(GSSearchActivcity.this, "请输入公司名称！");
					lv_bg.onRefreshComplete();
				}else{
					// The page is advanced before the request; handler_get steps it back if the
					// request does not succeed.
					index++;
					getListData();
				}
			}
		});
	}
	public void getListData(){
		if(TextUtils.isEmpty(ed_gs_search.getText().toString())){
			PromptManager.showToast(GSSearchActivcity.this, "请输入公司名称！");
			lv_bg.onRefreshComplete();
		}else{
			// A page with fewer than 15 rows is taken as the last one, so no request is sent.
			// Message 1 only ends the refresh and undoes the page step. Example: page 2 returned
			// 10 rows, a pull-up sets index 3, count 10 < 15, so index goes back to 2.
			if(count<15){
				handler_get.sendEmptyMessage(1);
			}else{
				pd_get = new ProgressDialog(GSSearchActivcity.this);
				pd_get.setMessage("获取数据中...");
				pd_get.setCanceledOnTouchOutside(false);
				pd_get.show();
				new Thread(){
					public void run() {
						try {
							HashMap<String, Object> params = new HashMap<String, Object>();
							params.put("name", ed_gs_search.getText().toString());
							params.put("page", index);
							params.put("type", type);
							params.put("time", JIaMiUtils.time);
							// The token is computed from the same JIaMiUtils.time value that is
							// sent as "time".
							params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time + ""));
							// Blocking network call, kept off the main thread by this worker
							// thread.
							String jsonStr = NetUtils.sendByClientPost(HttpIp.BeiAnSearch, params);
							System.out.println(jsonStr);
							if(TextUtils.isEmpty(jsonStr)){
								handler_get.sendEmptyMessage(1);
							}else{
								Gson gson=new Gson();
								BeiAnSearchData=gson.fromJson(jsonStr, BeiAnSearchM.class);
								// Code "1" means success. Any other code sends the server's msg as
								// message 2, which is shown as a toast and clears the list.
								if(BeiAnSearchData.getCode().equals("1")){
									handler_get.sendEmptyMessage(0);
									// Records this page's size for the count<15 check on the next
									// pull-up.
									count = BeiAnSearchData.getData().size();
								}else{
									Message msg=Message.obtain();
									msg.what=2;
									msg.obj=BeiAnSearchData.getMsg();
									handler_get.sendMessage(msg);
								}
							}
						} catch (Exception e) {
							// Network errors, parse errors or a missing code all end as message 1:
							// the dialog closes and the page step is undone.
							handler_get.sendEmptyMessage(1);
						}
					};
				}.start();
			}
		}
	}
	private void showData(){
		try {
			if(BeiAnSearchData!=null){
				// Appends rather than replaces; callers that start a new search clear Temp_List
				// before requesting.
				Temp_List.addAll(BeiAnSearchData.getData());
			}
				// The adapter is created on the first successful load and only notified
				// afterwards.
				if (adapter == null) {
					adapter = new MyMessageAdapter();
					lv_bg.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
		} catch (Exception e) {
		}
		
	}
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.imv_gs_search:
			if(TextUtils.isEmpty(ed_gs_search.getText().toString())){
				PromptManager.showToast(GSSearchActivcity.this, "请输入公司名称！");
			}else{
				Temp_List.clear();
				if(adapter!=null){
					adapter.notifyDataSetChanged();
				}
				count=16;
				index=1;
				// Same rule as onCreate: an empty "beian" extra means type 1.
				if(TextUtils.isEmpty(getIntent().getStringExtra("beian"))){
					type=1;
				}else{
					type=2;
			
				}
				getListData();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Renders Temp_List rows with the item_yuyue layout.
	 */
	class MyMessageAdapter extends BaseAdapter {
		private ImageLoader mImageLoader = new ImageLoader(GSSearchActivcity.this);
		private ImageView imv_zjtou;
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

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int arg0, View arg1, ViewGroup arg2) {
			// A new row view is inflated on every call; the recycled arg1 is not reused.
			View view = LayoutInflater.from(GSSearchActivcity.this).inflate(R.layout.item_yuyue, null);
			TextView tv_yy_title = (TextView) view
					.findViewById(R.id.tv_yy_title);
			TextView tv_bg=(TextView) view.findViewById(R.id.tv_bg);
			TextView tv_yy_from = (TextView) view
					.findViewById(R.id.tv_yy_from);
			TextView tv_yy_time = (TextView) view
					.findViewById(R.id.tv_yy_time);
			
			// The label shows "变更" when the "beian" extra is empty and "备案" otherwise, matching
			// type.
			if(TextUtils.isEmpty(getIntent().getStringExtra("beian"))){
				tv_bg.setText("变更");
			}else{
				tv_bg.setText("备案");
			}
			View view_bg_ban = view.findViewById(R.id.view_bg_ban);
			View view_bg_man = view.findViewById(R.id.view_bg_man);
			// The last row shows view_bg_man instead of view_bg_ban.
			if(arg0==Temp_List.size()-1){
				view_bg_man.setVisibility(View.VISIBLE);
				view_bg_ban.setVisibility(View.GONE);
			}else{
				view_bg_man.setVisibility(View.GONE);
				view_bg_ban.setVisibility(View.VISIBLE);
			}
			tv_bg.setVisibility(View.VISIBLE);
			tv_yy_title.setText(Temp_List.get(arg0).getName());
			tv_yy_from.setText(Temp_List.get(arg0).getGongshang());
			tv_yy_time.setText(Temp_List.get(arg0).getStartDate());
			return view;
		}
	}
}
