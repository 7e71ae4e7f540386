/*
 * Lists the current user's saved application drafts, newest first, and opens the application
 * screen on the chosen one. The drafts are read from the "ZanCunlist" preference as JSON. On each
 * resume, cleardata first blanks the form fields in preferences and resets the static counters and
 * flags in Params. getdata then parses the JSON with Gson into temp_list and copies the entries
 * whose uid equals the "user_id" preference into temp_list_id. The adapter reads temp_list_id back
 * to front, and the click handler maps the tapped row back to a position in the full temp_list.
 */
package com.example.zhihuiluolongkehu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.geniusgithub.lazyloaddemo.cache.ImageLoader;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selnolin.utils.PreferencesUtils;
import com.cysara.share.Params;
import com.zendatix.domen.ZanCunJsonM;

import java.util.ArrayList;

public class MyZanCunActivity extends BaseActivity {
	private PullToRefreshListView lv_yuyue;
	private TextView tv_null_zancun;
	private TextView tv_zancun;
	private MyMessageAdapter adapter;
	/**
	 * Last parsed JSON model; it is only replaced when the stored string is non-empty and not "0".
	 */
	private ZanCunJsonM listdata;
	/**
	 * Raw JSON of every stored draft; it keeps its previous value, null before the first load,
	 * when the stored string is empty or "0".
	 */
	private String str_list;
	int ye = 1;
	/**
	 * Every draft from the stored JSON, whatever its owner; the index passed on click points into
	 * this list.
	 */
	ArrayList<ZanCunJsonM.ZanCunJsonData> temp_list = new ArrayList<ZanCunJsonM.ZanCunJsonData>();
	/**
	 * Only the drafts owned by the current user, in stored order; the adapter and the click
	 * handler both read from this list.
	 */
	ArrayList<ZanCunJsonM.ZanCunJsonData> temp_list_id = new ArrayList<ZanCunJsonM.ZanCunJsonData>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AddActivity(this);
		setContentView(R.layout.activity_my_zan_cun);
		back();
		changTitle("我的暂存");
		init();
		// getdata also runs from onResume, so on first open the list is loaded twice. Each call
		// clears both lists first, so entries are not duplicated.
		getdata();
	}

	protected void onResume() {
		super.onResume();
		// cleardata never writes "ZanCunlist" or "user_id", so the getdata call that follows still
		// sees the stored drafts and the owner id.
		cleardata();// 清缓存避免冲突
		getdata();
	}

	public void init() {
		tv_null_zancun = (TextView) findViewById(R.id.tv_null_zancun);
		lv_yuyue = (PullToRefreshListView) findViewById(R.id.list_zancun);

		// This looks up the same id as tv_null_zancun, so both fields refer to one TextView, which
		// becomes the list's empty view.
		tv_zancun = (TextView) findViewById(R.id.tv_null_zancun);
		lv_yuyue.setEmptyView(tv_zancun);
		// Only the pull-from-end gesture is enabled, and no refresh listener is registered in this
		// class.
		lv_yuyue.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

		lv_yuyue.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MyZanCunActivity.this, ShenQingQiYeActivity.class);
				intent.putExtra("fromZC", "1");
				// The index counts back from the end of temp_list, which holds every stored draft,
				// not the filtered temp_list_id, matching the reversed display. With 5 stored
				// drafts, position 1 sends "4". It travels as a string together with the whole raw
				// JSON in str_list.
				// The row shows temp_list_id counted from its end; its place in temp_list is sent.
				intent.putExtra("ZCindex", temp_list.indexOf(temp_list_id.get(temp_list_id.size() - position)) + "");
				intent.putExtra("str_list", str_list);
				startActivity(intent);
			}
		});
	}

	public void getdata() {
		// The list is rebuilt only when the stored JSON is non-empty and not "0". Otherwise
		// temp_list is left empty.
		temp_list.clear();
		// The preference is read three times; a value of "0" is handled the same as an empty
		// string.
		if (!TextUtils.isEmpty(PreferencesUtils.getString(this, "ZanCunlist"))
				&& !"0".equals(PreferencesUtils.getString(this, "ZanCunlist"))) {
			str_list = PreferencesUtils.getString(this, "ZanCunlist");
			temp_list.clear();
			if (!TextUtils.isEmpty(str_list)) {
				Gson gson = new Gson();
				// Gson throws if the string is not valid JSON for ZanCunJsonM, so malformed stored
				// data fails here.
				listdata = gson.fromJson(str_list, ZanCunJsonM.class);
				temp_list.addAll(listdata.getList());
			}
		}
		// temp_list_id is rebuilt after temp_list, so the uid filter always runs against the
		// freshly parsed drafts.
		temp_list_id.clear();
		for(int i =0;i<temp_list.size();i++)
		{
			// One stored JSON can hold drafts from several users; only exact matches with the
			// saved user id are kept.
			if(temp_list.get(i).getUid().equals(PreferencesUtils.getString(this, "user_id")))
			{
				temp_list_id.add(temp_list.get(i));
			}
		}
		// A fresh adapter is attached whenever there are rows. With no rows, an existing adapter
		// is told to redraw, which makes getCount return 0. AdapterView shows the empty view when
		// the adapter is null or empty, so tv_zancun appears in both cases.
		if (temp_list_id.size() > 0) {
			adapter = new MyMessageAdapter();
			lv_yuyue.setAdapter(adapter);
		} else if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * The adapter keeps no copy of the data and reads temp_list_id directly. After getdata
	 * rebuilds the list, a notify or a new adapter is enough to refresh the rows.
	 */
	class MyMessageAdapter extends BaseAdapter {
		private ImageView imv_zjtou;
		private ImageLoader mImageLoader;

		@Override
		public int getCount() {
			return temp_list_id.size();
		}

		@Override
		public Object getItem(int position) {
			return temp_list_id.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflated rows are reused when convertView is recycled, so every view in the row is
			// set again below on each call.
			if (convertView == null) {
				convertView = LayoutInflater.from(MyZanCunActivity.this).inflate(R.layout.item_myzancun, null);

			}

			TextView tv_zc_title = (TextView) convertView.findViewById(R.id.tv_zc_title);
			TextView tv_zc_from = (TextView) convertView.findViewById(R.id.tv_zc_from);
			View view_ban = (View) convertView.findViewById(R.id.view_ban);
			View view_man = (View) convertView.findViewById(R.id.view_man);

			// The bottom row on screen, which holds the oldest draft, shows view_man and hides
			// view_ban. Every other row does the reverse, and both are set so a recycled row does
			// not keep its old state.
			if (position == temp_list_id.size() - 1) {
				view_ban.setVisibility(View.GONE);
				view_man.setVisibility(View.VISIBLE);
			} else {
				view_ban.setVisibility(View.VISIBLE);
				view_man.setVisibility(View.GONE);
			}
			// 列表倒序显示，最新暂存的在最上面
			tv_zc_title.setText(
					"洛阳" + temp_list_id.get(temp_list_id.size() - 1 - position).getWordsize() + temp_list_id.get(temp_list_id.size() - 1 - position).getIndustry() + "有限公司营业执照申请");
			// The same reversed index is used as for the title. With 3 owned drafts, rows 0, 1 and
			// 2 read entries 2, 1 and 0.
			tv_zc_from.setText(temp_list_id.get(temp_list_id.size() - 1 - position).getTime());
			return convertView;

		}

	}

	/**
	 * 清空本地保存的申请填写信息和状态
	 */
	public void cleardata() {
		PreferencesUtils.putString(this, "first_name", "");
		PreferencesUtils.putString(this, "second_name", "");
		PreferencesUtils.putString(this, "third_name", "");
		PreferencesUtils.putString(this, "forth_name", "");
		PreferencesUtils.putString(this, "address", "");
		PreferencesUtils.putString(this, "range", "");
		PreferencesUtils.putString(this, "capital", "");
		PreferencesUtils.putString(this, "beixuan", "");
		PreferencesUtils.putString(this, "industry", "");
		PreferencesUtils.putString(this, "wordsize", "");
		PreferencesUtils.putString(this, "address_img", "");

		PreferencesUtils.putString(this, "gd_sfs", "");
		PreferencesUtils.putString(this, "gd_names", "");
		PreferencesUtils.putString(this, "gd_zjnums", "");
		PreferencesUtils.putString(this, "gd_zjtypes", "");
		PreferencesUtils.putString(this, "gd_mobiles", "");
		PreferencesUtils.putString(this, "gd_emails", "");
		PreferencesUtils.putString(this, "gd_moneys", "");
		PreferencesUtils.putString(this, "gd_times", "");
		PreferencesUtils.putString(this, "gd_cztypes", "");
		PreferencesUtils.putString(this, "gd_imgs1", "");
		PreferencesUtils.putString(this, "gd_imgs2", "");
		PreferencesUtils.putString(this, "education", "");

		PreferencesUtils.putString(this, "gd_gudong_num", "");
		PreferencesUtils.putString(this, "gd_names_list", "");

		PreferencesUtils.putString(this, "legal_name", "");
		PreferencesUtils.putString(this, "legal_papers_type", "");
		PreferencesUtils.putString(this, "legal_papers_num", "");
		PreferencesUtils.putString(this, "legal_mobile", "");
		PreferencesUtils.putString(this, "legal_email", "");
		PreferencesUtils.putString(this, "legal_papers_img1", "");
		PreferencesUtils.putString(this, "legal_papers_img2", "");

		PreferencesUtils.putString(this, "chairman_papers_type", "");
		PreferencesUtils.putString(this, "chairman_name", "");
		PreferencesUtils.putString(this, "chairman_papers_num", "");
		PreferencesUtils.putString(this, "chairman_mobile", "");
		PreferencesUtils.putString(this, "chairman_email", "");
		PreferencesUtils.putString(this, "chairman_papers_img1", "");
		PreferencesUtils.putString(this, "chairman_papers_img2", "");
		PreferencesUtils.putString(this, "leader_papers_type", "");
		PreferencesUtils.putString(this, "leader_name", "");
		PreferencesUtils.putString(this, "leader_papers_num", "");
		PreferencesUtils.putString(this, "leader_mobile", "");
		PreferencesUtils.putString(this, "leader_email", "");
		PreferencesUtils.putString(this, "leader_papers_img1", "");
		PreferencesUtils.putString(this, "leader_papers_img2", "");

		PreferencesUtils.putString(this, "js_zjtypes", "");
		PreferencesUtils.putString(this, "js_names", "");
		PreferencesUtils.putString(this, "js_zjnums", "");
		PreferencesUtils.putString(this, "js_mobiles", "");
		PreferencesUtils.putString(this, "js_emails", "");
		PreferencesUtils.putString(this, "js_imgs1", "");
		PreferencesUtils.putString(this, "js_imgs2", "");

		PreferencesUtils.putString(this, "js_zjtypes", "");
		PreferencesUtils.putString(this, "js_names", "");
		PreferencesUtils.putString(this, "js_zjnums", "");
		PreferencesUtils.putString(this, "js_mobiles", "");
		PreferencesUtils.putString(this, "js_emails", "");
		PreferencesUtils.putString(this, "js_imgs1", "");
		PreferencesUtils.putString(this, "js_imgs2", "");

		PreferencesUtils.putString(this, "finance_papers_type", "");
		PreferencesUtils.putString(this, "finance_name", "");
		PreferencesUtils.putString(this, "finance_papers_num", "");
		PreferencesUtils.putString(this, "finance_mobile", "");
		PreferencesUtils.putString(this, "finance_email", "");
		PreferencesUtils.putString(this, "finance_papers_img1", "");
		PreferencesUtils.putString(this, "finance_papers_img2", "");

		PreferencesUtils.putString(this, "linkman_papers_type", "");
		PreferencesUtils.putString(this, "linkman_name", "");
		PreferencesUtils.putString(this, "linkman_papers_num", "");
		PreferencesUtils.putString(this, "linkman_mobile", "");
		PreferencesUtils.putString(this, "linkman_email", "");
		PreferencesUtils.putString(this, "linkman_papers_img1", "");
		PreferencesUtils.putString(this, "linkman_papers_img2", "");

		PreferencesUtils.putString(this, "commission_papers_type", "");
		PreferencesUtils.putString(this, "commission_name", "");
		PreferencesUtils.putString(this, "commission_papers_num", "");
		PreferencesUtils.putString(this, "commission_mobile", "");
		PreferencesUtils.putString(this, "commission_email", "");
		PreferencesUtils.putString(this, "commission_papers_img1", "");
		PreferencesUtils.putString(this, "commission_papers_img2", "");

		// Params fields are static, so these resets are seen by any screen that reads them later.
		// Every Index_ field goes back to 10000.
		Params.Index_zxds = 10000;
		Params.Index_jl = 10000;
		Params.Index_js = 10000;
		Params.Index_fr = 10000;
		Params.Index_cw = 10000;
		Params.Index_ll = 10000;
		Params.Index_db = 10000;

		// The issave_ flags, isfirst_js and db_int all go back to 0.
		Params.issave_gd = 0;
		Params.issave_cw = 0;
		Params.issave_fr = 0;
		Params.issave_jb = 0;
		Params.issave_jl = 0;
		Params.issave_js = 0;
		Params.issave_ll = 0;
		Params.issave_zds = 0;
		Params.isfirst_js = 0;
		Params.db_int = 0;

		// The _get counters, including ylpic_get, all go back to 0.
		Params.fr_get = 0;
		Params.zds_get = 0;
		Params.jl_get = 0;
		Params.js_get = 0;
		Params.cw_get = 0;
		Params.ll_get = 0;
		Params.jb_get = 0;
		Params.ylpic_get = 0;

		// The Chhoose_ fields all go back to 0; this is the last reset before getdata reloads the
		// list.
		Params.Chhoose_cw = 0;
		Params.Chhoose_jl = 0;
		Params.Chhoose_js = 0;
		Params.Chhoose_db = 0;
		Params.Chhoose_zxds = 0;
		Params.Chhoose_fr = 0;
		Params.Chhoose_ll = 0;

	}

}
