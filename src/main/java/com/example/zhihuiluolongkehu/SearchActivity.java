/*
 * Runs a keyword search and lists the matching titles; tapping one opens ZhiDuXQActivity with that
 * item's id. The search image clears Temp_List and calls getData. If the box is empty, getData
 * shows a toast and stops; otherwise a background thread posts the keyword, time and token and
 * parses the reply into SearchData. handler_get closes the progress dialog on the main thread,
 * then either fills the list through showData or clears it and shows the server message. The
 * adapter and its click listener are created once, on the first successful search.
 */
package com.example.zhihuiluolongkehu;

import android.app.ProgressDialog;
import android.content.Intent;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.geniusgithub.lazyloaddemo.cache.ImageLoader;
import com.google.gson.Gson;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PromptManager;
import com.cysara.share.HttpIp;
import com.zendatix.domen.SearchM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchActivity extends BaseActivity {
	private EditText ed_search;
	private ImageView imv_ss_search;
	private ListView list_search;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_search);
		changTitle("搜索");
		back();
		init();
	}

	public void init() {
		ed_search = (EditText) findViewById(R.id.ed_search);
		imv_ss_search = (ImageView) findViewById(R.id.imv_s_search);
		list_search = (ListView) findViewById(R.id.list_search);
		imv_ss_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing first means the list is empty even when the keyword check in getData
				// fails and no request is sent.
				Temp_List.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				getData();
			}
		});

	}

	public void getData() {
		if (TextUtils.isEmpty(ed_search.getText().toString())) {
			PromptManager.showToast(this, "请输要搜索的关键字");
		} else {
			pd_get = new ProgressDialog(this);
			pd_get.setMessage("获取数据中...");
			pd_get.setCanceledOnTouchOutside(false);
			pd_get.show();
			new Thread() {
				public void run() {
					try {
						HashMap<String, Object> params = new HashMap<String, Object>();
						// The keyword is read again inside the worker thread, so text edited after
						// the tap can be what is sent.
						params.put("title", ed_search.getText().toString());
						params.put("time", JIaMiUtils.time);
						params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time + ""));
						String jsonStr = NetUtils.sendByClientPost(HttpIp.Search, params);
						System.out.println(jsonStr);
						if (TextUtils.isEmpty(jsonStr)) {
							/******* 传送数据加载错误 ******/
							handler_get.sendEmptyMessage(0x01);
						} else {
							Gson gson = new Gson();
							SearchData = gson.fromJson(jsonStr, SearchM.class);
							// A code of "1" means success; any other code becomes message 2
							// carrying the server's msg.
							if (SearchData.getCode().equals("1")) {
								handler_get.sendEmptyMessage(0x00);
							} else {
								Message msg = Message.obtain();
								msg.what = 2;
								msg.obj = SearchData.getMsg();
								handler_get.sendMessage(msg);
							}
						}
					} catch (Exception e) {
						handler_get.sendEmptyMessage(0x01);
					}

				}
			}.start();
		}

	};

	private SearchM SearchData;
	private String titl;
	private String con;
	private String clickTimes;
	private int Iid;
	private List<SearchM.SearchData> Temp_List = new ArrayList<SearchM.SearchData>();
	private Handler handler_get = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Message 0x01, from an empty reply or an exception, falls to default and only closes
			// the dialog, so no toast is shown.
			if (pd_get.isShowing()) {
				pd_get.dismiss();
			}
			switch (msg.what) {
			case 0x00:
				// The list is made visible on the first success and is never hidden again.
				list_search.setVisibility(View.VISIBLE);
				showData();
				break;
			case 0x02:
				// The list is only cleared when an adapter exists; before the first success there
				// is nothing on screen to clear.
				if (adapter != null) {
					Temp_List.clear();
					adapter.notifyDataSetChanged();
				}
				PromptManager.showToast(SearchActivity.this, (String) msg.obj);
				break;
			default:
				break;
			}
		}
	};
	private ProgressDialog pd_get;

	private void showData() {
		try {
			if (SearchData != null) {
				// The results replace the current rows, so each search shows only the latest
				// reply's items.
				Temp_List.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				Temp_List.addAll(SearchData.getData());
			}
			if (adapter == null) {
				adapter = new MyMessageAdapter();
				list_search.setAdapter(adapter);
				// The listener is attached once, together with the adapter, and reads Temp_List at
				// tap time, so it follows later searches.
				list_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						Intent intent = new Intent(SearchActivity.this, ZhiDuXQActivity.class);
						// There is no header view here, so the row position indexes Temp_List
						// directly.
						intent.putExtra("zid", Temp_List.get(position).getId());
						startActivity(intent);
					}
				});
			} else {
				adapter.notifyDataSetChanged();
			}

		} catch (Exception e) {
		}

	}

	private MyMessageAdapter adapter;

	class MyMessageAdapter extends BaseAdapter {
		private ImageView imv_zjtou;
		private ImageLoader mImageLoader;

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
				// Rows show only the title; a recycled view is reused and its text overwritten.
				convertView = LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_zhidu, null);
			}
			TextView tv_item = (TextView) convertView.findViewById(R.id.tv_item);
			tv_item.setText(Temp_List.get(position).getTitle());

			return convertView;
		}

	}

	//无图片样式
	public class ProAdapter extends BaseAdapter {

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
		public View getView(int position, View convertView, ViewGroup arg2) {
			// The title is set only when a new row is inflated; a recycled view is returned with
			// its existing text.
			if (convertView == null) {
				convertView = LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_zhidu, null);
				TextView tv_item = (TextView) convertView.findViewById(R.id.tv_item);
				tv_item.setText(Temp_List.get(position).getTitle());
			}
			return convertView;
		}

		class ViewHolder {
			public View view_fenge;
			ImageView img;
			TextView tv_neirong, tv_date, tv_team;
		}

	}

}
