/*
 * Lets the user file a complaint against a department chosen from a list the server supplies. When
 * the screen opens, getdepartmentData fetches the department list on a worker thread.
 * handler_getback copies the names into listxueli, and Showtousubumen's popup shows that list
 * through XueliAdapter. Picking a name writes it into ed_ts_bumen, and getData then posts the
 * department, the content and the stored user id. Worker threads reach the UI only through Handler
 * messages: what 0 means the server returned code "1", what 1 means an empty response or an
 * exception, and what 2 carries the server's msg text.
 */
package com.example.zhihuiluolongkehu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PromptManager;
import com.cysara.share.HttpIp;
import com.zendatix.domen.TouSuBuMenListM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FaBuTouSuActivity extends BaseActivity implements
		android.view.View.OnClickListener {
	private LinearLayout in_title;
	private View view_xian;
	private Button btn_ts_save;
	private EditText ed_ts_name;
	private TextView ed_ts_bumen;
	private EditText ed_ts_content;
	private LinearLayout li_help;
	private LinearLayout li_tousu_department;

	private ProgressDialog pd_getback;
	private ProgressDialog pd_reg;

	private String oldpsw;
	private String newpsw;
	/**
	 * Written by the department worker thread just before it sends what 0, and read in
	 * handler_getback case 0, so the read always comes after the write.
	 */
	TouSuBuMenListM TouSuBuMenListData;
	/**
	 * Names shown in the department popup; it stays empty until the department request succeeds,
	 * so a popup opened earlier shows no rows.
	 */
	private ArrayList<String> listxueli;
	private XueliAdapter xueliadapter;
	private SharedPreferences sp;
	private String firstword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_fa_bu_tou_su);
		// The "id" entry of these preferences becomes the uid in getData; if it is missing, an
		// empty string is sent.
		sp = getSharedPreferences("zhihui", MODE_PRIVATE);
		changTitle("我要投诉");
		back();
		init();
		// Started right away so the department list is usually filled before the user opens the
		// popup.
		getdepartmentData();
	}

	public void init() {
		listxueli = new ArrayList<String>();
		in_title = (LinearLayout) findViewById(R.id.title);

		view_xian = (View) findViewById(R.id.view_xian);

		li_help = (LinearLayout) findViewById(R.id.li_help);
		li_help.setVisibility(View.VISIBLE);
		li_help.setOnClickListener(this);

		ed_ts_name = (EditText) findViewById(R.id.ed_ts_name);

		ed_ts_bumen = (TextView) findViewById(R.id.ed_ts_bumen);

		ed_ts_content = (EditText) findViewById(R.id.ed_ts_content);

		btn_ts_save = (Button) findViewById(R.id.btu_ts_save);
		btn_ts_save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				getData();
			}
		});

		li_tousu_department = (LinearLayout) findViewById(R.id.li_tousu_department);
		li_tousu_department.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Showtousubumen();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.li_help:
			Intent intent = new Intent(FaBuTouSuActivity.this,
					HelpActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	public void getData() {
		// ed_ts_bumen is only ever set by a popup selection, so empty text here means no
		// department has been picked yet.
		if (TextUtils.isEmpty(ed_ts_bumen.getText().toString())) {
			PromptManager.showToast(getApplicationContext(), "请选择投诉部门");
		} else if (TextUtils.isEmpty(ed_ts_content.getText().toString())) {
			PromptManager.showToast(getApplicationContext(), "请输入投诉内容");
		} else {
			pd_reg = new ProgressDialog(this);
			pd_reg.setMessage("数据加载中...");
			pd_reg.show();
			// The request runs off the main thread, and every outcome comes back through
			// handler_reg, which also dismisses pd_reg.
			new Thread() {
				private String password;

				public void run() {
					try {
						HashMap<String, Object> params = new HashMap<String, Object>();
						params.put("uid", sp.getString("id", ""));
						params.put("branch", ed_ts_bumen.getText().toString());
						params.put("content", ed_ts_content.getText().toString());
						// The same JIaMiUtils.time value is sent as time and is fed to encrypt32
						// for token; both requests in this class build the pair this way.
						params.put("time", JIaMiUtils.time);
						params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time
								+ ""));
						String jsonStr = NetUtils.sendByClientPost(
								HttpIp.FaBuTouSu, params);
						// 如果请求失败，则发送空消息
						if (TextUtils.isEmpty(jsonStr)) {
							// what 1 only dismisses the progress dialog in handler_reg; the user
							// sees no message.
							handler_reg.sendEmptyMessage(1);
						} else {
							JSONObject object = JSONObject.parseObject(jsonStr);
							// fastjson's getString returns null for a missing key, so a response
							// without "code" throws here and is reported as what 1 by the catch.
							if (object.getString("code").equals("1")) {
								handler_reg.sendEmptyMessage(0);
							} else {
								Message msg = Message.obtain();
								msg.what = 2;
								msg.obj = object.getString("msg");
								handler_reg.sendMessage(msg);
							}
						}
					} catch (Exception e) {
						// Parse failures and network exceptions both end as what 1.
						handler_reg.sendEmptyMessage(1);
					}
				}
			}.start();
		}
	}
	
	public void getdepartmentData() {
		pd_getback = new ProgressDialog(FaBuTouSuActivity.this);
		pd_getback.setMessage("获取数据中...");
		pd_getback.show();
		new Thread() {
			public void run() {
				try {
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("time", JIaMiUtils.time);
					params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time
							+ ""));
					String jsonStr = NetUtils.sendByClientPost(
							HttpIp.TouSuBumenList, params);
					System.out.println(jsonStr);
					// 如果请求失败，则发送空消息
					if (TextUtils.isEmpty(jsonStr)) {
						handler_getback.sendEmptyMessage(1);
					} else {
						Gson gson = new Gson();
						TouSuBuMenListData = gson.fromJson(jsonStr,
								TouSuBuMenListM.class);
						// Only code "1" counts as success; any other code passes the server's msg
						// to the handler as msg.obj.
						if (TouSuBuMenListData.getCode().equals("1")) {
							handler_getback.sendEmptyMessage(0);
						} else {
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = TouSuBuMenListData.getMsg();
							handler_getback.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					handler_getback.sendEmptyMessage(1);
				}
			}
		}.start();
	}

	/**
	 * Created on the main thread, so handleMessage runs there and may touch views; the dialog is
	 * dismissed first for every message type.
	 */
	private Handler handler_reg = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			if (pd_reg.isShowing()) {
				pd_reg.dismiss();
			}

			switch (msg.what) {
			case 0:
				PromptManager.showToast(getApplicationContext(), "发布成功");
				// On success the complaint form closes.
				finish();
				break;

			case 2:
				PromptManager.showToast(getApplicationContext(), (String) msg.obj);
				break;
			default:
				break;
			}
		}
	};

	private Handler handler_getback = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			if (pd_getback.isShowing()) {
				pd_getback.dismiss();
			}
			switch (msg.what) {
			case 0:
				// Appends the names in server order; getdepartmentData runs only from onCreate, so
				// the list is filled once and holds no repeats.
				for (int i = 0; i < TouSuBuMenListData.getData().size(); i++) {
					listxueli.add(TouSuBuMenListData.getData().get(i).getName());
				}
				break;

			case 2:
				PromptManager.showToast(FaBuTouSuActivity.this,
						(String) msg.obj);
				break;
			default:
				break;
			}
		}
	};

	public void Showtousubumen() {
		View v = LayoutInflater.from(this).inflate(R.layout.tousu_layout, null);
		ListView list_gd_xueli;
		LinearLayout gd_xueli_qita;
		LinearLayout li_xueli_title;
		list_gd_xueli = (ListView) v.findViewById(R.id.list_gd_xueli);
		gd_xueli_qita = (LinearLayout) v.findViewById(R.id.gd_xueli_qita);
		li_xueli_title = (LinearLayout) v.findViewById(R.id.li_xueli_title);
		TextView tv_who = (TextView) v.findViewById(R.id.tv_who);
		tv_who.setText("请选择投诉部门");
		// The popup covers the full screen and is focusable. Together with the background drawable
		// and outside touch, this lets it take input and close when touched outside.
		final PopupWindow pop = new PopupWindow(v, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		pop.setFocusable(true);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Anchored just below view_xian.
		pop.showAsDropDown(view_xian);
		// A new adapter is built each time the popup opens, over the same listxueli object, so it
		// shows every name collected so far.
		xueliadapter = new XueliAdapter(listxueli, this);
		list_gd_xueli.setAdapter(xueliadapter);
		list_gd_xueli.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The adapter uses listxueli directly, so the clicked position indexes the same
				// list; for example, position 2 puts the third department name into ed_ts_bumen.
				ed_ts_bumen.setText(listxueli.get(position));
				pop.dismiss();
			}
		});
		// Both this area and the title bar close the popup without changing the selected
		// department.
		gd_xueli_qita.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});
		li_xueli_title.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});
	}

	/**
	 * Maps each department name to one item_xueli row showing the name as text.
	 */
	class XueliAdapter extends BaseAdapter {
		private List<String> listxuList;
		private Context mcontext;
		private LayoutInflater mlayoutInflate;
		private int check;
		private ImageView imv_zjtou;
		private String nowname;

		public XueliAdapter(List<String> listxuList, Context mcontext) {
			this.listxuList = listxuList;
			this.mcontext = mcontext;
			mlayoutInflate = LayoutInflater.from(this.mcontext);
		}

		@Override
		public int getCount() {
			// 返回集合中部门个数
			return listxuList.size();
		}

		@Override
		public Object getItem(int position) {
			return listxuList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is simply the position, because names have no ids of their own.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a row only when the list has none to recycle; recycled rows just get new
			// text.
			if (convertView == null) {
				convertView = LayoutInflater.from(FaBuTouSuActivity.this).inflate(
						R.layout.item_xueli, null);
			}
			TextView tv_item = (TextView) convertView.findViewById(R.id.tv_item_xueli);
			tv_item.setText(listxuList.get(position));
			return convertView;
		}

	}
}
