/*
 * Lists the signed-in user's records under the "注销" title, one page at a time, and opens
 * CLZhuXiaoActivity with the tapped row's id. Each page comes from HttpIp.ClBianGengList on a
 * worker thread, with the uid taken from the "zhihui" preferences key "id". Pages are appended to
 * Temp_List, which backs MyMessageAdapter. The thread reports to handler_get by what: 0 shows the
 * data, and any other code steps the page index back. count holds the size of the last page
 * received, and once it drops below 15 no more requests are sent.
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
import com.cysara.share.HttpIp;
import com.zendatix.domen.ClBainGengM;

import java.util.ArrayList;
import java.util.HashMap;

public class CLZXListActivity extends BaseActivity {
	private PullToRefreshListView lv_bg;
	private ClBainGengM ClBiangengData;
	private SharedPreferences sp;
	private TextView tv_bg;
	private MyMessageAdapter adapter;
	/**
	 * 1-based page number sent as "page"; pull-up raises it and failures lower it again.
	 */
	private int index=1;
	private ArrayList<ClBainGengM.ClBiangengData> Temp_List=new ArrayList<ClBainGengM.ClBiangengData>();
	private  ProgressDialog pd_get;
	/**
	 * Starts at 16 so the first request passes the below-15 check in getListData. After each
	 * successful page it holds that page's row count.
	 */
	private int count=16;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clbg);
		changTitle("注销");
		AddActivity(this);
		sp=getSharedPreferences("zhihui", Context.MODE_PRIVATE);
		back();
		init();
		getListData();
	}
	//点击
		public void init(){
			tv_bg=(TextView) findViewById(R.id.tv_clbg);
			lv_bg=(PullToRefreshListView) findViewById(R.id.lv_clbg);
			lv_bg.setEmptyView(tv_bg);
			// PULL_FROM_END enables the pull-up gesture, which drives onPullUpToRefresh below.
			lv_bg.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			lv_bg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long itemId) {
					Intent intent=new Intent(CLZXListActivity.this, CLZhuXiaoActivity.class);
					// The pull-to-refresh list puts its header at position 0, so data rows are
					// offset by one. The first record arrives as position 1 and maps to Temp_List
					// index 0.
					intent.putExtra("id", Temp_List.get(position-1).getId());
					startActivity(intent);
				}
			});
				lv_bg.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Restarts at page 1 and empties the list before refetching, so the first
						// page is not appended twice.
						index=1;
						Temp_List.clear();
						if (adapter!=null) {
							adapter.notifyDataSetChanged();
						}
						getListData();
					}
					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						index++;
						getListData();
					}
				});
		}
		public void getListData(){
			//上一页不足15条时不再请求
			if (count<15) {
				handler_get.sendEmptyMessage(1);
			}else {
				pd_get = new ProgressDialog(CLZXListActivity.this);
				pd_get.setMessage("获取数据中...");
				pd_get.setCanceledOnTouchOutside(false);
				pd_get.show();
				new Thread() {
					public void run() {
						try {
							HashMap<String, Object> params = new HashMap<String, Object>();
							params.put("uid", sp.getString("id", ""));
							params.put("page", index);
							params.put("time",JIaMiUtils.time);
							// Every request carries the JIaMiUtils.time value and a token derived
							// from it by encrypt32.
							params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time+""));
							String jsonStr = NetUtils.sendByClientPost(
									HttpIp.ClBianGengList, params);
							System.out.println(jsonStr);
							if (TextUtils.isEmpty(jsonStr)) {
								handler_get.sendEmptyMessage(1);
							} else {
								Gson gson = new Gson();
								ClBiangengData = gson.fromJson(jsonStr,
										ClBainGengM.class);
								// "1" is the only success code. Any other code sends what=2 with
								// the server's msg, which handler_get treats like any failure and
								// does not display.
								if (ClBiangengData.getCode().equals("1")) {
									handler_get.sendEmptyMessage(0);
									count=ClBiangengData.getData().size();
								} else {
									Message msg = Message.obtain();
									msg.what = 2;
									msg.obj = ClBiangengData.getMsg();
									handler_get.sendMessage(msg);
								}
							}
						} catch (Exception e) {
							// Any exception, including a JSON parse error or a null code, becomes
							// what=1.
							handler_get.sendEmptyMessage(1);
						}
					};
				}.start();
			}
		}
		private Handler handler_get = new Handler() {
			public void handleMessage(android.os.Message msg) {
				// Whatever the outcome, the dialog is closed and the refresh indicator is stopped
				// before branching.
				if (pd_get.isShowing()) {
					pd_get.dismiss();
				}
				lv_bg.onRefreshComplete();
				switch (msg.what) {
				case 0:
					showData();
					break;
				default:
					// The requested page was not loaded, so the next pull-up asks for it again.
					if (index>1) {
						index--;
					}
					break;
				}
			};
		};
		
		private void showData(){
			try {
			// Appends the latest page to the accumulated rows. The adapter is created and attached
			// on the first success and only notified afterwards. Exceptions are swallowed, so a
			// bad page leaves the list as it was.
			if (ClBiangengData!=null) {
				Temp_List.addAll(ClBiangengData.getData());
			}
			if (adapter==null) {
				adapter=new MyMessageAdapter();
				lv_bg.setAdapter(adapter);
			}else {
				adapter.notifyDataSetChanged();
			}
			} catch (Exception e) {
			}
		}
		class MyMessageAdapter extends BaseAdapter{
			private ImageLoader mImageLoader;
			private ImageView imv_zjtou;
			public MyMessageAdapter() {
				mImageLoader = new ImageLoader(CLZXListActivity.this);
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
			public View getView(final int position, View convertView, ViewGroup parent) {
				// A fresh row is inflated on every call; convertView is not reused.
				View view = LayoutInflater.from(CLZXListActivity.this).inflate(
						R.layout.item_yuyue, null);
				TextView tv_yy_title=(TextView) view.findViewById(R.id.tv_yy_title);
				TextView tv_bg=(TextView) view.findViewById(R.id.tv_bg);
				TextView tv_yy_from=(TextView) view.findViewById(R.id.tv_yy_from);
				TextView tv_yy_time=(TextView) view.findViewById(R.id.tv_yy_time);
				tv_bg.setText("注销");
				View view_bg_ban=view.findViewById(R.id.view_bg_ban);
				View view_bg_man=view.findViewById(R.id.view_bg_man);
				// Only the last row shows view_bg_man; the others show view_bg_ban. With 3 rows,
				// positions 0 and 1 get view_bg_ban and position 2 gets view_bg_man.
				if (position==Temp_List.size()-1) {
					view_bg_man.setVisibility(View.VISIBLE);
					view_bg_ban.setVisibility(View.GONE);
				}else {
					view_bg_man.setVisibility(View.GONE);
					view_bg_ban.setVisibility(View.VISIBLE);
				}
				tv_bg.setVisibility(View.VISIBLE);
				tv_yy_title.setText(Temp_List.get(position).getName());
				tv_yy_from.setText("洛阳市洛龙区残联局");
				tv_yy_time.setText(Temp_List.get(position).getFinish_time());
				return view;
			}

		}
}
