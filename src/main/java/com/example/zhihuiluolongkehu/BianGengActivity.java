/*
 * Shows a paged list of business-change records and opens a change-detail screen for a tapped row.
 * onCreate builds the views in init and loads page one through getListData. That call posts the
 * request on a worker thread and reports the result to handler_get as what 0 (success), 1 (empty
 * reply or exception) or 2 (server refused). The handler dismisses the dialog, ends the pull
 * gesture, rolls back the page counter on failure, and on success calls showData, which appends
 * the rows to Temp_List for MyMessageAdapter. Each time the screen becomes visible, onResume
 * empties a large set of stored draft fields and resets Params.IsHaveGsZanCun.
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
import com.selnolin.utils.PreferencesUtils;
import com.cysara.share.HttpIp;
import com.cysara.share.Params;
import com.zendatix.domen.BianGengM;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @Description:工商变更列表界面
 *
 */
public class BianGengActivity extends BaseActivity {

	private LinearLayout li_null_new;
	private PullToRefreshListView lv_bg;
	private MyMessageAdapter adapter;
	/**
	 * The 1-based page number sent as "page". A pull-up increments it, and handler_get decrements
	 * it again when a request fails.
	 */
	private int index = 1;
	private ImageView imv_search;
	private TextView tv_bg;
	private LinearLayout li_bg_tosearch;
	private BianGengM BiangengData;
	/**
	 * Accumulates all rows loaded since the last pull-down. The adapter and the item click both
	 * index into it.
	 */
	private ArrayList<BianGengM.BiangengData> Temp_List = new ArrayList<BianGengM.BiangengData>();
	private ProgressDialog pd_get;
	private SharedPreferences sp;
	/**
	 * Size of the last successfully parsed page. It starts at 16 so the first request always goes
	 * out. Once a page arrives with fewer than 15 rows, later getListData calls skip the server.
	 * Example: pages of 15 and then 3 rows leave it at 3.
	 */
	private int count = 16;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bian_geng);
		changTitle("变更");
		AddActivity(this);
		// The "zhihui" preferences supply the user id sent as "uid". An absent id is sent as an
		// empty string.
		sp = getSharedPreferences("zhihui", 0);
		back();
		init();
		getListData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume runs after onCreate and again whenever this screen returns to the front, for
		// example after the search or detail screen closes. So the stored draft values are emptied
		// every time the list is shown.
		cleragszc();
		// The shared static flag is reset to 0 on every return to this screen.
		Params.IsHaveGsZanCun=0;
	}

	public void init() {
		imv_search = (ImageView) findViewById(R.id.imv_search);
		li_bg_tosearch = (LinearLayout) findViewById(R.id.li_bg_tosearch);
		// The search bar is forced visible. Tapping it opens GSSearchActivcity with no extras.
		li_bg_tosearch.setVisibility(View.VISIBLE);
		li_bg_tosearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BianGengActivity.this, GSSearchActivcity.class);
				startActivity(intent);
			}
		});
		tv_bg = (TextView) findViewById(R.id.tv_bg);
		li_null_new = (LinearLayout) findViewById(R.id.li_null_new);
		lv_bg = (PullToRefreshListView) findViewById(R.id.lv_bg);
		// li_null_new replaces the list while there are no rows or no adapter is attached.
		lv_bg.setEmptyView(li_null_new);
		// Only the pull-from-end gesture is enabled, and it drives onPullUpToRefresh.
		lv_bg.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

		lv_bg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// the list's header row shifts positions by one
				Intent intent = new Intent(BianGengActivity.this, BGZhiZhaoMessActivity.class);
				// BGZhiZhaoMessActivity receives only the aid of the tapped record.
				intent.putExtra("aid", Temp_List.get(position - 1).getAid());
				startActivity(intent);
			}
		});
		lv_bg.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Starting over means page one with an empty list. Notifying before the request
				// clears the old rows at once, and showData then appends the new first page.
				index = 1;
				Temp_List.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				getListData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The page is advanced before the request. handler_get steps it back if the
				// request fails.
				index++;
				getListData();
			}
		});
	}
	

	/**
	 * @Description:获取列表
	 */
	public void getListData() {
		// A previous page shorter than 15 rows counts as the end of the data. Sending message 1
		// still ends the pull gesture and undoes the index++. Because count starts at 16, the
		// first call always creates pd_get, which the handler relies on.
		if (count<15) {
			handler_get.sendEmptyMessage(1);
		} else {
			pd_get = new ProgressDialog(BianGengActivity.this);
			pd_get.setMessage("获取数据中...");
			pd_get.setCanceledOnTouchOutside(false);
			pd_get.show();
			// The request runs off the main thread. Results reach the list only through
			// handler_get.
			new Thread() {
				public void run() {
					try {
						HashMap<String, Object> params = new HashMap<String, Object>();
						params.put("uid", sp.getString("id", ""));
						params.put("page", index);
						params.put("time", JIaMiUtils.time);
						// "time" and "token" come from the same JIaMiUtils.time value; the token
						// is its encrypt32 form.
						params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time + ""));
						String jsonStr = NetUtils.sendByClientPost(HttpIp.GSbiangengList, params);
						System.out.println(jsonStr);
						if (TextUtils.isEmpty(jsonStr)) {
							handler_get.sendEmptyMessage(1);
						} else {
							Gson gson = new Gson();
							// The parsed reply goes into the shared field that showData later
							// reads on the main thread.
							BiangengData = gson.fromJson(jsonStr, BianGengM.class);
							if (BiangengData.getCode().equals("1")) {
								handler_get.sendEmptyMessage(0);
								// count changes only on a success, after the success message has
								// already been queued.
								count = BiangengData.getData().size();
							} else {
								Message msg = Message.obtain();
								msg.what = 2;
								// The server's message rides in obj. The handler has no case for
								// what 2 beyond the common cleanup.
								msg.obj = BiangengData.getMsg();
								handler_get.sendMessage(msg);
							}
						}
					} catch (Exception e) {
						// Any exception, such as a parse failure or a null code, is reported as
						// message 1.
						handler_get.sendEmptyMessage(1);
					}

				};
			}.start();
		}

	}

	/**
	 * @Description:显示列表
	 */
	private Handler handler_get = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (pd_get.isShowing()) {
				pd_get.dismiss();
			}
			lv_bg.onRefreshComplete();
			// Every non-success rolls index back by one, but not below 1. Example: a failed
			// request for page 2 leaves index at 1.
			if (msg.what != 0 && index > 1) {
				index--;
			}
			switch (msg.what) {
			case 0:
				showData();
				break;
			}
		};
	};

	/**
	 * @Description:显示列表
	 */
	private void showData() {
		try {
			if (BiangengData != null) {
				// New rows are appended, so pages accumulate. A null data list throws, and the
				// empty catch swallows it, leaving the list unchanged.
				Temp_List.addAll(BiangengData.getData());
			}

			// The adapter is created on the first success only. Afterwards a notify is enough,
			// because the adapter reads Temp_List live.
			if (adapter == null) {
				adapter = new MyMessageAdapter();
				lv_bg.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
		}

	}

	
	/**
	 * Writes empty strings to 55 stored keys. These are twelve bgzcgd_/bgcgd_ keys,
	 * social_credit_code, and seven keys (name, papers type, papers number, mobile, email and two
	 * images) for each of agent, chairman, supervisor, leader, finance and linkman. onResume calls
	 * it every time the screen is shown.
	 */
	public void cleragszc(){
		
		PreferencesUtils.putString(BianGengActivity.this, "bgzcgd_imgs1", "");
		PreferencesUtils.putString(BianGengActivity.this, "bgzcgd_imgs2" , "");
		PreferencesUtils.putString(BianGengActivity.this, "bgzcgd_names_list","");
		PreferencesUtils.putString(BianGengActivity.this, "bgzcgd_zjtypes" , "");
		PreferencesUtils.putString(BianGengActivity.this, "bgzcgd_zjnums", "");
		PreferencesUtils.putString(BianGengActivity.this, "bgzcgd_moneys" , "");
		PreferencesUtils.putString(BianGengActivity.this, "bgzcgd_sfs" , "");
		PreferencesUtils.putString(BianGengActivity.this, "bgzcgd_cztypes", "");
		PreferencesUtils.putString(BianGengActivity.this, "bgzcgd_mobiles" , "");
		PreferencesUtils.putString(BianGengActivity.this, "bgcgd_emails", "");
		PreferencesUtils.putString(BianGengActivity.this, "bgcgd_xueli" , "");
		PreferencesUtils.putString(BianGengActivity.this, "bgcgd_num", "");
		PreferencesUtils.putString(BianGengActivity.this, "social_credit_code", "");
		PreferencesUtils.putString(BianGengActivity.this, "agent_name", "");
		PreferencesUtils.putString(BianGengActivity.this, "agent_papers_type", "");
		PreferencesUtils.putString(BianGengActivity.this, "agent_papers_num", "");
		PreferencesUtils.putString(BianGengActivity.this, "agent_mobile", "");
		PreferencesUtils.putString(BianGengActivity.this, "agent_email", "");
		PreferencesUtils.putString(BianGengActivity.this, "agent_papers_img1", "");
		PreferencesUtils.putString(BianGengActivity.this, "agent_papers_img2", "");
		PreferencesUtils.putString(BianGengActivity.this, "chairman_name", "");
		PreferencesUtils.putString(BianGengActivity.this, "chairman_papers_type", "");
		PreferencesUtils.putString(BianGengActivity.this, "chairman_papers_num", "");
		PreferencesUtils.putString(BianGengActivity.this, "chairman_mobile", "");
		PreferencesUtils.putString(BianGengActivity.this, "chairman_email", "");
		PreferencesUtils.putString(BianGengActivity.this, "chairman_papers_img1", "");
		PreferencesUtils.putString(BianGengActivity.this, "chairman_papers_img2", "");
		PreferencesUtils.putString(BianGengActivity.this, "supervisor_name", "");
		PreferencesUtils.putString(BianGengActivity.this, "supervisor_papers_type", "");
		PreferencesUtils.putString(BianGengActivity.this, "supervisor_papers_num", "");
		PreferencesUtils.putString(BianGengActivity.this, "supervisor_mobile", "");
		PreferencesUtils.putString(BianGengActivity.this, "supervisor_email", "");
		PreferencesUtils.putString(BianGengActivity.this, "supervisor_papers_img1", "");
		PreferencesUtils.putString(BianGengActivity.this, "supervisor_papers_img2", "");
		PreferencesUtils.putString(BianGengActivity.this, "leader_name", "");
		PreferencesUtils.putString(BianGengActivity.this, "leader_papers_type", "");
		PreferencesUtils.putString(BianGengActivity.this, "leader_papers_num", "");
		PreferencesUtils.putString(BianGengActivity.this, "leader_mobile", "");
		PreferencesUtils.putString(BianGengActivity.this, "leader_email", "");
		PreferencesUtils.putString(BianGengActivity.this, "leader_papers_img1", "");
		PreferencesUtils.putString(BianGengActivity.this, "leader_papers_img2", "");
		PreferencesUtils.putString(BianGengActivity.this, "finance_name", "");
		PreferencesUtils.putString(BianGengActivity.this, "finance_papers_type", "");
		PreferencesUtils.putString(BianGengActivity.this, "finance_papers_num", "");
		PreferencesUtils.putString(BianGengActivity.this, "finance_mobile", "");
		PreferencesUtils.putString(BianGengActivity.this, "finance_email", "");
		PreferencesUtils.putString(BianGengActivity.this, "finance_papers_img1", "");
		PreferencesUtils.putString(BianGengActivity.this, "finance_papers_img2", "");
		PreferencesUtils.putString(BianGengActivity.this, "linkman_name", "");
		PreferencesUtils.putString(BianGengActivity.this, "linkman_papers_type", "");
		PreferencesUtils.putString(BianGengActivity.this, "linkman_papers_num", "");
		PreferencesUtils.putString(BianGengActivity.this, "linkman_mobile", "");
		PreferencesUtils.putString(BianGengActivity.this, "linkman_email", "");
		PreferencesUtils.putString(BianGengActivity.this, "linkman_papers_img1", "");
		PreferencesUtils.putString(BianGengActivity.this, "linkman_papers_img2", "");
		
		
	}


	/**
	 * @Description:数据适配
	 */
	class MyMessageAdapter extends BaseAdapter {
		private ImageLoader mImageLoader = new ImageLoader(BianGengActivity.this);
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
		public Object getItem(int arg0) {
			return Temp_List.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			// A fresh row is inflated on every call, and the recycled view arg1 is not reused.
			View view = LayoutInflater.from(BianGengActivity.this).inflate(R.layout.item_yuyue, null);
			TextView tv_yy_title = (TextView) view.findViewById(R.id.tv_yy_title);
			TextView tv_bg = (TextView) view.findViewById(R.id.tv_bg);
			TextView tv_yy_from = (TextView) view.findViewById(R.id.tv_yy_from);
			TextView tv_yy_time = (TextView) view.findViewById(R.id.tv_yy_time);
			View view_bg_ban = view.findViewById(R.id.view_bg_ban);
			View view_bg_man = view.findViewById(R.id.view_bg_man);
			// Only the final row shows view_bg_man and hides view_bg_ban; every other row does the
			// opposite. Example: with 3 rows, only position 2 gets view_bg_man.
			if (arg0 == Temp_List.size() - 1) {
				view_bg_man.setVisibility(View.VISIBLE);
				view_bg_ban.setVisibility(View.GONE);
			} else {
				view_bg_man.setVisibility(View.GONE);
				view_bg_ban.setVisibility(View.VISIBLE);
			}
			tv_bg.setVisibility(View.VISIBLE);
			// The title is the company name between a fixed prefix and a fixed suffix.
			tv_yy_title.setText("洛阳" + Temp_List.get(arg0).getCompany_name() + "有限公司");
			tv_yy_from.setText(Temp_List.get(arg0).getIndustry());
			tv_yy_time.setText(Temp_List.get(arg0).getCreate_time());
			return view;
		}
	}

}
