/*
 * Lets the user edit a company's shareholder list during a business-licence change and hands the
 * result to the agent page. onCreate reads the registered capital from preferences and starts
 * getData, whose background thread fetches the current shareholders and posts them to handler_get
 * on the main thread; list_gd is filled and shown only then. addGuDong validates the form and
 * appends to list_gd, a row click removes its entry, and showList redraws after every change. Next
 * is allowed only when list_gd is non-empty and its rounded total equals the capital; savedata
 * then writes one ";"-joined preference per KEYS row plus the gudong_update flag before
 * BGDaiBanActivity starts.
 */
package com.example.zhihuiluolongkehu;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.nereo.multiimageselector.library.MultiImageSelectorActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cysara.share.HttpIp;
import com.geniusgithub.lazyloaddemo.util.ExcelCreateUserAction;
import com.selnolin.utils.BitmapHelper;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.PromptManager;
import com.selnolin.utils.Tools;

/**
 * 营业执照变更：修改股东。列出现有股东（可删除），添加新股东，出资额之和须等于注册资本；
 * 下一页时把变更后的股东存入 bggd_* 等键，gudong_update 置 "1"，再到经办人页面。
 */
public class BGAddGuDongActivity extends BaseActivity implements View.OnClickListener {

	/** 每个股东的字段（与服务器的 shareholder 键一致），顺序即存入的键 */
	private static final String[][] KEYS = { { "shareholder_name", "bggd_names_list" }, { "shareholder_papers_type", "bggd_zjtypes" },
			{ "shareholder_papers_num", "bggd_zjnums" }, { "contributive_money", "bggd_moneys" }, { "contributive_type", "bggd_cztypes" },
			{ "shareholder_mobile", "bggd_mobiles" }, { "shareholder_email", "bggd_emails" }, { "shareholder_papers_img1", "bggd_imgs1" },
			{ "shareholder_papers_img2", "bggd_imgs2" }, { "shareholder_identity", "bggd_sfs" },
			{ "contributive_time", "gd_contributive_times" }, { "shareholder_education", "bgeducation" } };
	/**
	 * Shareholders in display order, each keyed by the first column of KEYS; this order becomes
	 * the item order of every value savedata writes.
	 */
	private List<HashMap<String, String>> list_gd = new ArrayList<HashMap<String, String>>();
	private LinearLayout li_addgd_list;
	private TextView tv_addgd_total, ed_name, ed_zjnum, ed_money, ed_time, ed_phone, ed_email, ed_xueli;
	private ImageView imv_zheng, imv_fan;
	/**
	 * Local file paths of the chosen front and back ID pictures; empty means not chosen yet, and
	 * addGuDong requires both.
	 */
	private String pic1_str = "", pic2_str = "";
	/**
	 * Which slot the next selector result fills: 1 for the front, 2 for the back; set in onClick
	 * before the popup opens.
	 */
	private int imv_pic;
	/**
	 * Registered capital in units of ten thousand, parsed once in onCreate; the Next check
	 * compares the shareholder total with it exactly.
	 */
	private double totalmoney;
	private SharedPreferences sp;
	private ProgressDialog pd_get;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bgadd_gu_dong);
		changTitle("变更");
		AddActivity(this);
		back();
		sp = getSharedPreferences("zhihui", 0);
		li_addgd_list = (LinearLayout) findViewById(R.id.li_addgd_list);
		tv_addgd_total = (TextView) findViewById(R.id.tv_addgd_total);
		ed_name = (TextView) findViewById(R.id.ed_addgd_name);
		ed_zjnum = (TextView) findViewById(R.id.ed_addgd_zjnum);
		ed_money = (TextView) findViewById(R.id.ed_addgd_money);
		ed_time = (TextView) findViewById(R.id.ed_addgd_time);
		ed_phone = (TextView) findViewById(R.id.ed_addgd_phone);
		ed_email = (TextView) findViewById(R.id.ed_addgd_email);
		ed_xueli = (TextView) findViewById(R.id.ed_addgd_xueli);
		imv_zheng = (ImageView) findViewById(R.id.imv_addgd_zheng);
		imv_fan = (ImageView) findViewById(R.id.imv_addgd_fan);
		imv_zheng.setOnClickListener(this);
		imv_fan.setOnClickListener(this);
		findViewById(R.id.btn_addgd_add).setOnClickListener(this);
		findViewById(R.id.btn_addgd_next).setOnClickListener(this);
		try {
			// The stored value may carry the "万" suffix, so it is stripped before parsing: "150万"
			// gives 150.0. A missing or unparseable value leaves 0.
			totalmoney = Double.parseDouble(PreferencesUtils.getString(this, "zong_capital").replace("万", ""));
		} catch (Exception e) {
			totalmoney = 0;
		}
		// Must run after the view lookups, because the handler fills li_addgd_list and
		// tv_addgd_total.
		getData();
	}

	/** 现有股东：退回的申请读其变更后的股东（没有则原股东），否则读企业当前的股东 */
	private void getData() {
		pd_get = new ProgressDialog(this);
		pd_get.setMessage("获取数据中...");
		pd_get.setCanceledOnTouchOutside(false);
		pd_get.show();
		new Thread() {
			public void run() {
				try {
					HashMap<String, Object> params = new HashMap<String, Object>();
					String url = HttpIp.GSbiangengMess;
					// A returned application (FromPer set) is fetched from a different endpoint by
					// its application id lid; otherwise the company is identified by aid and the
					// logged-in user id, plus qid and name when the page was reached from search.
					if (!TextUtils.isEmpty(getIntent().getStringExtra("FromPer"))) {
						url = HttpIp.GSBianGengBackMess;
						params.put("lid", getIntent().getStringExtra("lid"));
						params.put("type", "2");
					} else {
						if (!TextUtils.isEmpty(getIntent().getStringExtra("fromsearch"))) {
							params.put("qid", getIntent().getStringExtra("qid"));
							params.put("name", getIntent().getStringExtra("name"));
						}
						params.put("aid", getIntent().getStringExtra("aid"));
						params.put("uid", sp.getString("id", ""));
					}
					params.put("time", JIaMiUtils.time);
					params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time + ""));
					String jsonStr = NetUtils.sendByClientPost(url, params);
					// An empty response, like any exception below, is posted as what 1, which
					// closes the page.
					if (TextUtils.isEmpty(jsonStr)) {
						handler_get.sendEmptyMessage(1);
						return;
					}
					JSONObject object = JSONObject.parseObject(jsonStr);
					// Any code other than "1" posts the server's msg text as what 2.
					if (!"1".equals(object.getString("code"))) {
						Message msg = Message.obtain();
						msg.what = 2;
						msg.obj = object.getString("msg");
						handler_get.sendMessage(msg);
						return;
					}
					JSONObject data = object.getJSONObject("data");
					JSONArray arr = data.getJSONArray("shareholder");
					// "shareholder" is used whenever present, even if empty; without it
					// "shareholdersnew" is preferred, falling back to "shareholdersold" when that
					// is missing or empty.
					if (arr == null) {
						arr = data.getJSONArray("shareholdersnew");
						if (arr == null || arr.isEmpty()) {
							arr = data.getJSONArray("shareholdersold");
						}
					}
					List<HashMap<String, String>> l = new ArrayList<HashMap<String, String>>();
					// A null array after all fallbacks gives an empty list; keys missing from a
					// shareholder object are stored as null values in its map.
					for (int i = 0; arr != null && i < arr.size(); i++) {
						HashMap<String, String> gd = new HashMap<String, String>();
						for (String[] k : KEYS) {
							gd.put(k[0], arr.getJSONObject(i).getString(k[0]));
						}
						l.add(gd);
					}
					Message msg = Message.obtain();
					msg.what = 0;
					msg.obj = l;
					handler_get.sendMessage(msg);
				} catch (Exception e) {
					handler_get.sendEmptyMessage(1);
				}
			}
		}.start();
	}

	/**
	 * Created with the activity on the main thread, so handleMessage runs there and may touch
	 * views; what 0 carries the parsed list, 1 a failure, 2 a server message.
	 */
	private Handler handler_get = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			if (pd_get.isShowing()) {
				pd_get.dismiss();
			}
			switch (msg.what) {
			case 0:
				list_gd.addAll((List<HashMap<String, String>>) msg.obj);
				showList();
				break;
			case 1:
				// 现有股东没有读到：不能只凭新加的股东覆盖原有股东
				PromptManager.showToast(BGAddGuDongActivity.this, "获取股东失败，请检查网络");
				finish();
				break;
			case 2:
				// The page stays open here with an empty list.
				PromptManager.showToast(BGAddGuDongActivity.this, (String) msg.obj);
				break;
			}
		}
	};

	/** 股东列表：姓名、出资额，每行可删除；下方是出资合计 */
	private void showList() {
		// Rows are rebuilt from scratch on every change, so each row's captured index always
		// matches its current position, and a deletion renumbers the rows that remain.
		li_addgd_list.removeAllViews();
		for (int i = 0; i < list_gd.size(); i++) {
			final int index = i;
			View row = getLayoutInflater().inflate(R.layout.item_gd, null);
			((TextView) row.findViewById(R.id.tv_item_gd)).setText((i + 1) + ". " + list_gd.get(i).get("shareholder_name") + "  出资"
					+ list_gd.get(i).get("contributive_money") + "万  删除");
			row.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					list_gd.remove(index);
					showList();
				}
			});
			li_addgd_list.addView(row);
		}
		tv_addgd_total.setText("出资合计：" + money(gettotal()) + "万，注册资本：" + money(totalmoney) + "万");
	}

	private String money(double d) {
		// Whole amounts print without ".0": 150.0 gives "150", while 108.04 stays "108.04".
		return d == (long) d ? String.valueOf((long) d) : String.valueOf(d);
	}

	/**
	 * Sums every amount and rounds to two decimals: 60 + 40 + 8.04 is 108.03999999999999, times
	 * 100 rounds to 10804, giving 108.04, which equals a capital parsed from "108.04".
	 */
	private double gettotal() {
		double total = 0;
		for (HashMap<String, String> gd : list_gd) {
			try {
				// Null or non-numeric amounts add nothing instead of failing.
				total += Double.parseDouble(gd.get("contributive_money"));
			} catch (Exception e) {
			}
		}
		// 保留两位小数，免得小数相加的误差让相等的合计对不上
		return Math.round(total * 100) / 100.0;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imv_addgd_zheng:
			imv_pic = 1;
			ShowTIShipic();
			break;
		case R.id.imv_addgd_fan:
			imv_pic = 2;
			ShowTIShipic();
			break;
		case R.id.btn_addgd_add:
			addGuDong();
			break;
		case R.id.btn_addgd_next:
			// An empty list is reported before the total is checked. The total is then compared
			// with the capital as exact doubles, which works because gettotal has already rounded:
			// 60 + 40 + 50 gives exactly 150.0.
			if (list_gd.isEmpty()) {
				PromptManager.showToast(this, "请添加股东");
			} else if (gettotal() != totalmoney) {
				PromptManager.showToast(this, "股东出资额之和不等于企业的总出资额，请进行修改！");
			} else {
				savedata();
				Intent intent = new Intent(this, BGDaiBanActivity.class);
				// 退回的申请：后面的页面按申请编号（lid）读取
				if (!TextUtils.isEmpty(getIntent().getStringExtra("FromPer"))) {
					intent.putExtra("aid", getIntent().getStringExtra("lid"));
				} else {
					intent.putExtra("aid", getIntent().getStringExtra("aid"));
				}
				// qid, name, fromsearch and FromPer are passed on unchanged, and any of them may
				// be null.
				intent.putExtra("qid", getIntent().getStringExtra("qid"));
				intent.putExtra("name", getIntent().getStringExtra("name"));
				intent.putExtra("fromsearch", getIntent().getStringExtra("fromsearch"));
				intent.putExtra("FromPer", getIntent().getStringExtra("FromPer"));
				startActivity(intent);
			}
			break;
		}
	}

	/** 检查表单，加入一名股东（证件类型身份证，出资方式货币，出资年限 n 年存为 n-9） */
	private void addGuDong() {
		// Validation stops at the first failing rule, each with its own toast, in this order:
		// name, Chinese-only name, ID number, ID check, amount, term, mobile, email, pictures.
		String name = ed_name.getText().toString(), zjnum = ed_zjnum.getText().toString();
		String money = ed_money.getText().toString(), time = ed_time.getText().toString();
		String phone = ed_phone.getText().toString(), email = ed_email.getText().toString();
		if (TextUtils.isEmpty(name)) {
			PromptManager.showToast(this, "请输入股东姓名");
			return;
		}
		if (!Tools.ishanzi(name)) {
			PromptManager.showToast(this, "请输入汉字姓名");
			return;
		}
		if (TextUtils.isEmpty(zjnum)) {
			PromptManager.showToast(this, "请输入股东证件号码");
			return;
		}
		try {
			// A non-empty message from IDCardValidate rejects the number; a ParseException is only
			// printed, and the shareholder is then accepted without that check.
			String idcard_mess = ExcelCreateUserAction.IDCardValidate(zjnum);
			if (!TextUtils.isEmpty(idcard_mess)) {
				PromptManager.showToast(this, idcard_mess);
				return;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The amount must be digits with an optional fractional part. "50" and "8.04" pass, "100."
		// and "-5" fail the pattern, and "0" fails the positive test.
		if (!money.matches("\\d+(\\.\\d+)?") || Double.parseDouble(money) <= 0) {
			PromptManager.showToast(this, "请输入大于0的出资额");
			return;
		}
		// The term is whole years from 10 to 20 inclusive; the pattern test runs first, so
		// parseInt only sees digit strings.
		if (!time.matches("\\d+") || Integer.parseInt(time) < 10 || Integer.parseInt(time) > 20) {
			PromptManager.showToast(this, "请输入10到20年的出资期限");
			return;
		}
		if (!Tools.isMobileNO(phone)) {
			PromptManager.showToast(this, "电话格式不正确");
			return;
		}
		if (!Tools.isEmail(email)) {
			PromptManager.showToast(this, "邮箱格式不正确");
			return;
		}
		if (TextUtils.isEmpty(pic1_str) || TextUtils.isEmpty(pic2_str)) {
			PromptManager.showToast(this, "请选择要上传的图片");
			return;
		}
		HashMap<String, String> gd = new HashMap<String, String>();
		gd.put("shareholder_name", name);
		// New shareholders always get papers type "1", contribution type "1" and identity "0";
		// only the form fields vary.
		gd.put("shareholder_papers_type", "1");
		gd.put("shareholder_papers_num", zjnum);
		gd.put("contributive_money", money);
		gd.put("contributive_type", "1");
		gd.put("shareholder_mobile", phone);
		gd.put("shareholder_email", email);
		gd.put("shareholder_papers_img1", pic1_str);
		gd.put("shareholder_papers_img2", pic2_str);
		gd.put("shareholder_identity", "0");
		// The entered term is stored minus 9: 15 years becomes "6", and the range 10 to 20 maps to
		// 1 to 11.
		gd.put("contributive_time", (Integer.parseInt(time) - 9) + "");
		// Education is taken as typed without a check; an empty value is later written as "0" by
		// savedata.
		gd.put("shareholder_education", ed_xueli.getText().toString());
		list_gd.add(gd);
		// Clearing the form and both picture slots keeps one shareholder's entries and photos from
		// carrying over to the next.
		for (TextView tv : new TextView[] { ed_name, ed_zjnum, ed_money, ed_time, ed_phone, ed_email, ed_xueli }) {
			tv.setText("");
		}
		pic1_str = "";
		pic2_str = "";
		imv_zheng.setImageResource(R.drawable.shangchuan);
		imv_fan.setImageResource(R.drawable.shangchuan);
		showList();
	}

	/** 存入提交页读取的键：每个股东一项，以 ";" 分隔，空值记 "0" */
	private void savedata() {
		// Writes one preference per KEYS row, named by its second column, with shareholders in
		// list order: amounts 60, 40 and 50 give bggd_moneys "60;40;50". Null or empty values
		// become "0", so every key holds the same number of items.
		for (String[] k : KEYS) {
			StringBuffer buffer = new StringBuffer("");
			for (int i = 0; i < list_gd.size(); i++) {
				String s = list_gd.get(i).get(k[0]);
				buffer.append(TextUtils.isEmpty(s) ? "0" : s);
				if (i < list_gd.size() - 1) {
					buffer.append(";");
				}
			}
			PreferencesUtils.putString(this, k[1], buffer.toString());
		}
		// Written after all the shareholder keys, as the mark that the list was changed on this
		// page.
		PreferencesUtils.putString(this, "gudong_update", "1");
	}

	/**
	 * Shows a full-screen popup in which taking a photo and choosing from the album both open the
	 * same image selector, with the camera shown and one picture allowed, under request code 2.
	 */
	public void ShowTIShipic() {
		View v = LayoutInflater.from(this).inflate(R.layout.pop_camera1, null);
		final PopupWindow pop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setFocusable(true);
		// A background drawable is set so that touches outside the popup dismiss it on older
		// platform versions.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.showAtLocation(imv_zheng, Gravity.CENTER, 0, 0);
		View.OnClickListener choose = new View.OnClickListener() {
			public void onClick(View v) {
				pop.dismiss();
				Intent intent = new Intent(BGAddGuDongActivity.this, MultiImageSelectorActivity.class);
				intent.putExtra("show_camera", true);
				intent.putExtra("max_select_count", 1);
				intent.putExtra("select_count_mode", 1);
				startActivityForResult(intent, 2);
			}
		};
		v.findViewById(R.id.tv_takephoto).setOnClickListener(choose);
		v.findViewById(R.id.tv_choosepic).setOnClickListener(choose);
		v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				pop.dismiss();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for request code 2 is handled; a cancelled selection keeps the
		// previous picture.
		if (requestCode == 2 && resultCode == RESULT_OK) {
			ArrayList<String> paths = data.getStringArrayListExtra("select_result");
			if (paths == null || paths.isEmpty()) {
				return;
			}
			String path = paths.get(0);
			ImageView iv = imv_pic == 1 ? imv_zheng : imv_fan;
			// The preview is rotated by the degree Tools.readPictureDegree reads from the file,
			// while the shareholder map keeps only the path.
			iv.setImageBitmap(Tools.rotaingImageView(Tools.readPictureDegree(path), BitmapHelper.getImage(path)));
			if (imv_pic == 1) {
				pic1_str = path;
			} else {
				pic2_str = path;
			}
		}
	}
}
