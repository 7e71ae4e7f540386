/*
 * Lists the user's records from one of three server endpoints, chosen by three radio buttons, and
 * loads further pages when the list is pulled from the end. type holds the selected tab (1, 2 or
 * 3) and picks both the fetch method on a pull and the detail activity on a tap. Each tab has its
 * own fetch method, progress dialog and handler, but all of them share Temp_List, the page counter
 * ye, the last page size count and the parsed result GSYuYueData. A fetch runs on a worker thread
 * and posts message 0, 1 or 2. The handler then runs on the main thread: it closes the dialog,
 * ends the pull animation and steps ye back for any message other than 0, then either appends the
 * page through showData or shows the server's message.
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
import com.zendatix.domen.GSYuYueM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyYuYueActivity extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener {
	private RadioButton rb_sh_ing, rb_sh_ed, rb_sh_back;
	/**
	 * Selected tab: 1 is rb_sh_ing with GSShenHeing, 2 is rb_sh_ed with GSShenHeEd, and 3 is
	 * rb_sh_back with GSShenHeBack.
	 */
	private int type = 1;
	private PullToRefreshListView lv_yuyue;
	private SharedPreferences sp;
	private MyMessageAdapter adapter;
	private List<GSYuYueM.GSYuYueData> Temp_List = new ArrayList<GSYuYueM.GSYuYueData>();
	private GSYuYueM GSYuYueData;
	int ye = 1;
	/**
	 * Row count of the last page. 16 is above the cutoff of 15, so the first load of a tab always
	 * sends a request.
	 */
	private int count = 16;
	private ProgressDialog pd_get;
	private ProgressDialog pd_geted;
	private ProgressDialog pd_getback;
	private TextView tv_yynull;
	private Handler handler_get = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (pd_get.isShowing()) {
				pd_get.dismiss();
			}
			lv_yuyue.onRefreshComplete();
			// Rolls back the page a pull advanced when nothing was added. For example, if page 3
			// fails, ye returns to 2 and the next pull asks for page 3 again; page 1 stays 1.
			if (msg.what != 0 && ye > 1) {
				ye--;
			}
			switch (msg.what) {
			case 0:
				showData();
				break;
			case 2:
				PromptManager.showToast(MyYuYueActivity.this, (String) msg.obj);
				break;
			}
		}

	};
	private Handler handler_geted = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (pd_geted.isShowing()) {
				pd_geted.dismiss();
			}
			lv_yuyue.onRefreshComplete();
			if (msg.what != 0 && ye > 1) {
				ye--;
			}
			switch (msg.what) {
			case 0:
				showData();
				break;
			case 2:
				PromptManager.showToast(MyYuYueActivity.this, (String) msg.obj);
				break;
			}
		}

	};
	private Handler handler_getback = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (pd_getback.isShowing()) {
				pd_getback.dismiss();
			}
			lv_yuyue.onRefreshComplete();
			if (msg.what != 0 && ye > 1) {
				ye--;
			}
			switch (msg.what) {
			case 0:
				showData();
				break;
			case 2:
				PromptManager.showToast(MyYuYueActivity.this, (String) msg.obj);
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_yu_yue);

		AddActivity(this);
		sp = getSharedPreferences("zhihui", 0);
		changTitle("我的预约");
		back();
		init();
		// Loads tab 1 directly, because type already starts at 1.
		getshingData();
	}

	public void init() {
		// The adapter is created and attached before any data arrives, so showData only has to
		// notify it.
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
		lv_yuyue.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		lv_yuyue.setAdapter(adapter);

		lv_yuyue.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Each tab opens its own screen. Tab 1 passes only the row's type, tab 2 adds the
				// id, and tab 3 also passes "FromPer" as "1". position - 1 maps list positions
				// onto Temp_List indexes.
				if (type == 1) {
					Intent intent = new Intent(MyYuYueActivity.this,
							DaiShenHeActivity.class);
					intent.putExtra("type", Temp_List.get(position - 1)
							.getType());
					startActivity(intent);
				}
				if (type == 2) {
					Intent intent = new Intent(MyYuYueActivity.this,
							YiHeZhunActivity.class);
					intent.putExtra("id", Temp_List.get(position - 1).getId());
					intent.putExtra("type",
							Temp_List.get(position - 1).getType());
					startActivity(intent);
				}
				if (type == 3) {
					Intent intent = new Intent(MyYuYueActivity.this,
							YiTuiHuiActivity.class);
					intent.putExtra("id", Temp_List.get(position - 1).getId());
					intent.putExtra("FromPer", "1");
					intent.putExtra("type",
							Temp_List.get(position - 1).getType());
					startActivity(intent);
				}
			}

		});
		lv_yuyue.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// ye is raised before the fetch so that it requests the next page. The handler
				// lowers it again if the fetch ends in message 1 or 2.
				if (type == 1) {
					ye++;
					getshingData();
				}
				if (type == 2) {
					ye++;
					getshedData();
				}
				if (type == 3) {
					ye++;
					getshbackData();
				}

			}
		});
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only the newly checked button acts, so unchecking the previous button does not start a
		// second load.
		if (isChecked) {
			switch (buttonView.getId()) {
			case R.id.rb_sh_ing:
				// Resetting the list, count and ye before the fetch makes the new tab start at
				// page 1 with the end-of-list check passed. type is set afterwards, which is early
				// enough because the fetch thread does not read it.
				Temp_List.clear();
				count = 16;
				adapter.notifyDataSetChanged();
				ye = 1;
				getshingData();
				type = 1;

				break;
			case R.id.rb_sh_ed:
				Temp_List.clear();
				count = 16;
				adapter.notifyDataSetChanged();
				ye = 1;
				getshedData();
				type = 2;
				break;
			case R.id.rb_sh_back:

				Temp_List.clear();
				count = 16;
				adapter.notifyDataSetChanged();
				ye = 1;
				getshbackData();
				type = 3;
				break;

			default:
				break;
			}
		}
	}

	public void getshingData() {
		// a short previous page means there is nothing more to load
		if (count < 15) {
			handler_get.sendEmptyMessage(1);
			return;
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
					// The token is encrypt32 of the same time value sent as "time". uid falls back
					// to an empty string when no id is stored.
					params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time + ""));

					String jsonStr = NetUtils.sendByClientPost(
							HttpIp.GSShenHeing, params);
					System.out.println(jsonStr);
					if (TextUtils.isEmpty(jsonStr)) {
						handler_get.sendEmptyMessage(1);
					} else {
						Gson gson = new Gson();
						GSYuYueData = gson.fromJson(jsonStr, GSYuYueM.class);
						// Code "1" is success. count is then updated from the page size for the
						// next pull's end check.
						if (GSYuYueData.getCode().equals("1")) {
							handler_get.sendEmptyMessage(0);
							count = GSYuYueData.getData().size();
						} else {
							// Message 2 carries the server's text, which the handler shows as a
							// toast.
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = GSYuYueData.getMsg();
							handler_get.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					// Any exception, including a parse failure, is reported as message 1, which
					// only closes the dialog and rolls back ye.
					handler_get.sendEmptyMessage(1);
				}
			}

		}.start();
	}

	public void getshedData() {
		// Same end-of-list check as getshingData, reported through handler_geted so that the pull
		// animation stops.
		if (count < 15) {
			handler_geted.sendEmptyMessage(1);
			return;
		}
		pd_geted = new ProgressDialog(this);
		pd_geted.setMessage("获取数据中...");
		pd_geted.setCanceledOnTouchOutside(false);
		pd_geted.show();
		new Thread() {
			public void run() {
				try {
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("uid", sp.getString("id", ""));
					params.put("page", ye);
					params.put("time", JIaMiUtils.time);
					params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time + ""));

					String jsonStr = NetUtils.sendByClientPost(
							HttpIp.GSShenHeEd, params);
					System.out.println(jsonStr);
					if (TextUtils.isEmpty(jsonStr)) {
						handler_geted.sendEmptyMessage(1);
					} else {
						Gson gson = new Gson();
						GSYuYueData = gson.fromJson(jsonStr, GSYuYueM.class);
						if (GSYuYueData.getCode().equals("1")) {
							handler_geted.sendEmptyMessage(0);
							count = GSYuYueData.getData().size();
						} else {
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = GSYuYueData.getMsg();
							handler_geted.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					handler_geted.sendEmptyMessage(1);
				}
			}

		}.start();
	}

	public void getshbackData() {
		// Same end-of-list check, reported through handler_getback.
		if (count < 15) {
			handler_getback.sendEmptyMessage(1);
			return;
		}
		pd_getback = new ProgressDialog(this);
		pd_getback.setMessage("获取数据中...");
		pd_getback.setCanceledOnTouchOutside(false);
		pd_getback.show();
		new Thread() {
			public void run() {
				try {
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("uid", sp.getString("id", ""));
					params.put("page", ye);
					params.put("time", JIaMiUtils.time);
					params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time + ""));

					String jsonStr = NetUtils.sendByClientPost(
							HttpIp.GSShenHeBack, params);
					System.out.println(jsonStr);
					if (TextUtils.isEmpty(jsonStr)) {
						handler_getback.sendEmptyMessage(1);
					} else {
						Gson gson = new Gson();
						GSYuYueData = gson.fromJson(jsonStr, GSYuYueM.class);
						if (GSYuYueData.getCode().equals("1")) {
							handler_getback.sendEmptyMessage(0);
							count = GSYuYueData.getData().size();
						} else {
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = GSYuYueData.getMsg();
							handler_getback.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					handler_getback.sendEmptyMessage(1);
				}
			}

		}.start();
	}

	private void showData() {
		try {
			// Each parsed page is appended, so pages accumulate. A tab switch clears Temp_List
			// before page 1 arrives.
			if (GSYuYueData != null)
				Temp_List.addAll(GSYuYueData.getData());
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
	}

	class MyMessageAdapter extends BaseAdapter {
		private ImageLoader mImageLoader = new ImageLoader(MyYuYueActivity.this);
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

			// A new row is inflated on every call, so no state from an earlier row carries over.
			View view = LayoutInflater.from(MyYuYueActivity.this).inflate(
					R.layout.item_yuyue, null);
			TextView tv_yy_title = (TextView) view
					.findViewById(R.id.tv_yy_title);
			TextView tv_yy_from = (TextView) view.findViewById(R.id.tv_yy_from);
			TextView tv_yy_time = (TextView) view.findViewById(R.id.tv_yy_time);

			View view_bg_ban = (View) view.findViewById(R.id.view_bg_ban);
			View view_bg_man = (View) view.findViewById(R.id.view_bg_man);
			// Only the last row shows view_bg_man and all others show view_bg_ban. The marker
			// therefore moves when a new page is appended and the list is notified.
			if (position == Temp_List.size() - 1) {
				view_bg_man.setVisibility(View.VISIBLE);
				view_bg_ban.setVisibility(View.GONE);
			} else {
				view_bg_man.setVisibility(View.GONE);
				view_bg_ban.setVisibility(View.VISIBLE);
			}
			tv_yy_title.setText(Temp_List.get(position).getNAME());
			tv_yy_time.setText(Temp_List.get(position).getCreate_time());
			tv_yy_from.setText(Temp_List.get(position).getAccept_units());
			return view;
		}
	}
}
