/*
 * Loads and lists the staff for a filing record. A background thread posts aid, qid and name from
 * the intent, together with a time, the stored user_id and a token, to HttpIp.BeiAnXQ. It then
 * parses the JSON with Gson and reports to handler_get with what 0 for code "1", 1 for an empty
 * reply or any exception, and 2 with the server's message. The handler is created with the
 * activity on the main thread. It dismisses the progress dialog and then either fills Temp_List
 * through showData, shows the empty view, or shows a toast. The next button opens
 * BASearchZhiXingDongShiActivity.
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.PromptManager;
import com.cysara.share.HttpIp;
import com.zendatix.domen.BASeatchNameM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BASearchNameListActivity extends BaseActivity {
	private BASeatchNameM BASeatchNameData;
	/**
	 * Temp_List backs the adapter and is filled only by showData.
	 */
	private List<BASeatchNameM.BASeatchNameData.EmployeeData> Temp_List = new ArrayList<BASeatchNameM.BASeatchNameData.EmployeeData>();
	private ProgressDialog pd_get;
	private PullToRefreshListView lv_basearch;
	private MyMessageAdapter adapter;
	private TextView tv_sezrch_null;
	private LinearLayout li_search_list;
	private Button btn_namelist_next;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_basearch_name_list);
		AddActivity(this);
		changTitle("备案");
		back();
		init();
		getData();
	}

	public void init() {
		tv_sezrch_null = (TextView) findViewById(R.id.tv_sezrch_null);
		li_search_list = (LinearLayout) findViewById(R.id.li_search_list);
		lv_basearch = (PullToRefreshListView) findViewById(R.id.lv_basearch);
		lv_basearch.setMode(PullToRefreshBase.Mode.DISABLED);
		btn_namelist_next=(Button) findViewById(R.id.btn_namelist_next);
		btn_namelist_next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(BASearchNameListActivity.this,BASearchZhiXingDongShiActivity.class);
				// A non-empty list means the response was parsed, so its qid is used. Otherwise
				// BASeatchNameData may be null, so the incoming qid is passed instead.
				if(Temp_List.size() != 0){
					intent.putExtra("qid",BASeatchNameData.getData().getQid());
				}
				if(Temp_List.size() == 0){ intent.putExtra("qid",getIntent().getStringExtra("qid")); }
				intent.putExtra("aid",getIntent().getStringExtra("aid") );
				startActivity(intent);
			}
		});
	}

	public void getData() {
		// The dialog is created before the thread starts, so handler_get can always dismiss it.
		pd_get = new ProgressDialog(this);
		pd_get.setMessage("获取数据中...");
		pd_get.setCanceledOnTouchOutside(false);
		pd_get.show();
		new Thread() {
			public void run() {
				try {
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("aid",
							getIntent().getStringExtra("aid"));
					params.put("qid",
							getIntent().getStringExtra("qid"));
					params.put("name",
							getIntent().getStringExtra("name"));
					params.put("time", JIaMiUtils.time);
					params.put("uid", PreferencesUtils.getString(
							BASearchNameListActivity.this, "user_id"));
					// The token is JIaMiUtils.encrypt32 applied to the same time value that is
					// sent as "time".
					params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time
							+ ""));
					String jsonStr = NetUtils.sendByClientPost(
							HttpIp.BeiAnXQ, params);
					if (TextUtils.isEmpty(jsonStr)) {
						handler_get.sendEmptyMessage(1);
					} else {
						Gson gson = new Gson();
						BASeatchNameData = gson.fromJson(jsonStr,
								BASeatchNameM.class);
						if (BASeatchNameData.getCode().equals("1")) {
							handler_get.sendEmptyMessage(0);
						} else {
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = BASeatchNameData.getMsg();
							handler_get.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					// Network, parsing or null-field failures all end up as what 1, the same as an
					// empty reply.
					handler_get.sendEmptyMessage(1);
				}
			}
		}.start();
	}

	private void showData() {
		try {
			if (BASeatchNameData != null) {
				// addAll appends, so a second call would list every employee twice.
				Temp_List.addAll(BASeatchNameData.getData().getEmployee());
			}
			// An empty result hides the list and shows tv_sezrch_null, just as a failed load does.
			if (Temp_List.size() == 0) {
				tv_sezrch_null.setVisibility(View.VISIBLE);
				li_search_list.setVisibility(View.GONE);
			}
			if (adapter == null) {
				adapter = new MyMessageAdapter();
				lv_basearch.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
		}
	}

	private Handler handler_get = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (pd_get.isShowing()) {
				pd_get.dismiss();
			}
			switch (msg.what) {
			case 0:
				showData();
				break;
			case 1:
				tv_sezrch_null.setVisibility(View.VISIBLE);
				li_search_list.setVisibility(View.GONE);
				break;
			case 2:
				PromptManager.showToast(BASearchNameListActivity.this,
						(String) msg.obj);
				break;
			}
		};
	};

	class MyMessageAdapter extends BaseAdapter {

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
		public View getView(final int arg0, View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(BASearchNameListActivity.this)
					.inflate(R.layout.item_basearch, null);
			TextView tv_xx_name = (TextView) view
					.findViewById(R.id.tv_basearch_name);
			TextView tv_basearch_sf =(TextView) view
					.findViewById(R.id.tv_basearch_sf);
			LinearLayout view_ba_ban = (LinearLayout) view.findViewById(R.id.view_ba_ban);
			View view_ba_man = (View) view.findViewById(R.id.view_ba_man);
			// Only the last row shows view_ba_man and hides view_ba_ban. For example, with three
			// employees only position 2 does this.
			if (arg0 == Temp_List.size()-1) {
				view_ba_ban.setVisibility(View.GONE);
				view_ba_man.setVisibility(View.VISIBLE);
			}else{
				view_ba_ban.setVisibility(View.VISIBLE);
				view_ba_man.setVisibility(View.GONE);
			}
			tv_xx_name.setText(Temp_List.get(arg0).getName());
			tv_basearch_sf.setText(Temp_List.get(arg0).getJob());
			return view;
		};
	}
}
