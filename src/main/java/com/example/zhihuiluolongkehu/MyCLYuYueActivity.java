/*
 * Lists the user's appointments under three tabs chosen by radio buttons, loading them from the
 * server one page at a time. init wires the tabs, row clicks and pull-up refresh to getData.
 * getData posts uid, page ye, tab type and a time-based token on a worker thread, parses the reply
 * with Gson and reports through handler_get. On success the handler appends the page to Temp_List
 * for the adapter to draw. A tab change resets the shared paging state (Temp_List, ye, count)
 * before fetching, and count from the last page decides whether another pull-up reaches the
 * network.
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
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.geniusgithub.lazyloaddemo.cache.ImageLoader;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PromptManager;
import com.cysara.share.HttpIp;
import com.zendatix.domen.YuYueM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyCLYuYueActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
	private RadioButton rb_sh_ing;
	private RadioButton rb_sh_ed;
	private RadioButton rb_sh_back;
	private PullToRefreshListView lv_yuyue;
	private YuYueM YuYueData;
	/**
	 * Tab selector sent as the request's type: 1 for rb_sh_ing (the starting tab), 2 for rb_sh_ed
	 * and 3 for rb_sh_back; it also picks which screen a row click opens.
	 */
	private int type = 1;
	private MyMessageAdapter adapter;
	private TextView tv_yynull;
	private ProgressDialog pd_get;
	private SharedPreferences sp;
	/**
	 * Rows of every page loaded so far for the current tab; showData appends to it and a tab
	 * change clears it.
	 */
	private List<YuYueM.YuYueData> Temp_List = new ArrayList<YuYueM.YuYueData>();
	/**
	 * Page to request next; starts at 1, is raised before each pull-up fetch and is lowered again
	 * by the handler when that fetch does not succeed.
	 */
	int ye = 1;
	/**
	 * Size of the last page received; starts at 16 so the first fetch of each tab always goes to
	 * the network.
	 */
	private int count = 16;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_yu_yue);
		AddActivity(this);
		sp = getSharedPreferences("zhihui", Context.MODE_PRIVATE);
		changTitle("我的预约");
		back();
		init();
		getData();
	}

	public void init() {
		adapter = new MyMessageAdapter();
		rb_sh_ed = (RadioButton) findViewById(R.id.rb_sh_ed);
		rb_sh_ed.setOnCheckedChangeListener(this);
		rb_sh_ing = (RadioButton) findViewById(R.id.rb_sh_ing);
		rb_sh_ing.setOnCheckedChangeListener(this);
		rb_sh_back = (RadioButton) findViewById(R.id.rb_sh_back);
		rb_sh_back.setOnCheckedChangeListener(this);
		tv_yynull = (TextView) findViewById(R.id.tv_yynull);
		lv_yuyue = (PullToRefreshListView) findViewById(R.id.lv_yuyue);
		lv_yuyue.setEmptyView(tv_yynull);
		// Only pulling up from the bottom triggers a refresh, and that refresh loads the next
		// page.
		lv_yuyue.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		lv_yuyue.setAdapter(adapter);
		lv_yuyue.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// Click positions are mapped to Temp_List by subtracting one, so the row at position 1
			// opens entry 0. Tab 1 passes only cl and type; tabs 2 and 3 also pass the entry's id.
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (type == 1) {
					Intent intent = new Intent(MyCLYuYueActivity.this, DaiShenHeActivity.class);
					intent.putExtra("cl", "1");
					intent.putExtra("type",  Temp_List.get(position-1).getType());
					startActivity(intent);
				}
				if(type ==2){
					Intent intent = new Intent(MyCLYuYueActivity.this, YiHeZhunActivity.class);
					intent.putExtra("id",  Temp_List.get(position-1).getId());
					intent.putExtra("cl", "1");
					intent.putExtra("type",  Temp_List.get(position-1).getType());
					startActivity(intent);
				}
				if(type==3){
					Intent intent = new Intent(MyCLYuYueActivity.this, YiTuiHuiActivity.class);
					intent.putExtra("id",  Temp_List.get(position-1).getId());
					intent.putExtra("cl", "1");
					intent.putExtra("type",  Temp_List.get(position-1).getType());
					startActivity(intent);
				}
			}
		});

		lv_yuyue.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			// Every tab takes the same step, advancing ye and then fetching: a pull-up on tab 2 at
			// ye=1 requests page 2 with type 2.
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {

				if (type == 1) {
					ye++;
					getData();
				}
				if (type == 2) {
					ye++;
					getData();
				}
				if (type == 3) {
					ye++;
					getData();
				}
			}
		});
	}

	/**
	 * Only the newly checked button acts, because the button being unchecked also fires with
	 * isChecked false. Each case empties the list, restores count to 16 and ye to 1, sets type,
	 * then fetches page 1 of that tab.
	 */
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			switch (buttonView.getId()) {
			case R.id.rb_sh_ing:
				Temp_List.clear();
				count = 16;
				adapter.notifyDataSetChanged();
				ye = 1;
				type = 1;
				getData();
				break;
			case R.id.rb_sh_ed:
				Temp_List.clear();
				count = 16;
				adapter.notifyDataSetChanged();
				ye = 1;
				type = 2;
				getData();
				break;
			case R.id.rb_sh_back:
				Temp_List.clear();
				count = 16;
				adapter.notifyDataSetChanged();
				ye = 1;
				type = 3;
				getData();
				break;

			default:
				break;
			}

		}
	}
	// 获取我的预约列表
	public void getData() {
		// 上一页不足15条时视为没有更多数据
		if (count < 15) {
			// Example: ye was raised to 3 and the previous page held 10 rows, so no request is
			// made; the handler lowers ye back to 2 and ends the refresh animation.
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
					params.put("uid", sp.getString("id",""));
					params.put("page", ye);
					params.put("type", type);
				params.put("time", JIaMiUtils.time);
				// The token is encrypt32 applied to the same time value as a string, so time and
				// token are sent as a pair.
				params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time+""));
					String jsonStr = NetUtils.sendByClientPost(HttpIp.CLMyYueYueList, params);
					System.out.println(jsonStr);
					if (TextUtils.isEmpty(jsonStr)) {
						handler_get.sendEmptyMessage(1);
					} else {
						Gson gson = new Gson();
						YuYueData = gson.fromJson(jsonStr, YuYueM.class);
						// Code "1" counts as success; any other code sends the server's msg text
						// as what=2 for a toast. A blank reply or any exception, including a parse
						// failure, sends what=1.
						if (YuYueData.getCode().equals("1")) {
							handler_get.sendEmptyMessage(0);
							count = YuYueData.getData().size();
						} else {
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = YuYueData.getMsg();
							handler_get.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					handler_get.sendEmptyMessage(1);
				}
			}
		}.start();
	}

	private Handler handler_get = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every outcome dismisses the dialog and ends the pull-to-refresh state.
			if (pd_get.isShowing()) {
				pd_get.dismiss();
			}
			lv_yuyue.onRefreshComplete();
			// On any non-success result the page counter steps back, so the next pull-up asks for
			// the same page again; ye never drops below 1 here.
			if (msg.what != 0 && ye > 1) {
				ye--;
			}
			switch (msg.what) {
			case 0:
				showData();
				break;

			case 2:
				PromptManager.showToast(MyCLYuYueActivity.this, (String) msg.obj);
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Appends the latest page instead of replacing the list, so pages accumulate in Temp_List; any
	 * exception is caught and ignored.
	 */
	private void showData() {
		try {
			if (YuYueData != null) {
				Temp_List.addAll(YuYueData.getData());
			}
			adapter.notifyDataSetChanged();
		} catch (Exception e) {

		}
	}

	/**
	 * Reads Temp_List directly from the activity, so every change to that list must be followed by
	 * notifyDataSetChanged.
	 */
	class MyMessageAdapter extends BaseAdapter {
		private ImageView imv_zjtou;
		private ImageLoader mImageLoader = new ImageLoader(MyCLYuYueActivity.this);
		
		

		public MyMessageAdapter() {
			super();
		}

		public ImageLoader getImageLoader() {
			return mImageLoader;
		}

		public int getCount() {
			return Temp_List.size();
		}

		public Object getItem(int position) {
			return Temp_List.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on each call; convertView is not reused.
			View view = LayoutInflater.from(MyCLYuYueActivity.this).inflate(R.layout.item_yuyue, null);
			TextView tv_yy_title = (TextView) view.findViewById(R.id.tv_yy_title);
			TextView tv_yy_from = (TextView) view.findViewById(R.id.tv_yy_from);
			TextView tv_yy_time = (TextView) view.findViewById(R.id.tv_yy_time);
			View view_bg_ban =  view.findViewById(R.id.view_bg_ban);
			View view_bg_man =  view.findViewById(R.id.view_bg_man);
			// Only the last row shows view_bg_man; every other row shows view_bg_ban instead.
			if(position==Temp_List.size()-1){
				view_bg_man.setVisibility(View.VISIBLE);
				view_bg_ban.setVisibility(View.GONE);
			}else{
				view_bg_man.setVisibility(View.GONE);
				view_bg_ban.setVisibility(View.VISIBLE);
			}
			tv_yy_title.setText(Temp_List.get(position).getName());
			tv_yy_time.setText(Temp_List.get(position).getCreate_time());
			tv_yy_from.setText(Temp_List.get(position).getGuding());
			return view;
		}
	}
}
