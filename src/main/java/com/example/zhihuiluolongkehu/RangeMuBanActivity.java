/*
 * Shows a pull-to-refresh list of business-scope templates and returns the content of the tapped
 * one to the calling screen. getData shows a progress dialog, then posts a timestamp and token
 * from a background thread and parses the JSON reply into rangedata. handler_getback runs on the
 * main thread, closes the dialog and, on success, has showData append rangedata's items to
 * Temp_List, which MyMessageAdapter reads. Leaving by the title image or the back key sets
 * Params.isfrommubanback to 1. Choosing a row sets result code 3 or 5 instead.
 */
package com.example.zhihuiluolongkehu;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.selnolin.utils.PromptManager;
import com.cysara.share.HttpIp;
import com.cysara.share.Params;
import com.zendatix.domen.RangeM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RangeMuBanActivity extends BaseActivity {

	/**
	 * Result code used when the launching intent carries "fromsq" equal to "ok"; any other caller
	 * gets 5.
	 */
	int resultCode = 3;

	private PullToRefreshListView lv_yuyue;
	private MyMessageAdapter adapter;
	private ProgressDialog pd_getback;

	int ye = 1;
	/**
	 * Backing list for the adapter; only the main thread changes it, through showData or the
	 * refresh listener.
	 */
	List<RangeM.RangeData> Temp_List = new ArrayList<RangeM.RangeData>();
	RangeM rangedata;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_range_mu_ban);
		changTitle("经营范围模板");
		init();
		getData();
	}

	public void init() {
		ImageView imv_tilte = (ImageView) findViewById(R.id.imv_tilte);
		imv_tilte.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Params.isfrommubanback = 1;
				finish();
			}
		});
		lv_yuyue = (PullToRefreshListView) findViewById(R.id.lv_muban);
		// Only pulling up from the bottom of the list triggers a refresh.
		lv_yuyue.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		lv_yuyue.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// the pull-to-refresh header occupies position 0
				Intent mIntent = new Intent();
				// Temp_List index is position minus one, so tapping the second list row returns
				// item 0's content.
				mIntent.putExtra("range_title", Temp_List.get(position - 1).getContent());
				if ("ok".equals(getIntent().getStringExtra("fromsq"))) {
					RangeMuBanActivity.this.setResult(resultCode, mIntent);
				} else {
					RangeMuBanActivity.this.setResult(5, mIntent);
				}

				finish();
			}
		});
		lv_yuyue.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// The list is emptied before the new request, so the refreshed page replaces the
				// old rows rather than adding to them.
				Temp_List.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				ye++;
				getData();
			}

		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			System.out.println("KEYCODE_BACK");
			Params.isfrommubanback = 1;
			finish();
			break;
		}
		// Returning false for every key, including back after finish, leaves the event to default
		// handling.
		return false;
	}

	private Handler handler_getback = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// The dialog is closed and the refresh indicator reset before acting on any outcome,
			// so neither stays on screen after a failure.
			if (pd_getback.isShowing()) {
				pd_getback.dismiss();
			}
			lv_yuyue.onRefreshComplete();
			switch (msg.what) {
			case 0x00:
				showData();
				break;

			case 0x01:

				// Code 0x01 comes from an empty reply or an exception in the worker thread.
				PromptManager.showToast(RangeMuBanActivity.this, (String) msg.obj);
				break;
			case 0x02:
				PromptManager.showToast(RangeMuBanActivity.this, (String) msg.obj);
				break;
			default:
				break;
			}
		}
	};

	public void getData() {
		pd_getback = new ProgressDialog(this);
		pd_getback.setMessage("获取数据中...");
		pd_getback.setCanceledOnTouchOutside(false);
		pd_getback.show();
		new Thread() {
			public void run() {
				try {
					HashMap<String, Object> params = new HashMap<String, Object>();
					// The token is encrypt32 of the same time value sent alongside it.
					params.put("time", JIaMiUtils.time);
					params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time + ""));
					String jsonStr = NetUtils.sendByClientPost(HttpIp.RangeMuban, params);
					System.out.println(jsonStr);
					if (TextUtils.isEmpty(jsonStr)) {
						/******* 传送数据加载错误 ******/
						handler_getback.sendEmptyMessage(0x01);
					} else {
						Gson gson = new Gson();

						rangedata = gson.fromJson(jsonStr, RangeM.class);
						// Only a code of "1" counts as success; any other code sends message 2
						// with the server's msg for a toast.
						if (rangedata.getCode().equals("1")) {
							handler_getback.sendEmptyMessage(0x00);
						} else {
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = rangedata.getMsg();
							handler_getback.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					handler_getback.sendEmptyMessage(0x01);
				}

			}
		}.start();
	};

	private void showData() {
		try {
			if (rangedata != null) {
				// Adds to the current list; a refresh has already cleared it, so this holds one
				// reply's items.
				Temp_List.addAll(rangedata.getData());
			}

			// The adapter is created and attached on the first successful load; later loads only
			// notify it.
			if (adapter == null) {
				adapter = new MyMessageAdapter();
				lv_yuyue.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}

		} catch (Exception e) {
		}

	}

	class MyMessageAdapter extends BaseAdapter {
		private ImageLoader mImageLoader = new ImageLoader(RangeMuBanActivity.this);
		private ImageView imv_zjtou;

		public MyMessageAdapter() {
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

		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(RangeMuBanActivity.this).inflate(R.layout.item_range, null);
			}
			View view_ban = convertView.findViewById(R.id.view_ban);
			View view_all = convertView.findViewById(R.id.view_all);
			TextView tv_range_title = (TextView) convertView.findViewById(R.id.tv_range_title);
			TextView tv_range_contnet = (TextView) convertView.findViewById(R.id.tv_range_contnet);
			TextView tv_range_time = (TextView) convertView.findViewById(R.id.tv_range_time);

			tv_range_title.setText(Temp_List.get(position).getTitle());
			tv_range_contnet.setText(Temp_List.get(position).getContent());
			// Keeps the first ten characters of create_time; a string shorter than ten characters
			// throws here.
			tv_range_time.setText(Temp_List.get(position).getCreate_time().subSequence(0, 10));

			// The last row shows view_all and every other row shows view_ban, so exactly one row
			// differs.
			if (position == Temp_List.size() - 1) {
				view_ban.setVisibility(View.GONE);
				view_all.setVisibility(View.VISIBLE);
			} else {
				view_ban.setVisibility(View.VISIBLE);
				view_all.setVisibility(View.GONE);
			}

			return convertView;
		}

	}
}
