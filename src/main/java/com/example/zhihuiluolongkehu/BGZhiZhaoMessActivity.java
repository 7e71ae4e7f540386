/*
 * Drives a form for requesting changes to a registered company's licence data. On creation it
 * picks one of three loaders from the intent extras, runs the HTTP call on a worker thread, parses
 * it with Gson into a field, and posts a message to a main-thread Handler that fills the views.
 * Old values go in text views, and each changeable item has an edit field that a row tap toggles.
 * Address images live in mSelectPath, whose trailing "" entry is the add cell, and are
 * Base64-encoded in the background into imageAddString. The next button validates in IsNullIntent,
 * then saveMess writes preferences and opens the next screen.
 */
package com.example.zhihuiluolongkehu;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PopupWindowUtils;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.PromptManager;
import com.selnolin.utils.Tools;
import com.cysara.share.HttpIp;
import com.cysara.share.Params;
import com.cysara.view.CustomGridView;
import com.cysara.view.ImageLoader;
import com.cysara.view.XWEditText;
import com.zendatix.domen.BianGengMessM;
import com.zendatix.domen.BianGengSearchM;
import com.zendatix.domen.PerGSBianGengBackM;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.nereo.multiimageselector.library.MultiImageSelectorActivity;

import uk.co.senab.photoview.demo.ImagePagerActivity;

/**
 * 变更界面,信息填写
 */
public class BGZhiZhaoMessActivity extends BaseActivity {
	/**
	 * Capital section, made visible only when the loaded change mode is 2.
	 */
	private LinearLayout lay_ZiBen;
	TextView tv_Next;
	private EditText ed_bg_xym;
	private TextView tv_bg_name;
	private EditText ed_bg_name;
	private TextView tv_bg_hangye;
	private EditText ed_bg_hangye;
	private TextView tv_bg_address;
	private EditText ed_bg_address;
	private TextView tv_bg_money;
	private EditText ed_bg_money;
	private TextView tv_bg_fanwei;
	private XWEditText ed_bg_fanwei;
	private BianGengMessM.BiangengMessData info;
	/**
	 * Toggle flags: 0 while the matching edit field is hidden and 1 once doClick or showbackData
	 * opens it; doClick reads them to decide whether to show or hide.
	 */
	private int name_int = 0;
	private int hangye_int = 0;
	private int address_int = 0;
	private int money_int = 0;
	private int range_int = 0;
	private BianGengSearchM.BianGengSearchData info_search;
	private PerGSBianGengBackM.PerGSBianGengBackData info_back;
	private BianGengMessM BiangengMessData;
	BianGengSearchM BianGengSearchData;
	PerGSBianGengBackM PerGSBianGengBackData;
	private ProgressDialog pd_get;
	private String qid;
	private String aid;
	private String name;
	/**
	 * Registered capital parsed from the loaded data, or 0 when absent; IsNullIntent rejects a
	 * hidden capital field with 0 here, and saveMess stores it as zong_capital.
	 */
	private double zc_money;
	private String captical;//注册资本
	private SharedPreferences sp;
	private LinearLayout lay_moban;
	/**
	 * Defaults to 1 and is replaced by the server's change mode; only 2 shows the capital section,
	 * runs the capital and range checks, writes capital preferences and routes to BGFaRenActivity.
	 */
	private int changeType = 1;

