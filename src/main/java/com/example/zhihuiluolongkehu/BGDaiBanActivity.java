/*
 * Collects the agent's details for a change application: name, certificate number, phone, email,
 * and front and back certificate photos. onCreate picks one of three loaders from the intent
 * extras "FromPer", "fromsearch" or neither. Each loader posts to the server on a worker thread,
 * parses the JSON and passes it to a main-thread Handler, which fills list_Message with
 * shareholder names for the name picker. Choosing a name copies that shareholder's fields from
 * whichever response object the same extras select. The Next button validates the form and saves
 * it to preferences, then either opens the next step or, when changeMode is 1, submits everything
 * through finishData.
 */
package com.example.zhihuiluolongkehu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.geniusgithub.lazyloaddemo.cache.ImageLoader;
import com.geniusgithub.lazyloaddemo.util.ExcelCreateUserAction;
import com.google.gson.Gson;
import com.selnolin.utils.BitmapHelper;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.PromptManager;
import com.selnolin.utils.Tools;
import com.cysara.share.HttpIp;
import com.cysara.share.Params;
import com.zendatix.domen.BianGengMessM;
import com.zendatix.domen.BianGengSearchM;
import com.zendatix.domen.GuDongListM;
import com.zendatix.domen.PerGSBianGengBackM;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.nereo.multiimageselector.library.MultiImageSelectorActivity;

import uk.co.senab.photoview.demo.ImagePagerActivity;

/**
 * Registered as the click listener for its own button and image views, so every tap arrives in
 * onClick and is told apart by view ID.
 */