	private LinearLayout li_Time;
	private LinearLayout lay_TimeBottom;
	private ImageView iv_ChangQi;
	private ImageView iv_XuanTime;
	private TextView tv_XuanTime;
	private RelativeLayout lay_ChangQi;
	private RelativeLayout lay_XuanTime;
	private TextView tv_Time;
	/**
	 * 1 while the business-term panel has been opened by a tap or by showbackData, 0 after it is
	 * toggled closed.
	 */
	private int time_int = 0;
	/**
	 * Business term as loaded, or "" when none; saveMess compares the current label against it to
	 * decide what goes into time_xian.
	 */
	private String time = "";
	/**
	 * Taken from Tools.getStringTime in init and used as the date-picker label whenever no
	 * specific end date was loaded.
	 */
	private String timeString = "";
	/**
	 * 1 after the long-term option is tapped, 2 after the chosen-date option; stays 0 until either
	 * is tapped, so a loaded term alone leaves it 0.
	 */
	private int xuanType;
	private int havephoto;
	/**
	 * Local paths or URLs of address images, capped at 6 by the selector; while fewer than 6 are
	 * held, one trailing "" entry renders as the add cell, so IsNullIntent's size < 2 check means
	 * no real image.
	 */
	private ArrayList<String> mSelectPath = new ArrayList<>();// 上传的图片
	private PictureAdapter adapter;
	private CustomGridView gridview_photos;
	// 处理获取数据线程返回消息
	private Handler handler_get = new Handler() {
		// Created without a looper argument during activity construction, so it runs on the main
		// thread; what 0 fills the form, 2 shows the server message, and 1 (empty reply or
		// exception) only closes the dialog.
		public void handleMessage(Message msg) {
			if (pd_get.isShowing())
				pd_get.dismiss();
			switch (msg.what) {
			case 0:
				// 获取数据成功
				showSearchData();
				break;
			case 2:
				PromptManager.showToast(BGZhiZhaoMessActivity.this, (String) msg.obj);
				break;
			}
		};
	};
	/**
	 * Same protocol as handler_get but fills the form from the list-endpoint result via
	 * showListData.
	 */
	private Handler handler_listget = new Handler() {
		public void handleMessage(Message msg) {
			if (pd_get.isShowing())
				pd_get.dismiss();
			switch (msg.what) {
			case 0:
				// 获取数据成功
				showListData();
				break;
			case 2:
				PromptManager.showToast(BGZhiZhaoMessActivity.this,
						(String) msg.obj);
				break;
			}
		};
	};
	// 处理获取数据线程返回消息
	private Handler handler_listback = new Handler() {
		// Same protocol for the rejected-application path, filling from showbackData.
		public void handleMessage(Message msg) {
			if (pd_get.isShowing())
				pd_get.dismiss();
			switch (msg.what) {
			case 0:
				// 获取数据成功
				showbackData();
				break;
			case 2:
				PromptManager.showToast(BGZhiZhaoMessActivity.this,
						(String) msg.obj);
				break;
			}
		};
	};
	/**
	 * Reads aid, qid (forced to "" when missing) and name from the intent, resets the
	 * ischangecapital preference to 0, and wires the views before loading, since every show*Data
	 * method writes to views found in init. A non-empty FromPer wins over fromsearch when both are
	 * present.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bazhi_zhao_mess);
		back();
		AddActivity(this);
		changTitle("变更");
		sp = getSharedPreferences("zhihui", MODE_PRIVATE);
		aid = getIntent().getStringExtra("aid");
		qid = getIntent().getStringExtra("qid");
		if (getIntent().getStringExtra("qid") == null)
			qid = "";
		name = getIntent().getStringExtra("name");
		PreferencesUtils.putInt(this, "ischangecapital", 0);
		init();
		if (!TextUtils.isEmpty(getIntent().getStringExtra("FromPer"))) {
			// 从驳回页面过来
			getBackData();
		} else if (!TextUtils.isEmpty(getIntent().getStringExtra("fromsearch"))) {
			// 从搜索页面过来
			getSearchData();
		} else {
			// 从列表过来
			getListData();
		}
	}

	/**
	 * The "" entry is added before the adapter is built so the grid starts with exactly one add
	 * cell.
	 */
	public void init() {
		timeString = Tools.getStringTime();
		lay_ZiBen = (LinearLayout) this.findViewById(R.id.lay_ziben);
		tv_Next = (TextView) this.findViewById(R.id.btn_bg_yynext);
		ed_bg_xym = (EditText) this.findViewById(R.id.ed_bg_xym);

		tv_bg_name = (TextView) this.findViewById(R.id.tv_bg_name);
		ed_bg_name = (EditText) this.findViewById(R.id.ed_bg_name);

		tv_bg_hangye = (TextView) this.findViewById(R.id.tv_bg_hangye);
		ed_bg_hangye = (EditText) this.findViewById(R.id.ed_bg_hangye);

		tv_bg_address = (TextView) this.findViewById(R.id.tv_bg_address);
		ed_bg_address = (EditText) this.findViewById(R.id.ed_bg_address);

		tv_bg_money = (TextView) this.findViewById(R.id.tv_bg_money);
		ed_bg_money = (EditText) this.findViewById(R.id.ed_bg_money);

		tv_bg_fanwei = (TextView) this.findViewById(R.id.tv_bg_fanwei);
		ed_bg_fanwei = (XWEditText) this.findViewById(R.id.ed_bg_fanwei);
		gridview_photos=(CustomGridView) findViewById(R.id.gridview_photos);
		mSelectPath.add("");
		adapter=new PictureAdapter(mSelectPath);
		gridview_photos.setAdapter(adapter);
		gridview_photos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			private FileInputStream is;

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									final int position, long id) {
				// Tapping the add cell opens the camera/gallery chooser; tapping a real image
				// opens the pager viewer on that single image.
				if (mSelectPath.get(position).equals("")) {
					havephoto = 1;
					ShowTIShi1();
				}
				if (!mSelectPath.get(position).equals("") ) {
					Intent intent1 = new Intent(BGZhiZhaoMessActivity.this, ImagePagerActivity.class);
					Log.i("zh",mSelectPath.get(position).toString());
					if(!mSelectPath.get(position).contains("http")){
						String[] imageUrls = new String[] { "file://" + mSelectPath.get(position).toString() };
						intent1.putExtra("image_urls", imageUrls);
					}else{
						String[] imageUrls = new String[] {  mSelectPath.get(position).toString() };
						intent1.putExtra("image_urls", imageUrls);
					}
					intent1.putExtra("image_index", 0);
					startActivity(intent1);
				}
			}
		});

		lay_moban = (LinearLayout) this.findViewById(R.id.li_rangemuban);
		lay_moban.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BGZhiZhaoMessActivity.this,
						RangeMuBanActivity.class);
				intent.putExtra("fromsq", "ok");
				// Request code 3 is matched in onActivityResult, which copies the returned
				// range_title into the range field.
				int requestCode = 3;
				startActivityForResult(intent, requestCode);
			}
		});

		// 经营期限icon以及layout
		lay_TimeBottom = (LinearLayout) this.findViewById(R.id.lay_time_bottom);
		li_Time = (LinearLayout) this.findViewById(R.id.li_time_name);
		li_Time.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the term panel when closed; on close it stays visible if the chosen-date
				// option is active and its label still reads "截止日期", although time_int is reset to
				// 0 either way.
				if (time_int == 0) {
					time_int = 1;
					lay_TimeBottom.setVisibility(View.VISIBLE);
				} else {
					time_int = 0;
					if (xuanType == 2) {
						if (tv_XuanTime.getText().toString().equals("截止日期")){
							
						} else {
							lay_TimeBottom.setVisibility(View.GONE);
						}
					} else {
						lay_TimeBottom.setVisibility(View.GONE);
					}
				}
			}
		});
		iv_ChangQi = (ImageView) this.findViewById(R.id.iv_changqi);
		iv_XuanTime = (ImageView) this.findViewById(R.id.iv_xuantime);
		tv_XuanTime = (TextView) this.findViewById(R.id.tv_xuantime);
		tv_Time = (TextView) this.findViewById(R.id.tv_qixiantime);
		tv_XuanTime.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PopupWindowUtils
						.showQiXianPopWindow(BGZhiZhaoMessActivity.this,
								new PopupWindowUtils.PopupWindowCallBack() {
										@Override
										public void doWork(int year, int month,
												int day) {
											// Zero-pads month and day below 10 so both labels read
											// year-MM-DD, e.g. month 3 and day 7 become "-03-07"
											// while month 11 and day 7 become "-11-07"; the same
											// text goes to the picker label and the term label.
											if (month > 9 && day > 9) {
												tv_XuanTime.setText(year + "-" + month
														+ "-" + day);
												tv_Time.setText(year + "-" + month
														+ "-" + day);
											} else if (month > 9 && day < 10) {
												tv_XuanTime.setText(year + "-" + month
														+ "-0" + day);
												tv_Time.setText(year + "-" + month
														+ "-0" + day);
											} else if (month < 10 && day < 10) {
												tv_XuanTime.setText(year + "-0" + month
														+ "-0" + day);
												tv_Time.setText(year + "-0" + month
														+ "-0" + day);
											} else {
												tv_XuanTime.setText(year + "-0" + month
														+ "-" + day);
												tv_Time.setText(year + "-0" + month
														+ "-" + day);
											}
										}

										@Override
										public void doClear(View v) {

										}
								});
			}
		});

		// 长期
		lay_ChangQi = (RelativeLayout) this.findViewById(R.id.lay_changqi);
		lay_ChangQi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// initSource first resets both option icons, so only the tapped option shows as
				// selected.
				initSource();
				xuanType = 1;
				iv_ChangQi.setImageResource(R.drawable.xuanzhong);
				tv_Time.setText("长期");
			}
		});
		// 选择时间
		lay_XuanTime = (RelativeLayout) this.findViewById(R.id.lay_xuantime);
		lay_XuanTime.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				initSource();
				xuanType = 2;
				iv_XuanTime.setImageResource(R.drawable.xuanzhong);
				// Copies whatever the picker label currently holds, which is timeString or a
				// loaded end date until a date is picked.
				tv_Time.setText(tv_XuanTime.getText().toString());
			}
		});
	}


	// 初始化时间ICON
	protected void initSource() {
		// Resets both term-option icons to the unselected image; callers then mark their own
		// option.
		iv_ChangQi.setImageResource(R.drawable.xuanzhe);
		iv_XuanTime.setImageResource(R.drawable.xuanzhe);
	}

	/**
	 * Both the take-photo and choose-picture buttons launch the same multi-image selector with
	 * camera shown, up to 6 images and mode 1, passing the current list as the default selection.
	 * Each removes the trailing add-cell entry before launching, so onActivityResult re-adds it on
	 * cancel; cancel here only closes the popup.
	 */
	public void ShowTIShi1() {
		View v = LayoutInflater.from(this).inflate(R.layout.pop_camera1, null);
		TextView tv_takephoto = (TextView) v.findViewById(R.id.tv_takephoto);
		TextView tv_choosepic = (TextView) v.findViewById(R.id.tv_choosepic);
		TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
		final PopupWindow pop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setFocusable(true);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.showAtLocation(tv_Next, Gravity.CENTER, 0, 0);
		tv_choosepic.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				int selectedMode = 1;
				Intent intent = new Intent(BGZhiZhaoMessActivity.this,
						MultiImageSelectorActivity.class);
				// whether show camera
				intent.putExtra("show_camera",
						true);
				// max select image amount
				intent.putExtra("max_select_count",
						6);
				// select mode
				intent.putExtra(
						"select_count_mode",
						selectedMode);
				if (mSelectPath != null && mSelectPath.size() > 0) {
					intent.putExtra(
							"default_list",
							mSelectPath);
				}
				// Drops the last entry, which is the add cell because that is the cell tapped to
				// reach this popup.
				mSelectPath.remove(mSelectPath.size() - 1);
				startActivityForResult(intent, 2);
			}
		});
		tv_takephoto.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				int selectedMode = 1;
				Intent intent = new Intent(BGZhiZhaoMessActivity.this,
						MultiImageSelectorActivity.class);
				// whether show camera
				intent.putExtra("show_camera",
						true);
				// max select image amount
				intent.putExtra("max_select_count",
						6);
				// select mode
				intent.putExtra(
						"select_count_mode",
						selectedMode);
				if (mSelectPath != null && mSelectPath.size() > 0) {
					intent.putExtra(
							"default_list",
							mSelectPath);
				}
				mSelectPath.remove(mSelectPath.size() - 1);
				startActivityForResult(intent, 2);
			}
		});
		tv_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});
	}

	// 查询界面的
	public void getSearchData() {
		// Sends qid, aid, name, the stored user id and a time/token pair derived from
		// JIaMiUtils.time to the change-info endpoint on a worker thread. A reply whose code is
		// "1" posts what 0; other codes post what 2 with the server message; an empty reply or any
		// exception posts what 1.
		pd_get = new ProgressDialog(this);
		pd_get.setMessage("获取数据中...");
		pd_get.setCanceledOnTouchOutside(false);
		pd_get.show();
		new Thread() {
			public void run() {
				try {
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("qid", qid);
					params.put("aid", aid);
					params.put("name", name);
					params.put("uid", sp.getString("id", ""));
					params.put("time", JIaMiUtils.time);
					params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time
							+ ""));
					String jsonStr = NetUtils.sendByClientPost(
							HttpIp.GSbiangengMess, params);
					if (TextUtils.isEmpty(jsonStr)) {
						handler_get.sendEmptyMessage(1);// 联网失败
					} else {
						Gson gson = new Gson();
						// Stored in a field so showSearchData, saveMess and the routing step can
						// read it after the handler runs on the main thread.
						BianGengSearchData = gson.fromJson(jsonStr,
								BianGengSearchM.class);
						if (BianGengSearchData.getCode().equals("1")) {
							handler_get.sendEmptyMessage(0);// 成功
						} else {
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = BianGengSearchData.getMsg();
							handler_get.sendMessage(msg);// 失败
						}
					}
				} catch (Exception e) {
					handler_get.sendEmptyMessage(1);// 异常
				}
			}
		}.start();
	}

	/**
	 * Fills the form from the search response. The whole body sits in one try block, so a failure
	 * such as a non-numeric change mode or capital stops filling at that point and is silently
	 * ignored.
	 */
	private void showSearchData() {
		try {
			info_search = BianGengSearchData.getData();
			qid = info_search.getQid();
			if(!TextUtils.isEmpty(info_search.getBussiness_change_mode())){
				// A change mode of "2" shows the capital section; any other value keeps it hidden
				// but still replaces changeType.
				changeType = Integer.valueOf(info_search.getBussiness_change_mode());
				if(changeType == 2){
					lay_ZiBen.setVisibility(View.VISIBLE);
				}
			}
			if (!TextUtils.isEmpty(info_search.getSocial_credit_code())) {
				ed_bg_xym.setText(info_search.getSocial_credit_code());
			}
			if(!TextUtils.isEmpty(info_search.getRegister_capital())){
				zc_money = Double.parseDouble(info_search.getRegister_capital());
			} else {
				zc_money = 0;
			}			
			if (!TextUtils.isEmpty(getIntent().getStringExtra("fromsearch"))) {
				tv_bg_name.setText(info_search.getCompany_name());
			} else {
				tv_bg_name.setText("洛阳" + info_search.getCompany_name() + "有限公司");
			}

			tv_bg_hangye.setText(info_search.getIndustry());
			if (!TextUtils.isEmpty(getIntent().getStringExtra("fromsearch"))) {
				tv_bg_address.setText(info_search.getCompany_address());
			} else {
				tv_bg_address.setText("洛阳市洛龙区" + info_search.getCompany_address());
			}
			
			if(!TextUtils.isEmpty(info_search.getRegister_capital())){
				tv_bg_money.setText(info_search.getRegister_capital()+"万");
			}
			tv_bg_fanwei.setText(info_search.getOperate_range());
			ed_bg_fanwei.setText(info_search.getOperate_range());
			// 经营期限
			if (!TextUtils.isEmpty(info_search.getBusiness_term())) {
				time = info_search.getBusiness_term();
				// "长期" marks a long-term term and preselects that option; any other term
				// preselects the date option, taking the text after "--" as the end date, e.g.
				// "A--B" puts "B" in the picker label.
				if (info_search.getBusiness_term().equals("长期")) {
					tv_Time.setText("长期");
					tv_XuanTime.setText(timeString);
					iv_ChangQi.setImageResource(R.drawable.xuanzhong);
				} else {
					tv_Time.setText(info_search.getBusiness_term());
					if (info_search.getBusiness_term().contains("--")) {
						tv_XuanTime.setText(info_search.getBusiness_term().substring(
								info_search.getBusiness_term().indexOf("--") + 2));
					} else {
						tv_XuanTime.setText(info_search.getBusiness_term());
					}					
					iv_XuanTime.setImageResource(R.drawable.xuanzhong);
				}
			} else {
				// "未获取" in the term label is rejected by IsNullIntent until the user picks an
				// option.
				tv_Time.setText("未获取");
				tv_XuanTime.setText(timeString);
				time = "";
			}
		} catch (Exception e) {

		}
	}

	// 列表界面的
	public void getListData() {
		// Same request as getSearchData on the same endpoint but keyed only by aid and the stored
		// user id, replying through handler_listget.
		pd_get = new ProgressDialog(this);
		pd_get.setMessage("获取数据中...");
		pd_get.setCanceledOnTouchOutside(false);
		pd_get.show();
		new Thread() {
			public void run() {
				try {
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("aid", aid);
					params.put("uid", sp.getString("id", ""));
					params.put("time", JIaMiUtils.time);
					params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time
							+ ""));
					String jsonStr = NetUtils.sendByClientPost(
							HttpIp.GSbiangengMess, params);
					if (TextUtils.isEmpty(jsonStr)) {
						handler_listget.sendEmptyMessage(1);// 联网失败
					} else {
						Gson gson = new Gson();
						BiangengMessData = gson.fromJson(jsonStr,
								BianGengMessM.class);
						if (BiangengMessData.getCode().equals("1")) {
							handler_listget.sendEmptyMessage(0);// 成功
						} else {
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = BiangengMessData.getMsg();
							handler_listget.sendMessage(msg);// 失败
						}
					}
				} catch (Exception e) {
					handler_listget.sendEmptyMessage(1);// 异常
				}
			}
		}.start();
	}

	/**
	 * Mirrors showSearchData for the list response; when reached from onCreate the fromsearch
	 * extra is empty, so the name and address get the city and district prefixes.
	 */
	private void showListData() {
		try {
			info = BiangengMessData.getData();
			if(!TextUtils.isEmpty(info.getBussiness_change_mode())){
				changeType = Integer.valueOf(info.getBussiness_change_mode());
				if(changeType == 2){
					lay_ZiBen.setVisibility(View.VISIBLE);
				}
			}
			if (!TextUtils.isEmpty(info.getSocial_credit_code())) {
				ed_bg_xym.setText(info.getSocial_credit_code());
			}
			if(!TextUtils.isEmpty(info.getRegister_capital())){
				zc_money = Double.parseDouble(info.getRegister_capital());
			} else {
				zc_money = 0;
			}	
			if (!TextUtils.isEmpty(getIntent().getStringExtra("fromsearch"))) {
				tv_bg_name.setText(info.getCompany_name());
			} else {
				tv_bg_name.setText("洛阳" + info.getCompany_name() + "有限公司");
			}
			tv_bg_hangye.setText(info.getIndustry());
			if (!TextUtils.isEmpty(getIntent().getStringExtra("fromsearch"))) {
				tv_bg_address.setText(info.getCompany_address());
			} else {
				tv_bg_address.setText("洛阳市洛龙区" + info.getCompany_address());
			}
			
			if(!TextUtils.isEmpty(info.getRegister_capital())){
				tv_bg_money.setText(info.getRegister_capital()+"万");
			}
			tv_bg_fanwei.setText(info.getOperate_range());
			ed_bg_fanwei.setText(info.getOperate_range());
			// 经营期限
			if (!TextUtils.isEmpty(info.getBusiness_term())) {
				time = info.getBusiness_term();
				if (info.getBusiness_term().equals("长期")) {
					tv_Time.setText("长期");
					tv_XuanTime.setText(timeString);
					iv_ChangQi.setImageResource(R.drawable.xuanzhong);
				} else {
					tv_Time.setText(info.getBusiness_term());
					if (info.getBusiness_term().contains("--")) {
						tv_XuanTime.setText(info.getBusiness_term().substring(
								info.getBusiness_term().indexOf("--") + 2));
					} else {
						tv_XuanTime.setText(info.getBusiness_term());
					}					
					iv_XuanTime.setImageResource(R.drawable.xuanzhong);
				}
			} else {
				tv_Time.setText("未获取");
				tv_XuanTime.setText(timeString);
				time = "";
			}
		} catch (Exception e) {

		}
	}

	// 从驳回界面
	public void getBackData() {
		// Loads a rejected application from a separate endpoint, sending aid as lid with type "2",
		// and replies through handler_listback with the same 0/1/2 codes.
		pd_get = new ProgressDialog(this);
		pd_get.setMessage("获取数据中...");
		pd_get.setCanceledOnTouchOutside(false);
		pd_get.show();
		new Thread() {
			public void run() {
				try {
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("lid", aid);
					params.put("type", "2");
					params.put("time", JIaMiUtils.time);
					params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time
							+ ""));
					String jsonStr = NetUtils.sendByClientPost(
							HttpIp.GSBianGengBackMess, params);
					Log.i("strJson", jsonStr);
					if (TextUtils.isEmpty(jsonStr)) {
						handler_listback.sendEmptyMessage(1);// 联网失败
					} else {
						Gson gson = new Gson();
						PerGSBianGengBackData = gson.fromJson(jsonStr,
								PerGSBianGengBackM.class);
						if (PerGSBianGengBackData.getCode().equals("1")) {
							handler_listback.sendEmptyMessage(0);// 成功
						} else {
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = PerGSBianGengBackData.getMsg();
							handler_listback.sendMessage(msg);// 失败
						}
					}
				} catch (Exception e) {
					handler_listback.sendEmptyMessage(1);// 异常
				}
			}
		}.start();
	}

	/**
	 * Fills the form from a rejected application. Values that are empty or the literal "null" are
	 * skipped; old values fill the text views, while each non-empty new value opens its edit field
	 * and sets its toggle flag to 1 so the user sees what was previously requested.
	 */
	private void showbackData() {
		try {
			info_back = PerGSBianGengBackData.getData();
			qid = info_back.getQid();
			if(!TextUtils.isEmpty(info_back.getBussiness_change_mode())){
				changeType = Integer.valueOf(info_back.getBussiness_change_mode());
				if(changeType == 2){
					lay_ZiBen.setVisibility(View.VISIBLE);
				}
			}
			// Published to the shared Params.aid field for use outside this screen.
			Params.aid = info_back.getAid()+"";
			if (!TextUtils.isEmpty(info_back.getSocial_credit_code())) {
				ed_bg_xym.setText(info_back.getSocial_credit_code());
			}
			if (!TextUtils.isEmpty(info_back.getCompany_name_old()) && !"null".equals(info_back.getCompany_name_old())) {
				tv_bg_name.setText(info_back.getCompany_name_old());
			}
			if (!TextUtils.isEmpty(info_back.getCompany_name()) && !"null".equals(info_back.getCompany_name())) {
				ed_bg_name.setVisibility(View.VISIBLE);
				name_int = 1;
				ed_bg_name.setText(info_back.getCompany_name());
			}
			if (!TextUtils.isEmpty(info_back.getIndustry_old()) && !"null".equals(info_back.getIndustry_old())) {
				tv_bg_hangye.setText(info_back.getIndustry_old());
			}
			if (!TextUtils.isEmpty(info_back.getIndustry())&& !"null".equals(info_back.getIndustry())) {
				ed_bg_hangye.setVisibility(View.VISIBLE);
				hangye_int = 1;
				ed_bg_hangye.setText(info_back.getIndustry());
			}
			if (!TextUtils.isEmpty(info_back.getCompany_address_old())&& !"null".equals(info_back.getCompany_address_old())) {
				tv_bg_address.setText(info_back.getCompany_address_old());
			}
			if (!TextUtils.isEmpty(info_back.getCompany_address()) && !"null".equals(info_back.getCompany_address())) {
				ed_bg_address.setVisibility(View.VISIBLE);
				address_int = 1;
				ed_bg_address.setText(info_back.getCompany_address());
				gridview_photos.setVisibility(View.VISIBLE);
				// Server images replace the list, and an add cell is appended while fewer than 6
				// remain; the adapter is refreshed and the images are re-encoded so imageAddString
				// matches.
				if(info_back.getAddress_img().size()>0){
				mSelectPath.clear();
				mSelectPath.addAll(info_back.getAddress_img());
					if(mSelectPath.size()<6)
					mSelectPath.add("");}
				if(adapter==null){
					adapter=new PictureAdapter(mSelectPath);
					gridview_photos.setAdapter(adapter);
				}else{
					adapter.notifyDataSetChanged();

				}
				startAddString();
			}
			if (!TextUtils.isEmpty(info_back.getRegister_capital_old()) && !"null".equals(info_back.getRegister_capital_old())) {
				tv_bg_money.setText(info_back.getRegister_capital_old());
				zc_money = Double.parseDouble(info_back.getRegister_capital_old());
			} else {
				zc_money = 0;
			}
			// A new capital of "0" counts as unchanged, and a usable new capital overrides the old
			// one in zc_money.
			if (!TextUtils.isEmpty(info_back.getRegister_capital()) && !"null".equals(info_back.getRegister_capital()) && !"0".equals(info_back.getRegister_capital())) {
				ed_bg_money.setVisibility(View.VISIBLE);
				money_int = 1;
				ed_bg_money.setText(info_back.getRegister_capital());
				zc_money = Double.parseDouble(info_back.getRegister_capital());
			}
			if (!TextUtils.isEmpty(info_back.getOperate_range_old())&& !"null".equals(info_back.getOperate_range_old())) {
				tv_bg_fanwei.setText(info_back.getOperate_range_old());
			}
			if (!TextUtils.isEmpty(info_back.getOperate_range()) && !"null".equals(info_back.getOperate_range())) {
				ed_bg_fanwei.setVisibility(View.VISIBLE);
				range_int = 1;
				ed_bg_fanwei.setText(info_back.getOperate_range());
				lay_moban.setVisibility(View.VISIBLE);
			}
			
			// A loaded term opens the term panel straight away, unlike the other two loaders.
			if(!TextUtils.isEmpty(info_back.getBusiness_term())){
				time_int = 1;
				lay_TimeBottom.setVisibility(View.VISIBLE);
				time = info_back.getBusiness_term();
				if (info_back.getBusiness_term().equals("长期")) {
					tv_Time.setText("长期");
					tv_XuanTime.setText(timeString);
					iv_ChangQi.setImageResource(R.drawable.xuanzhong);
				} else {
					tv_Time.setText(info_back.getBusiness_term());
					if (info_back.getBusiness_term().contains("--")) {
						tv_XuanTime.setText(info_back.getBusiness_term().substring(
								info_back.getBusiness_term().indexOf("--") + 2));
					} else {
						tv_XuanTime.setText(info_back.getBusiness_term());
					}					
					iv_XuanTime.setImageResource(R.drawable.xuanzhong);
				}			
			} else {
				tv_Time.setText("未获取");
				tv_XuanTime.setText(timeString);
				time = "";
			}
		} catch (Exception e) {
			
		}
	}



	/**
	 * For request 2 the selector's result list replaces mSelectPath, so a new adapter is built
	 * because the old one still holds the previous list; an add cell is appended while fewer than
	 * 6 images are selected, then encoding restarts. On cancel, only the add cell removed in
	 * ShowTIShi1 is restored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 2) {
			if (resultCode == RESULT_OK) {
				// Get the result list of select image paths
				mSelectPath = data
						.getStringArrayListExtra("select_result");
				StringBuilder sb = new StringBuilder();
				for (String p : mSelectPath) {
					sb.append(p);
					sb.append("\n");
				}
				if(mSelectPath.size()<6)
					mSelectPath.add("");
				adapter=new PictureAdapter(mSelectPath);
				gridview_photos.setAdapter(adapter);
				startAddString();
			} else {
				if(mSelectPath.size()<6){
					mSelectPath.add("");
				}

			}
		}

		if (requestCode == 3) {
			// Params.isfrommubanback set to 1 means the template screen returned without a choice;
			// the flag is cleared and the range field is left alone.
			if (Params.isfrommubanback == 1) {
				Params.isfrommubanback = 0;
			} else {
				String rangemuban = data.getStringExtra("range_title");
				ed_bg_fanwei.setText(rangemuban);
			}
		}
	}

	/**
	 * Each row tap clears its edit field and flips its toggle flag together with the field's
	 * visibility, so reopening a row always starts empty, except the range row, which is refilled
	 * from the old range.
	 */
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.li_bg_name:
			ed_bg_name.setText("");
			if (name_int == 0) {
				name_int = 1;
				ed_bg_name.setVisibility(View.VISIBLE);
			} else {
				name_int = 0;
				ed_bg_name.setVisibility(View.GONE);
			}
			break;
		case R.id.li_bg_hangye:
			ed_bg_hangye.setText("");
			if (hangye_int == 0) {
				hangye_int = 1;
				ed_bg_hangye.setVisibility(View.VISIBLE);

			} else {
				hangye_int = 0;
				ed_bg_hangye.setVisibility(View.GONE);
			}
			break;
		case R.id.li_bg_address:
			ed_bg_address.setText("");
			// Resetting the address also resets the images to a single add cell and bumps addTurn
			// so a running encode cannot overwrite imageAddString; closing the row also clears the
			// encoded string.
			mSelectPath.clear();
			mSelectPath.add("");
			addTurn++;
			adapter.notifyDataSetChanged();
			if (address_int == 0) {
				address_int = 1;
				ed_bg_address.setVisibility(View.VISIBLE);
				gridview_photos.setVisibility(View.VISIBLE);
			} else {
				address_int = 0;
				imageAddString = "";
				ed_bg_address.setVisibility(View.GONE);
				gridview_photos.setVisibility(View.GONE);
			}
			break;
		case R.id.li_bg_money:
			ed_bg_money.setText("");
			if (money_int == 0) {
				money_int = 1;
				ed_bg_money.setVisibility(View.VISIBLE);
			} else {
				money_int = 0;
				ed_bg_money.setVisibility(View.GONE);
			}
			break;
		case R.id.li_bg_fanwei:
			if (range_int == 0) {
				range_int = 1;
				ed_bg_fanwei.setText(tv_bg_fanwei.getText().toString());
				ed_bg_fanwei.setVisibility(View.VISIBLE);
				lay_moban.setVisibility(View.VISIBLE);
			} else {
				range_int = 0;
				ed_bg_fanwei.setVisibility(View.GONE);
				lay_moban.setVisibility(View.GONE);
			}
			break;
		case R.id.btn_bg_yynext:
			IsNullIntent();
			break;
		default:
			break;
		}
	}

	/**
	 * Checks run in order and stop at the first failure with a toast: the credit code must be
	 * exactly 18 characters, an open name or address field must be non-empty, and an open address
	 * needs at least one real image. Only when all checks pass does saveMess run.
	 */
	public void IsNullIntent() {
		if (TextUtils.isEmpty(ed_bg_xym.getText().toString())) {
			PromptManager.showToast(this, "请输入您的统一社会信用代码！");
		} else if (ed_bg_xym.getText().toString().length() != 18) {
			PromptManager.showToast(this, "请输入正确的统一社会信用代码！");
		} else if (ed_bg_name.getVisibility() == View.VISIBLE
				&& TextUtils.isEmpty(ed_bg_name.getText().toString())) {
			PromptManager.showToast(this, "请输入您要变更的企业名称！");
		} else if (ed_bg_address.getVisibility() == View.VISIBLE && TextUtils.isEmpty(ed_bg_address.getText().toString())) {
			PromptManager.showToast(this, "请输入您要变更的住所地址！");
		}else if(ed_bg_address.getVisibility() == View.VISIBLE && mSelectPath.size()<2){
			PromptManager.showToast(this, "请长传租赁合同和房产证照!");
		} else {
			if(changeType == 2){
				if (ed_bg_money.getVisibility() == View.VISIBLE && TextUtils.isEmpty(ed_bg_money.getText().toString())) {
					PromptManager.showToast(this, "请输入您要变更的注册资本！");
					return;
				}                                                                                                    
				// With the capital field hidden, a zero capital from the loaded data also blocks
				// submission.
				if (ed_bg_money.getVisibility() == View.GONE && zc_money == 0) {
					PromptManager.showToast(this, "请输入您要变更的注册资本！");
					return;
				}
			}	
			if (changeType == 2) {
				// Rejects "0", anything starting with "00", "." at either end, and a leading "0"
				// not followed by ".", e.g. "05" and "5." fail while "0.5" and "50" pass; a hidden
				// field holds "" and passes these checks.
				if("0".equals(ed_bg_money.getText().toString())){
					PromptManager.showToast(this, "请输入大于0的注册资本！");
					return;
				}
				if(ed_bg_money.getText().toString().startsWith("00")){
					PromptManager.showToast(this, "请输入大于0的注册资本！");
					return;
				}
				if(ed_bg_money.getText().toString().startsWith(".")){
					PromptManager.showToast(this, "请输入正确的注册资本！");
					return;
				}
				if(ed_bg_money.getText().toString().endsWith(".")){
					PromptManager.showToast(this, "请输入正确的注册资本！");
					return;
				}
				if(ed_bg_money.getText().toString().startsWith("0")&&!ed_bg_money.getText().toString().startsWith("0.")){
					PromptManager.showToast(this, "请输入大于0的注册资本！");
					return;
				}
				if (ed_bg_fanwei.getVisibility() == View.VISIBLE && TextUtils.isEmpty(ed_bg_fanwei.getText().toString())) {
					PromptManager.showToast(this, "请输入您要变更的经营范围！");
					return;
				}
			}
			// With the chosen-date option active, the label is passed to Tools.getBoolean, and a
			// true result is rejected as earlier than today; an empty label or "未获取" is rejected
			// next.
			if (xuanType == 2 && Tools.getBoolean(tv_Time.getText().toString())) {
				Tools.showToast(this, "所选日期不能小于今天", 0);
			} else if (TextUtils.isEmpty(tv_Time.getText().toString())) {
				PromptManager.showToast(this, "请选择经营期限类型");
			} else if(tv_Time.getText().toString().equals("未获取")){
				PromptManager.showToast(this, "请选择经营期限类型");
			} else {
				saveMess();
			}
			
		}
	}

	/**
	 * Writes the form into preferences for later screens, storing "" for every hidden field, then
	 * opens BGFaRenActivity when changeType is 2 or BGDaiBanActivity otherwise.
	 */
	public void saveMess() {
		// 信用代码
		PreferencesUtils.putString(this, "social_credit_code", ed_bg_xym
				.getText().toString());
//		企业名称
		if (ed_bg_name.getVisibility() == View.VISIBLE) {
			PreferencesUtils.putString(this, "bg_company_name",
					ed_bg_name.getText().toString());
		} else {
			PreferencesUtils.putString(this, "bg_company_name", "");
		}
		// 行业
		PreferencesUtils.putString(this, "bg_industry", ed_bg_hangye.getVisibility() == View.VISIBLE ? ed_bg_hangye.getText().toString() : "");
		// 住所地址
		if (ed_bg_address.getVisibility() == View.VISIBLE) {
			PreferencesUtils.putString(this, "bg_company_address",
					ed_bg_address.getText().toString());
		} else {
			PreferencesUtils.putString(this, "bg_company_address", "");
		}
		// 经营期限
		PreferencesUtils.putString(this, "time_xian", "");
		// time_xian holds the term only when it differs from the loaded one. Example: loaded
		// "A--B" with label "B" leaves ""; label "C" stores "C"; with no loaded term, the label is
		// stored as is.
		if (!TextUtils.isEmpty(tv_Time.getText().toString())) {
			if (!TextUtils.isEmpty(time)) {
				if (time.contains("--")) {
					if (tv_Time.getText().toString().contains("--")) {
						PreferencesUtils.putString(this, "time_xian", "");
					} else {
						if (!tv_Time.getText()
								.toString()
								.equals(time.substring(
										time.indexOf("--") + 2))) {
							PreferencesUtils.putString(this, "time_xian",
									tv_Time.getText().toString());
						}
					}
				} else {
					if (!tv_Time.getText().toString().equals(time)) {
						PreferencesUtils.putString(this, "time_xian",
								tv_Time.getText().toString());
					}
				}
			} else {
				PreferencesUtils.putString(this, "time_xian", tv_Time
						.getText().toString());
			}
		} else {
			PreferencesUtils.putString(this, "time_xian", "");
		}
		// On the rejected-application path the earlier result is overwritten: the label is stored,
		// cut to its part after "--" when present.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("FromPer"))) {
			// 从驳回页面过来
			if (tv_Time.getText().toString().contains("--")) {
				PreferencesUtils.putString(this, "time_xian", tv_Time
						.getText().toString().substring(
								tv_Time.getText().toString().indexOf("--") + 2));
			} else {
				PreferencesUtils.putString(this, "time_xian", tv_Time
						.getText().toString());
			}
		}
		// Saves the latest finished encoding, which is "" when the address row was closed or no
		// encode has completed.
		if(!TextUtils.isEmpty(imageAddString)){
			PreferencesUtils.putString(this, "address_xin_image",imageAddString);
		}else{
			PreferencesUtils.putString(this, "address_xin_image","");
		}
		// 注册资本 变更资本
		if(changeType == 2){
			if (ed_bg_money.getVisibility() == View.VISIBLE) {
				PreferencesUtils.putString(this, "bg_register_capital",
						ed_bg_money.getText().toString());
			} else {
				PreferencesUtils.putString(this, "bg_register_capital", "");
			}
		}

		if(changeType == 2){
			if (ed_bg_money.getVisibility() == View.VISIBLE) {
				PreferencesUtils.putString(this, "zong_capital",
						ed_bg_money.getText().toString());
			} else {
				// zc_money is a double, so a capital of 50 is stored as "50.0".
				PreferencesUtils.putString(this, "zong_capital", zc_money + "");
			}
		}
		
		if (!TextUtils.isEmpty(ed_bg_fanwei.getText().toString())) {
			PreferencesUtils.putString(this, "bg_operate_range",
					ed_bg_fanwei.getText().toString());
		} else {
			PreferencesUtils.putString(this, "bg_operate_range", "");
		}
		// 注册资本 是否变更
		if(BiangengMessData!=null){
			captical = BiangengMessData.getData().getRegister_capital();
		}else if(BianGengSearchData!=null){
			captical = BianGengSearchData.getData().getRegister_capital();
		}else if (PerGSBianGengBackData != null && !TextUtils.isEmpty(PerGSBianGengBackData.getData()
				.getRegister_capital())   
				&& !"null".equals(PerGSBianGengBackData.getData()
				.getRegister_capital())
				&&!"0".equals(PerGSBianGengBackData.getData().getRegister_capital())){
			captical = PerGSBianGengBackData.getData().getRegister_capital();
		} else if (PerGSBianGengBackData != null) {
			captical = PerGSBianGengBackData.getData().getRegister_capital_old();
		}
		if(changeType == 2){
			if (ed_bg_money.getVisibility() == View.VISIBLE) {
				// Plain string comparison, so an edited "50" against a baseline of "50.0" counts
				// as a change and sets ischangecapital to 1.
				if (ed_bg_money.getText().toString().equals(captical)) {
					PreferencesUtils.putInt(this, "ischangecapital", 0);
				} else {
					PreferencesUtils.putInt(this, "ischangecapital", 1);
				}
			} else {
				PreferencesUtils.putInt(this, "ischangecapital", 0);
			}
		}
		if(changeType == 2){
			Intent intent = new Intent(BGZhiZhaoMessActivity.this,
					BGFaRenActivity.class);
			intent.putExtra("aid", aid);
			intent.putExtra("qid", qid);
			// A search response's qid replaces the one copied from the intent, and the name is
			// forwarded only on that path.
			if(BianGengSearchData!=null){
				intent.putExtra("qid", BianGengSearchData.getData().getQid());
				intent.putExtra("name", name);
			}
			if(!TextUtils.isEmpty(getIntent().getStringExtra("FromPer"))){
				intent.putExtra("aid", aid);
				intent.putExtra("FromPer", getIntent().getStringExtra("FromPer"));
			}
			intent.putExtra("fromsearch", getIntent().getStringExtra("fromsearch"));
			startActivity(intent);
		}else{
			Intent intent = new Intent(BGZhiZhaoMessActivity.this,BGDaiBanActivity.class);
			intent.putExtra("changeMode", 1);
			intent.putExtra("aid", aid);
			intent.putExtra("qid", qid);
			intent.putExtra("name", getIntent().getStringExtra("name"));
			intent.putExtra("fromsearch",getIntent().getStringExtra("fromsearch"));
			intent.putExtra("FromPer", getIntent().getStringExtra("FromPer"));
			startActivity(intent);
		}
	}

	/**
	 * Joined Base64 strings of the current address images, written on the main thread by
	 * startAddString's callback and read by saveMess.
	 */
	String imageAddString="";

	/** Counts encoding runs: only the latest one's result is kept, and an address reset drops a running one. */
	private int addTurn;

	/** Encodes a copy of the address images taken here on the UI thread, off that thread. */
	private void startAddString() {
		final List<String> paths = new ArrayList<String>(mSelectPath);
		final int turn = ++addTurn;
		new Thread() {
			public void run() {
				final String str = getAddString(paths);
				runOnUiThread(new Runnable() {
					public void run() {
						// Only the newest run writes: if two runs start as turns 3 and 4, turn 3's
						// result is discarded whichever finishes first.
						if (turn == addTurn) {
							imageAddString = str;
						}
					}
				});
			}
		}.start();
	}

	/**
	 * 获取房产证，租赁合同图片字符串
	 */
	private String getAddString(List<String> paths) {
		// Skips add-cell entries and joins the encoded images with ";", then drops the trailing
		// separator, so two images give "X;Y" and an empty list gives "".
		StringBuffer response_imgs = new StringBuffer("");
		for (int i = 0; i < paths.size(); i++) {
			if (!paths.get(i).equals("")) {
				String data = getBase64(paths.get(i));
				response_imgs.append(data);
				response_imgs.append(";");
			}
		}
		if (response_imgs.length() > 0) {
			response_imgs.delete(response_imgs.length() - 1, response_imgs
					.length());
		}
		return response_imgs.toString();
	}

	/**
	 * 获取图片的Base64字符串
	 *
	 * @param string 图片网址或本地路径
	 */
	private String getBase64(String string) {
		try {
			String str = "";
			if (string.startsWith("http://")) {
				str = ShenQingJingBanActivity.readStream(string);
			} else {
				str = ShenQingJingBanActivity.bitmapToBase64(string);
			}
			return str;
		} catch (Exception e) {
			e.printStackTrace();
			try {
				return "";
			} catch (Exception e1) {
				return "";
			}
		}
	}




	/**
	 * Grid adapter over the list passed in, which is mSelectPath at construction time;
	 * onActivityResult builds a new one whenever that list object is replaced.
	 */
	public class PictureAdapter extends BaseAdapter {
		private List<String> list;
		private ImageLoader imageloader;
		private FileInputStream is;

		public PictureAdapter(List<String> list) {
			this.list = list;
			imageloader = ImageLoader.getInstance(3, ImageLoader.Type.LIFO);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates a new cell on every call. The "" entry shows the upload image with no delete
		 * button. Local files are decoded with inSampleSize 2, halving each dimension, then
		 * rotated by the angle from Tools.readPictureDegree; entries containing "http:" go through
		 * com.whh.view.ImageLoader.
		 */
		@Override
		public View getView(final int position, View v, ViewGroup parent) {
			View view = getLayoutInflater().inflate(R.layout.item_img, null);
			ImageView iv = (ImageView) view.findViewById(R.id.iv_pic_item_img);
			ImageView del = (ImageView) view.findViewById(R.id.iv_pic_item_del);
			if (list.get(position).equals("")) {
				iv.setBackgroundResource(R.drawable.shangchuan);
				del.setVisibility(View.GONE);
			} else {
				if (!list.get(position).contains("http:")) {
					int degree = Tools.readPictureDegree(list.get(position));
					try {
						is = new FileInputStream(new File(list.get(position)));
						BitmapFactory.Options opts = new BitmapFactory.Options();
						opts.inSampleSize = 2;
						Bitmap bitmap = BitmapFactory
								.decodeStream(is, null, opts);
						bitmap = Tools.rotaingImageView(degree, bitmap);
						iv.setImageBitmap(bitmap);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				} else {
					com.whh.view.ImageLoader.showImage(list.get(position), iv,
							R.drawable.empty_photo);
				}

				del.setVisibility(View.VISIBLE);
				havephoto = 1;
			}
			del.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Deleting removes the tapped entry, removes "" entries, then appends a single
					// add cell, refreshes the grid and re-encodes so imageAddString follows the
					// visible images.
					mSelectPath.remove(position);
					for (int i = 0; i < mSelectPath.size(); i++) {
						if (mSelectPath.get(i).equals("")) {
							mSelectPath.remove(i);
						}
					}
					mSelectPath.add("");// 在末尾加1个空图片

					adapter.notifyDataSetChanged();
					startAddString();

				}
			});

			return view;

		}
	}

}