public class BGDaiBanActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Paths returned by the image selector; they are passed back to it as "default_list", and
	 * onActivityResult empties the list after reading the first entry.
	 */
	private ArrayList<String> mSelectPath = new ArrayList<String>();
	private LinearLayout lay_in_title;

	/**
	 * ec_ds_phone holds the certificate number, which is saved and sent as agent_papers_num, while
	 * ec_ds_phonereal holds the real mobile number, sent as agent_mobile.
	 */
	private EditText ec_ds_name, ec_ds_phone, ec_ds_phonereal, ec_ds_email;
	private TextView ec_ds_zhangjian;
	/**
	 * Data part of the back-end echo response; assigned only in showbackData.
	 */
	private PerGSBianGengBackM.PerGSBianGengBackData info;
	private ImageView imv_ds_zheng, iv_ds_del;
	private ImageView imv_ds_fan, iv_ds_delfan;
	private Button btn_ds_next;
	private LinearLayout imv_zds_name, li_jb_bt;
	private ImageView imv_zds_cpic;
	private SharedPreferences sp;
	private ProgressDialog pd_get;
	/**
	 * Sent as "qid" by getSearchData; onCreate sets it to "" when the extra is missing.
	 */
	private String qid;
	private String aid;
	private String from;
	private String choosegdname;
	/**
	 * Which photo slot the picker result belongs to: 1 for the front image view, 2 for the back.
	 * onClick sets it before opening the picker, and onActivityResult reads it.
	 */
	private int tag;
	private int gd;
	private String name;
	private int imv_pic;
	/**
	 * Set to 1 when a shareholder's stored image is loaded into the matching slot, and reset to 0
	 * when that slot's delete icon is tapped.
	 */
	private int zhengInt = 0, fanInt = 0;
	private List<BianGengSearchM.BianGengSearchData.GuDongSearchList> info_search;

	// 下载图片
	private ImageLoader mImageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shen_qing_jing_ban);
		changTitle("变更");
		// 添加页面
		AddActivity(this);
		back();
		init();
		// The loader threads read "id" from sp as the uid parameter, so sp is assigned before any
		// loader starts.
		sp=getSharedPreferences("zhihui", MODE_PRIVATE);
		//关联ID获取
		aid=getIntent().getStringExtra("aid");
		qid=getIntent().getStringExtra("qid");
		// Normalises a missing qid to "" so the search request never carries null for it.
		if (getIntent().getStringExtra("qid")==null) {
			qid="";
		}
		name=getIntent().getStringExtra("name");
		//回显数据
		if (!TextUtils.isEmpty(getIntent().getStringExtra("FromPer"))) {
			getBackData();
		} else {

			//如果是搜索出数据
			if (!TextUtils.isEmpty(getIntent().getStringExtra("fromsearch"))) {
				getSearchData();
			} else {
				//普通数据
				getListData();
			}
			showdata();
			showUserData();
		}

	}

	/**
	 * Prefills the agent name and mobile from the logged-in user's profile keys; empty values
	 * leave the fields untouched.
	 */
	private void showUserData() {
		if (!TextUtils.isEmpty(PreferencesUtils.getString(this, "nickname"))) {
			ec_ds_name.setText(PreferencesUtils.getString(this, "nickname"));
		}
		if (!TextUtils.isEmpty(PreferencesUtils.getString(this, "user_phone"))) {
			ec_ds_phonereal.setText(PreferencesUtils
					.getString(this, "user_phone"));
		}
	}

	/**
	 * 找到控件
	 */
	private void init() {
		ec_ds_name = (EditText) findViewById(R.id.ec_jb_name);
		ec_ds_name.setHint("请输入经办人姓名");
		ec_ds_zhangjian = (TextView) findViewById(R.id.ec_jb_zhangjian);
		ec_ds_email = (EditText) findViewById(R.id.ec_jb_email);
		ec_ds_phone = (EditText) findViewById(R.id.ec_jb_phone);
		ec_ds_phonereal = (EditText) findViewById(R.id.ec_jb_phonereal);
		imv_zds_name = (LinearLayout) findViewById(R.id.imv_jb_name);
		imv_zds_name.setVisibility(View.VISIBLE);
		imv_zds_cpic = (ImageView) findViewById(R.id.imv_jb_cpic);
		imv_zds_cpic.setVisibility(View.GONE);
		btn_ds_next = (Button) findViewById(R.id.btn_jb_next);
		btn_ds_next.setText("下一页");
		// getIntExtra defaults to -1, so a missing changeMode behaves like any value other than 1.
		// The button label set here matches the branch onClick takes: submit for 1, next page
		// otherwise.
		if (getIntent().getIntExtra("changeMode", -1)==1) {
			btn_ds_next.setText("提交");
		}
		li_jb_bt=(LinearLayout) findViewById(R.id.li_jb_bt);
		li_jb_bt.setVisibility(View.VISIBLE);

		mImageLoader = new ImageLoader(this);
		imv_ds_zheng = (ImageView) findViewById(R.id.imv_jb_zheng);
		iv_ds_del = (ImageView) findViewById(R.id.iv_jb_del);
		imv_ds_fan = (ImageView) findViewById(R.id.imv_jb_fan);
		iv_ds_delfan = (ImageView) findViewById(R.id.iv_jb_delfan);
		lay_in_title = (LinearLayout) findViewById(R.id.in_title);
		// Listeners are attached only after every view has been looked up, because setlistener
		// dereferences those fields.
		setlistener();
	}

	/**
	 * 监听
	 */
	public void setlistener() {
		btn_ds_next.setOnClickListener(this);
		imv_ds_zheng.setOnClickListener(this);
		iv_ds_del.setOnClickListener(this);
		imv_ds_fan.setOnClickListener(this);
		iv_ds_delfan.setOnClickListener(this);
		imv_zds_name.setOnClickListener(this);
	}

	/******************************************* 返回数据开始 **********************************************/
	BianGengSearchM BianGengSearchData;

	/**
	 * Created while the activity is being constructed, so messages run on the main thread. 0
	 * appends the shareholder names, 2 shows the server message, and any other code only dismisses
	 * the progress dialog.
	 */
	private Handler handler_get = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (pd_get != null && pd_get.isShowing()) {
				pd_get.dismiss();
			}
			switch (msg.what) {
			case 0:
				// Names are appended in response order, so index i in list_Message is also index i
				// of getShareholder(); the picker relies on this to look the record back up.
				if (BianGengSearchData.getData().getShareholder() != null
						&& BianGengSearchData.getData().getShareholder().size() > 0) {
					for (int i = 0; i < BianGengSearchData.getData()
							.getShareholder().size(); i++) {
						list_Message.add(BianGengSearchData.getData()
								.getShareholder().get(i).getShareholder_name());
					}
				}
				break;
			case 2:
				// 如果失败，则显示错误信息
				PromptManager.showToast(BGDaiBanActivity.this, (String) msg.obj);
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Backing list for the picker adapter, shared by all three loaders. This class only ever
	 * appends to it.
	 */
	private List<String> list_Message = new ArrayList<String>();

	// list请求数据
	public void getSearchData() {

		pd_get = new ProgressDialog(this);
		pd_get.setMessage("获取数据中...");
		pd_get.setCanceledOnTouchOutside(false);
		pd_get.show();

		// The network call runs off the main thread, and results go back only through handler_get,
		// because views may only be touched on the main thread.
		new Thread() {
			public void run() {
				try {
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("qid", qid);
					params.put("aid", aid);
					params.put("name", name);
					params.put("uid",sp.getString("id", ""));
					params.put("time", JIaMiUtils.time);
					params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time+""));
					Log.i("params", params.toString());
					String jsonStr = NetUtils.sendByClientPost(
							HttpIp.GSbiangengMess, params);
					Log.i("Json", jsonStr);

					// An empty body, and any exception below, both send code 1, which handler_get
					// does not handle beyond dismissing the dialog.
					if (TextUtils.isEmpty(jsonStr)) {
						handler_get.sendEmptyMessage(1);
					} else {
						Gson gson = new Gson();
						BianGengSearchData = gson.fromJson(jsonStr,
								BianGengSearchM.class);
						// A "code" of "1" marks success; any other code forwards the server's msg
						// text as message 2.
						if (BianGengSearchData.getCode().equals("1")) {
							handler_get.sendEmptyMessage(0);
						} else {
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = BianGengSearchData.getMsg();
							handler_get.sendMessage(msg);
						}
					}

				} catch (Exception e) {
					handler_get.sendEmptyMessage(1);
				}

			};
		}.start();
	}

	/******************************************* 返回数据结束 **********************************************/

	/******************************************* 获取数据开始 **********************************************/
	private BianGengMessM BiangengMessData;

	/**
	 * Same flow as handler_get, but reads BiangengMessData, which the default loader fills.
	 */
	private Handler handler_listget = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (pd_get.isShowing()) {
				pd_get.dismiss();
			}
			switch (msg.what) {
			case 0:
				if (BiangengMessData.getData().getShareholder() != null
						&& BiangengMessData.getData().getShareholder().size() > 0) {
					for (int i = 0; i < BiangengMessData.getData().getShareholder().size(); i++) {
						list_Message.add(BiangengMessData.getData()
								.getShareholder().get(i).getShareholder_name());
					}
				}
				break;
			case 2:
				// 如果失败，则显示错误信息
				PromptManager.showToast(BGDaiBanActivity.this, (String) msg.obj);
				break;
			default:
				break;
			}
		}
	};

	// list请求数据
	public void getListData() {

		pd_get = new ProgressDialog(this);
		pd_get.setMessage("获取数据中...");
		pd_get.setCanceledOnTouchOutside(false);
		pd_get.show();

		new Thread() {
			public void run() {
				try {
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("aid", aid);
					params.put("uid",sp.getString("id", ""));
					params.put("time", JIaMiUtils.time);
					params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time+""));
					String jsonStr = NetUtils.sendByClientPost(
							HttpIp.GSbiangengMess, params);

					if (TextUtils.isEmpty(jsonStr)) {
						handler_listget.sendEmptyMessage(1);
					} else {
						Gson gson = new Gson();
						BiangengMessData = gson.fromJson(jsonStr,
								BianGengMessM.class);
						if (BiangengMessData.getCode().equals("1")) {
							handler_listget.sendEmptyMessage(0);
						} else {
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = BiangengMessData.getMsg();
							handler_listget.sendMessage(msg);
						}
					}

				} catch (Exception e) {
					handler_listget.sendEmptyMessage(1);
				}

			};
		}.start();
	}

	/******************************************* 获取数据结束 **********************************************/

	/**
	 * 点击
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 点击选择经办人姓名
		case R.id.imv_jb_name:
			ShowTIShigudong();
			break;
		// 点击正面身份证
		case R.id.imv_jb_zheng:
			// imv_pic is recorded before the popup opens so onActivityResult knows which slot to
			// fill.
			imv_pic = 1;
			// Once a front image exists, tapping it only previews it; the user must delete it
			// before a new one can be picked.
			if (!TextUtils.isEmpty(pic1_str)) {
				yulanpic(pic1_str);
			} else {
				ShowTIShipic();
			}

			break;
		// 点击删除按钮
		case R.id.iv_jb_del:
			for (int i = 0; i < mSelectPath.size(); i++) {
				if (mSelectPath.get(i).equals("")) {
					mSelectPath.remove(i);
				}
			}
			// Putting back the upload placeholder and emptying pic1_str makes the next tap open
			// the picker and makes Next refuse to continue.
			imv_ds_zheng.setImageResource(R.drawable.shangchuan);
			iv_ds_del.setVisibility(View.GONE);
			pic1_str = "";
			zhengInt = 0;
			break;
		// 点击反面照
		case R.id.imv_jb_fan:
			imv_pic = 2;
			if (!TextUtils.isEmpty(pic2_str)) {
				yulanpic(pic2_str);
			} else {
				ShowTIShipic();
			}
			break;
		// 点击反面删除按钮
		case R.id.iv_jb_delfan:
			for (int i = 0; i < mSelectPath.size(); i++) {
				if (mSelectPath.get(i).equals("")) {
					mSelectPath.remove(i);
				}
			}
			imv_ds_fan.setImageResource(R.drawable.shangchuan);
			iv_ds_delfan.setVisibility(View.GONE);
			pic2_str = "";
			fanInt = 0;
			break;
		// 点击下一步
		case R.id.btn_jb_next:
			// Checks run in a fixed order: name, Chinese-only name, certificate number, ID card
			// check, mobile, mobile format, email, email format, then both photos. The first
			// failure shows a toast and returns without saving.
			if (TextUtils.isEmpty(ec_ds_name.getText().toString())) {
				PromptManager.showToast(this, "请输入经办人名字");
				return;
			}

			if (!Tools.ishanzi(ec_ds_name.getText().toString())) {
				PromptManager.showToast(this, "请输入汉字姓名");
				return;
			}

			if (TextUtils.isEmpty(ec_ds_phone.getText().toString())) {
				PromptManager.showToast(this, "请输入经办人证件号码");
				return;
			}

			try {
				// IDCardValidate returns an empty string for a valid number and otherwise an error
				// message, which is shown with duration 0 (LENGTH_SHORT). A ParseException is only
				// printed.
				idcard_mess = ExcelCreateUserAction.IDCardValidate(ec_ds_phone
						.getText().toString());
				if (!TextUtils.isEmpty(idcard_mess)) {
					Toast.makeText(
							this,
							ExcelCreateUserAction.IDCardValidate(ec_ds_phone
									.getText().toString()), 0).show();
					return;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}

			if (TextUtils.isEmpty(ec_ds_phonereal.getText().toString())) {
				PromptManager.showToast(this, "请输入经办人联系电话");
				return;
			}

			if (!Tools.isMobileNO(ec_ds_phonereal.getText().toString())) {
				PromptManager.showToast(this, "电话格式不正确");
				return;
			}

			if (TextUtils.isEmpty(ec_ds_email.getText().toString())) {
				PromptManager.showToast(this, "请输入经办人电子邮箱");
				return;
			}

			if (!Tools.isEmail(ec_ds_email.getText().toString())) {
				PromptManager.showToast(this, "邮箱格式不正确");
				return;
			}

			// Both the front and back photos are required, whether they are local paths or server
			// URLs.
			if (TextUtils.isEmpty(pic1_str)||TextUtils.isEmpty(pic2_str)) {
				PromptManager.showToast(this, "请选择要上传的图片");
				return;
			}
			// Saving happens before either branch, so the next step and any later showdata read
			// the values just validated.
			savedata();
			// The same source extras are forwarded so the next step can choose the same loading
			// path; a missing qid is again sent as "".
			if (getIntent().getIntExtra("changeMode", -1)!=1) {
				Intent intent=new Intent(BGDaiBanActivity.this,BGZhiXingDongShiActivity.class);
				intent.putExtra("aid", getIntent().getStringExtra("aid"));
				if (getIntent().getStringExtra("qid")==null) {
					intent.putExtra("qid", "");
				} else {
					intent.putExtra("qid", getIntent().getStringExtra("qid"));
				}
				intent.putExtra("name", getIntent().getStringExtra("name"));
				intent.putExtra("fromsearch", getIntent().getStringExtra("fromsearch"));
				intent.putExtra("FromPer", getIntent().getStringExtra("FromPer"));
				startActivity(intent);
			} else {
				finishData();
			}

			break;

		default:
			break;
		}
	}

	/******************************************* 提交开始 **********************************************/
	private ProgressDialog pd_save;

	/**
	 * 0 clears the saved agent data and opens the success screen with from "1". 1 shows obj, or a
	 * generic server error when obj is null. 2 shows the server message, and 12 reports that an
	 * image could not be read.
	 */
	private Handler handler_save = new Handler() {

		public void handleMessage(android.os.Message msg) {
			System.out.println("提交完毕");
			if (pd_save.isShowing()) {
				pd_save.dismiss();
			}
			switch (msg.what) {
			case 0:
				cleragszc();
				Intent intent=new Intent(BGDaiBanActivity.this, ShenQingSuccessActivity.class);
				intent.putExtra("from", "1");
				intent.putExtra("FromPer", getIntent().getStringExtra("FromPer"));
				startActivity(intent);
				break;
			case 1:
				if (!TextUtils.isEmpty((String) msg.obj)) {
					PromptManager.showToast(BGDaiBanActivity.this,
							(String) msg.obj);
				} else {
					PromptManager.showToast(BGDaiBanActivity.this, "服务器异常，请稍后再提交");
				}
				break;

			case 15:
				PromptManager.showToast(BGDaiBanActivity.this, "上传失败，请重新上传");
				break;
			case 2:
				// 如果失败，则显示错误信息
				PromptManager.showToast(BGDaiBanActivity.this, (String) msg.obj);
				break;
			case 12:
				PromptManager.showToast(BGDaiBanActivity.this, "图片路径错误，请重新上传");
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Builds the submission. The record IDs follow the same extras as onCreate: FromPer sends lid
	 * from preferences (stored by showbackData), qid and Params.aid; a search sends qid and aid;
	 * otherwise only aid is sent.
	 */
	private void finishData() {
		pd_save = new ProgressDialog(this);
		pd_save.setMessage("获取数据中...");
		pd_save.setCanceledOnTouchOutside(false);
		pd_save.show();

		new Thread() {
			private String submit_aid;

			public void run() {
				try {
					HashMap<String, Object> params = new HashMap<String, Object>();
					if (!TextUtils.isEmpty(getIntent().getStringExtra("FromPer"))) {
						params.put("lid", PreferencesUtils.getString(BGDaiBanActivity.this, "lid"));
						params.put("qid", getIntent().getStringExtra("qid"));
						params.put("aid", Params.aid);
					} else {
						//如果是搜索出来的数据
						if (!TextUtils.isEmpty(getIntent().getStringExtra("fromsearch"))) {
							params.put("qid", getIntent().getStringExtra("qid"));
							params.put("aid", getIntent().getStringExtra("aid"));
						} else {
							params.put("aid", getIntent().getStringExtra("aid"));
						}

					}
					params.put("uid",sp.getString("id", ""));
					// Company fields come from preference keys written by earlier steps. industry
					// and address_img are added only when non-empty, while the other values are
					// sent as stored.
					params.put("social_credit_code", PreferencesUtils.getString(BGDaiBanActivity.this, "social_credit_code"));
					params.put("company_first_name", PreferencesUtils.getString(BGDaiBanActivity.this, "bg_company_name"));
					if (!TextUtils.isEmpty(PreferencesUtils.getString(BGDaiBanActivity.this, "bg_industry"))) {
						params.put("industry", PreferencesUtils.getString(BGDaiBanActivity.this, "bg_industry"));
					}
					params.put("company_address", PreferencesUtils.getString(BGDaiBanActivity.this, "bg_company_address"));
					if (!TextUtils.isEmpty(PreferencesUtils.getString(BGDaiBanActivity.this, "address_xin_image", ""))) {
						params.put("address_img", PreferencesUtils.getString(BGDaiBanActivity.this, "address_xin_image"));
					}
					Log.i("addressimage",PreferencesUtils.getString(BGDaiBanActivity.this, "address_xin_image", ""));
					params.put("business_term", PreferencesUtils.getString(BGDaiBanActivity.this, "time_xian", ""));
					Log.i("time",PreferencesUtils.getString(BGDaiBanActivity.this, "time_xian", ""));
					params.put("operate_range", PreferencesUtils.getString(BGDaiBanActivity.this, "bg_operate_range"));
					params.put("agent_name", ec_ds_name.getText().toString());
					params.put("agent_papers_type", "1");
					params.put("agent_papers_num", ec_ds_phone.getText().toString());
					params.put("agent_mobile", ec_ds_phonereal.getText().toString());
					params.put("agent_email", ec_ds_email.getText().toString());
					// Converts both photos on this worker thread, so reading a server image does
					// not block the UI. If conversion throws, message 12 is queued and the fields
					// keep their previous values, "" at first, before the request is sent.
					getString();
					Log.i("image1",agent_papers_img1);
					Log.i("image2",agent_papers_img2);
					params.put("agent_papers_img1", agent_papers_img1);
					params.put("agent_papers_img2", agent_papers_img2);

					params.put("gudong_update", "2");
					params.put("time", JIaMiUtils.time);
					params.put("token",
							JIaMiUtils.encrypt32(JIaMiUtils.time + ""));
					Log.i("Parms", params.toString());
					String jsonStr = NetUtils.sendByClientPost(
							HttpIp.GSbiangengTiJiao, params);
					Log.i("Jsonstr", jsonStr);
					if (TextUtils.isEmpty(jsonStr)) {
						handler_save.sendEmptyMessage(1);
					} else {
						// Parsed with fastjson, and only "code" and "msg" are read. A "code" of
						// "1" leads to the success path.
						JSONObject object = JSONObject.parseObject(jsonStr);
						if (object.getString("code").equals("1")) {
							handler_save.sendEmptyMessage(0);
						} else {
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = object.getString("msg");
							handler_save.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					// Any failure, including a missing "code" key, arrives as message 1 with no
					// obj, so the generic server error toast is shown.
					handler_save.sendEmptyMessage(1);
					e.printStackTrace();
				}
			};

		}.start();
	}

	/******************************************* 提交结束 **********************************************/

	// 保存数据
	public void savedata() {
		PreferencesUtils.putString(this, "agent_name", ec_ds_name.getText().toString());
		PreferencesUtils.putString(this, "agent_papers_type", "1");
		PreferencesUtils.putString(this, "agent_papers_num", ec_ds_phone.getText().toString());
		PreferencesUtils.putString(this, "agent_mobile", ec_ds_phonereal.getText().toString());
		PreferencesUtils.putString(this, "agent_email", ec_ds_email.getText().toString());
		PreferencesUtils.putString(this, "agent_papers_img1", pic1_str);
		PreferencesUtils.putString(this, "agent_papers_img2", pic2_str);
	}

	protected void getString() {
		try {
			if (pic1_str.startsWith("http://")) {
				agent_papers_img1 = ShenQingJingBanActivity.readStream(pic1_str);
			} else {
				agent_papers_img1 = ShenQingJingBanActivity
						.bitmapToBase64(pic1_str);
			}
			if (pic2_str.startsWith("http://")) {
				agent_papers_img2 = ShenQingJingBanActivity.readStream(pic2_str);
			} else {
				agent_papers_img2 = ShenQingJingBanActivity
						.bitmapToBase64(pic2_str);
			}
		} catch (Exception e) {
			handler_save.sendEmptyMessage(12);
			e.printStackTrace();
		}
	}

	/**
	 * Encoded photo payloads filled by getString and sent as agent_papers_img1 and
	 * agent_papers_img2.
	 */
	private String agent_papers_img1 = "", agent_papers_img2 = "";

	/**
	 * Runs only after a successful submission. It blanks the agent_ keys plus social_credit_code
	 * and address_xin_image; the other bg_ company keys are left as they are.
	 */
	public void cleragszc() {
		PreferencesUtils.putString(this, "social_credit_code", "");
		PreferencesUtils.putString(this, "agent_name", "");
		PreferencesUtils.putString(this, "agent_papers_type", "");
		PreferencesUtils.putString(this, "agent_papers_num", "");
		PreferencesUtils.putString(this, "agent_mobile", "");
		PreferencesUtils.putString(this, "agent_email", "");
		PreferencesUtils.putString(this, "agent_papers_img1", "");
		PreferencesUtils.putString(this, "agent_papers_img2", "");
		PreferencesUtils.putString(this, "address_xin_image", "");
	}

	/**
	 * 点击整个名字
	 */
	public void ShowTIShigudong() {
		// 设置弹窗
		View v = LayoutInflater.from(BGDaiBanActivity.this).inflate(
				R.layout.gudong_name, null);
		ListView lv_gd_name = (ListView) v.findViewById(R.id.lv_gd_name);
		ImageView imv_fr_name2 = (ImageView) v.findViewById(R.id.imv_fr_name2);
		LinearLayout sf_qita = (LinearLayout) v.findViewById(R.id.sf_qita);
		LinearLayout li_no = (LinearLayout) v.findViewById(R.id.li_no);
		TextView tv_who = (TextView) v.findViewById(R.id.tv_who);

		tv_who.setText("经办人姓名：");
		final PopupWindow pop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setFocusable(true);
		// A background drawable is set so that the outside-touch and back-key dismissal actually
		// take effect on older platform versions.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.showAsDropDown(lay_in_title);

		lv_gd_name.setVisibility(View.VISIBLE);
		lv_gd_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			private int gu_position;
			private String pic11,pic22;
			private ArrayList<GuDongListM.GuDongListData> temp_list;
			private String zj_type;

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// The popup is dismissed before the form is filled, so the chosen values appear
				// directly on the form.
				pop.dismiss();
				// 填入选中的姓名
				ec_ds_name.setText(list_Message .get(position));

				gu_position = position;
				choosegdname = ec_ds_name.getText().toString();
				// The response object is chosen by the same extras that chose the loader in
				// onCreate. The FromPer path reads getShareholdersold from the back-end echo.
				if (!TextUtils.isEmpty(getIntent().getStringExtra("FromPer"))) {
					zj_type = PerGSBianGengBackData.getData().getShareholdersold().get(gu_position).getShareholder_papers_type();
					// Type "1" labels the certificate 身份证, "2" 营业执照副本 and "3" 其他有效证件. Each of
					// these also copies the number; any other type leaves the label and number as
					// they were.
					if (zj_type.equals("1")) {
						ec_ds_zhangjian.setText("身份证");
						ec_ds_phone.setText(PerGSBianGengBackData.getData().getShareholdersold().get(gu_position).getShareholder_papers_num());
					}
					if (zj_type.equals("2")) {
						ec_ds_zhangjian.setText("营业执照副本");
						ec_ds_phone.setText(PerGSBianGengBackData.getData().getShareholdersold().get(gu_position).getShareholder_papers_num());
					}
					if (zj_type.equals("3")) {
						ec_ds_zhangjian.setText("其他有效证件");
						ec_ds_phone.setText(PerGSBianGengBackData.getData().getShareholdersold().get(gu_position).getShareholder_papers_num());
					}
					ec_ds_phonereal.setText(PerGSBianGengBackData.getData().getShareholdersold().get(gu_position).getShareholder_mobile());
					ec_ds_email.setText(PerGSBianGengBackData.getData().getShareholdersold().get(gu_position).getShareholder_email());
					// A stored image is shown and kept as pic1_str with its delete icon. Without
					// one, the slot is reset and pic1_str becomes "", so Next will ask for a new
					// picture.
					if (!TextUtils.isEmpty(PerGSBianGengBackData.getData().getShareholdersold().get(gu_position).getShareholder_papers_img1())) {
						pic1_str = PerGSBianGengBackData.getData().getShareholdersold().get(gu_position).getShareholder_papers_img1();
						com.whh.view.ImageLoader.showImage(pic1_str, imv_ds_zheng, R.drawable.empty_photo);
						iv_ds_del.setVisibility(View.VISIBLE);
						zhengInt = 1;
					} else {
						imv_ds_zheng.setImageResource(R.drawable.shangchuan);
						iv_ds_del.setVisibility(View.GONE);
						pic1_str = "";
					}
					if (!TextUtils.isEmpty(PerGSBianGengBackData.getData().getShareholdersold().get(gu_position).getShareholder_papers_img2())) {
						pic2_str = PerGSBianGengBackData.getData().getShareholdersold().get(gu_position).getShareholder_papers_img2();
						com.whh.view.ImageLoader.showImage(pic2_str, imv_ds_fan, R.drawable.empty_photo);
						fanInt = 1;
						iv_ds_delfan.setVisibility(View.VISIBLE);
					} else {
						imv_ds_fan.setImageResource(R.drawable.shangchuan);
						iv_ds_delfan.setVisibility(View.GONE);
						pic2_str = "";
					}

				} else {
					//如果是有搜索的东西
					if (!TextUtils.isEmpty(getIntent().getStringExtra("fromsearch"))) {
						// Same mapping as the FromPer branch, but reading the search response's
						// getShareholder list.
						zj_type = BianGengSearchData.getData().getShareholder().get(gu_position).getShareholder_papers_type();
						if (zj_type.equals("1")) {
							ec_ds_zhangjian.setText("身份证");
							ec_ds_phone.setText(BianGengSearchData.getData().getShareholder().get(gu_position).getShareholder_papers_num());
						}
						if (zj_type.equals("2")) {
							ec_ds_zhangjian.setText("营业执照副本");
							ec_ds_phone.setText(BianGengSearchData.getData().getShareholder().get(gu_position).getShareholder_papers_num());
						}
						if (zj_type.equals("3")) {
							ec_ds_zhangjian.setText("其他有效证件");
							ec_ds_phone.setText(BianGengSearchData.getData().getShareholder().get(gu_position).getShareholder_papers_num());
						}
						ec_ds_phonereal.setText(BianGengSearchData.getData().getShareholder().get(gu_position).getShareholder_mobile());
						ec_ds_email.setText(BianGengSearchData.getData().getShareholder().get(gu_position).getShareholder_email());
						if (!TextUtils.isEmpty(BianGengSearchData.getData().getShareholder().get(gu_position).getShareholder_papers_img1())) {
							pic1_str = BianGengSearchData.getData().getShareholder().get(gu_position).getShareholder_papers_img1();
							com.whh.view.ImageLoader.showImage(pic1_str, imv_ds_zheng, R.drawable.empty_photo);
							iv_ds_del.setVisibility(View.VISIBLE);
							zhengInt = 1;
						} else {
							imv_ds_zheng.setImageResource(R.drawable.shangchuan);
							iv_ds_del.setVisibility(View.GONE);
							pic1_str = "";
						}
						if (!TextUtils.isEmpty(BianGengSearchData.getData().getShareholder().get(gu_position).getShareholder_papers_img2())) {
							pic2_str = BianGengSearchData.getData().getShareholder().get(gu_position).getShareholder_papers_img2();
							com.whh.view.ImageLoader.showImage(pic2_str, imv_ds_fan, R.drawable.empty_photo);
							fanInt = 1;
							iv_ds_delfan.setVisibility(View.VISIBLE);
						} else {
							imv_ds_fan.setImageResource(R.drawable.shangchuan);
							iv_ds_delfan.setVisibility(View.GONE);
							pic2_str = "";
						}
					} else {
						//如果是后台的默认回显
						zj_type = BiangengMessData.getData().getShareholder().get(gu_position).getShareholder_papers_type();
						if (zj_type.equals("1")) {
							ec_ds_zhangjian.setText("身份证");
							ec_ds_phone.setText(BiangengMessData.getData().getShareholder().get(gu_position).getShareholder_papers_num());
						}
						if (zj_type.equals("2")) {
							ec_ds_zhangjian.setText("营业执照副本");
							ec_ds_phone.setText(BiangengMessData.getData().getShareholder().get(gu_position).getShareholder_papers_num());
						}
						if (zj_type.equals("3")) {
							ec_ds_zhangjian.setText("其他有效证件");
							ec_ds_phone.setText(BiangengMessData.getData().getShareholder().get(gu_position).getShareholder_papers_num());
						}
						ec_ds_phonereal.setText(BiangengMessData.getData().getShareholder().get(gu_position).getShareholder_mobile());
						ec_ds_email.setText(BiangengMessData.getData().getShareholder().get(gu_position).getShareholder_email());
						if (!TextUtils.isEmpty(BiangengMessData.getData().getShareholder().get(gu_position).getShareholder_papers_img1())) {
							pic1_str = BiangengMessData.getData().getShareholder().get(gu_position).getShareholder_papers_img1();
							com.whh.view.ImageLoader.showImage(pic1_str, imv_ds_zheng, R.drawable.empty_photo);
							zhengInt = 1;
							iv_ds_del.setVisibility(View.VISIBLE);
						} else {
							imv_ds_zheng.setImageResource(R.drawable.shangchuan);
							iv_ds_del.setVisibility(View.GONE);
							pic1_str = "";
						}
						if (!TextUtils.isEmpty(BiangengMessData.getData().getShareholder().get(gu_position).getShareholder_papers_img2())) {
							pic2_str = BiangengMessData.getData().getShareholder().get(gu_position).getShareholder_papers_img2();
							com.whh.view.ImageLoader.showImage(pic2_str, imv_ds_fan, R.drawable.empty_photo);
							fanInt = 1;
							iv_ds_delfan.setVisibility(View.VISIBLE);
						} else {
							imv_ds_fan.setImageResource(R.drawable.shangchuan);
							iv_ds_delfan.setVisibility(View.GONE);
							pic2_str = "";
						}
					}
				}
			}
		});

		// The adapter wraps list_Message itself rather than a copy, so rows follow the list as it
		// stands when the popup opens.
		MyMessageAdapter phone = new MyMessageAdapter(list_Message,
				BGDaiBanActivity.this);
		lv_gd_name.setAdapter(phone);
		if (list_Message.size() == 0) {
			li_no.setVisibility(View.VISIBLE);
			lv_gd_name.setVisibility(View.GONE);
		} else {
			li_no.setVisibility(View.GONE);
			lv_gd_name.setVisibility(View.VISIBLE);
		}
		// Both the close icon and the "sf_qita" area only dismiss the popup, leaving the form
		// unchanged.
		imv_fr_name2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});
		sf_qita.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();

			}
		});
	}

	/**
	 * Restores values saved by savedata. Only non-empty keys overwrite the fields, and a stored
	 * image also sets pic1_str or pic2_str and shows its delete icon.
	 */
	public void showdata() {
		if (!TextUtils.isEmpty(PreferencesUtils.getString(this, "agent_name"))) {
			ec_ds_name.setText(PreferencesUtils.getString(this, "agent_name"));
		}
		if (!TextUtils.isEmpty(PreferencesUtils.getString(this, "agent_papers_num"))) {
			ec_ds_phone.setText(PreferencesUtils.getString(this, "agent_papers_num"));
		}
		if (!TextUtils.isEmpty(PreferencesUtils.getString(this, "agent_mobile"))) {
			ec_ds_phonereal.setText(PreferencesUtils.getString(this, "agent_mobile"));
		}
		if (!TextUtils.isEmpty(PreferencesUtils.getString(this, "agent_email"))) {
			ec_ds_email.setText(PreferencesUtils.getString(this, "agent_email"));
		}
		if (!TextUtils.isEmpty(PreferencesUtils.getString(this, "agent_papers_img1"))) {
			com.whh.view.ImageLoader.showImage(PreferencesUtils.getString(this, "agent_papers_img1"),imv_ds_zheng, R.drawable.empty_photo);
			iv_ds_del.setVisibility(View.VISIBLE);
			pic1_str = PreferencesUtils.getString(this, "agent_papers_img1");
		}
		if (!TextUtils.isEmpty(PreferencesUtils.getString(this, "agent_papers_img2"))) {
			com.whh.view.ImageLoader.showImage(PreferencesUtils.getString(this,"agent_papers_img2"), imv_ds_fan,R.drawable.empty_photo);
			iv_ds_delfan.setVisibility(View.VISIBLE);
			pic2_str = PreferencesUtils.getString(this, "agent_papers_img2");
		}
	}

	/**
	 * Holds either a server URL or a local file path. It is null until set, which
	 * TextUtils.isEmpty treats as empty in the validation and preview checks.
	 */
	private String pic2_str;
	private String pic1_str;
	/**
	 * Last message returned by IDCardValidate; empty means the number passed.
	 */
	private String idcard_mess;

	/**
	 * 上传图片
	 */
	public void ShowTIShipic() {
		// 设置弹窗
		View v = LayoutInflater.from(this).inflate(R.layout.pop_camera1, null);
		TextView tv_takephoto = (TextView) v.findViewById(R.id.tv_takephoto);
		TextView tv_choosepic = (TextView) v.findViewById(R.id.tv_choosepic);
		TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);

		final PopupWindow pop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setFocusable(true);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.showAtLocation(btn_ds_next, Gravity.CENTER, 0, 0);

		tv_choosepic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				int selectedMode = 1;
				Intent intent = new Intent(BGDaiBanActivity.this,
						MultiImageSelectorActivity.class);
				// 是否显示拍摄图片
				intent.putExtra("show_camera",
						true);
				// 最大可选择图片数量
				intent.putExtra("max_select_count",
						1);
				// 选择模式
				intent.putExtra(
						"select_count_mode",
						selectedMode);
				// 默认选择
				if (mSelectPath != null && mSelectPath.size() > 0) {
					intent.putExtra(
							"default_list",
							mSelectPath);
				}
				startActivityForResult(intent, 2);
			}
		});

		tv_takephoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				int selectedMode = 1;
				Intent intent = new Intent(BGDaiBanActivity.this,
						MultiImageSelectorActivity.class);
				// 是否显示拍摄图片
				intent.putExtra("show_camera",
						true);
				// 最大可选择图片数量
				intent.putExtra("max_select_count",
						1);
				// 选择模式
				intent.putExtra(
						"select_count_mode",
						selectedMode);
				// 默认选择
				if (mSelectPath != null && mSelectPath.size() > 0) {
					intent.putExtra(
							"default_list",
							mSelectPath);
				}
				startActivityForResult(intent, 2);
			}
		});

		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});
	}

	/**
	 * 回调图片选择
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
				String urlString = mSelectPath.get(0);
				int degree = Tools.readPictureDegree(urlString);
				mSelectPath.clear();
				if (imv_pic == 1) {
					Bitmap bitmap = BitmapHelper.getImage(urlString);
					bitmap = Tools.rotaingImageView(degree, bitmap);
					imv_ds_zheng.setImageBitmap(bitmap);
					iv_ds_del.setVisibility(View.VISIBLE);
					pic1_str = urlString;
				}

				if (imv_pic == 2) {
					Bitmap bitmap = BitmapHelper.getImage(urlString);
					bitmap = Tools.rotaingImageView(degree, bitmap);
					imv_ds_fan.setImageBitmap(bitmap);
					iv_ds_delfan.setVisibility(View.VISIBLE);
					pic2_str = urlString;
				}
			}
		}
	}

	public void yulanpic(String path) {
		try {
			if (path.contains("http://")) {
				String[] aStrings = new String[] { path };
				Intent intent1 = new Intent(this, ImagePagerActivity.class);

				intent1.putExtra("image_urls", aStrings);
				intent1.putExtra("image_index", 0);
				startActivity(intent1);
			} else {
				String[] aStrings = new String[] { "file://" + path };
				Intent intent1 = new Intent(this, ImagePagerActivity.class);

				intent1.putExtra("image_urls", aStrings);
				intent1.putExtra("image_index", 0);
				startActivity(intent1);
			}
		} catch (Exception e) {
		}
	}

	// 用于搜索显示上来的股东显示适配器
	class MyMessageAdapter extends BaseAdapter {
		private ImageView imv_zjtou;
		private List<String> list;
		private Context mcontext;
		private LayoutInflater mlayoutInflate;

		public MyMessageAdapter(List<String> list, Context mcontext) {
			this.list = list;
			this.mcontext = mcontext;
			this.mlayoutInflate = LayoutInflater.from(mcontext);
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

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused and only their text is reset, so each position always shows
			// its own name.
			if (convertView == null) {
				convertView = LayoutInflater.from(BGDaiBanActivity.this)
						.inflate(R.layout.item_gd, null);
			}
			TextView tv_item = (TextView) convertView
					.findViewById(R.id.tv_item_gd);
			tv_item.setText(list.get(position));
			return convertView;
		}

	}

	/**
	 * 变更后台回显
	 */
	private List<PerGSBianGengBackM.PerGSBianGengBackData.GSBackshareholdersOld> info_back =
			new ArrayList<PerGSBianGengBackM.PerGSBianGengBackData.GSBackshareholdersOld>();
	private List<PerGSBianGengBackM.PerGSBianGengBackData.GSBackshareholdersNew> info_back_new;
	PerGSBianGengBackM PerGSBianGengBackData;

	/**
	 * Fetches the saved change application for echo. It sends the intent's aid as "lid" together
	 * with type "2", and the result goes to handler_listback.
	 */
	public void getBackData() {
		pd_get = new ProgressDialog(this);
		pd_get.setMessage("获取数据中...");
		pd_get.setCanceledOnTouchOutside(false);
		pd_get.show();
		new Thread() {
			public void run() {
				try {
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("lid",getIntent().getStringExtra("aid"));
					params.put("type", "2");
					params.put("time", JIaMiUtils.time);
					params.put("token",
							JIaMiUtils.encrypt32(JIaMiUtils.time + ""));
					String jsonStr = NetUtils.sendByClientPost(
							HttpIp.GSBianGengBackMess, params);
					if (TextUtils.isEmpty(jsonStr)) {
						handler_listback.sendEmptyMessage(1);
					} else {
						Gson gson = new Gson();
						PerGSBianGengBackData = gson.fromJson(jsonStr, PerGSBianGengBackM.class);
						if (PerGSBianGengBackData.getCode().equals("1")) {
							handler_listback.sendEmptyMessage(0);
						} else {
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = PerGSBianGengBackData.getMsg();
							handler_listback.sendMessage(msg);
						}
					}

				} catch (Exception e) {
					handler_listback.sendEmptyMessage(1);
				}
			}
		}.start();

	}

	/**
	 * On success, appends the old shareholders' names in order, then fills the form through
	 * showbackData. When getShareholdersold is null, nothing is added and the form stays empty.
	 */
	private Handler handler_listback = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (pd_get.isShowing()) {
				pd_get.dismiss();
			}
			switch (msg.what) {
			case 0:// 联网成功
				if (PerGSBianGengBackData.getData().getShareholdersold() != null) {
					if (PerGSBianGengBackData.getData()
							.getShareholdersold().size() > 0) {
						for (int i = 0; i < PerGSBianGengBackData.getData().getShareholdersold().size(); i++) {
							list_Message.add(PerGSBianGengBackData.getData()
									.getShareholdersold().get(i).getShareholder_name());
						}
					}
					showbackData();
				}
				break;
			case 2:
				PromptManager.showToast(BGDaiBanActivity.this,
						(String) msg.obj);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Stores the response's lid in preferences for finishData, then fills the agent fields.
	 * Non-empty image URLs are shown through mImageLoader and kept as pic1_str or pic2_str. Any
	 * exception stops the filling at that point without a message.
	 */
	private void showbackData() {
		try {
			PreferencesUtils.putString(this, "lid", PerGSBianGengBackData.getData().getLid());
			info = PerGSBianGengBackData.getData();
			ec_ds_name.setText(info.getAgent_name());
			ec_ds_email.setText(info.getAgent_email());
			ec_ds_phone.setText(info.getAgent_papers_num());
			ec_ds_phonereal.setText(info.getAgent_mobile());
			if (!TextUtils.isEmpty(info.getAgent_papers_img1())) {
				mImageLoader.DisplayImage(info.getAgent_papers_img1(),imv_ds_zheng, false);
				pic1_str=info.getAgent_papers_img1();
				iv_ds_del.setVisibility(View.VISIBLE);
			}
			if (!TextUtils.isEmpty(info.getAgent_papers_img2())) {
				mImageLoader.DisplayImage(info.getAgent_papers_img2(),imv_ds_fan, false);
				pic2_str=info.getAgent_papers_img2();
				iv_ds_delfan.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
		}
	}

}
