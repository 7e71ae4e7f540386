/*
 * Shared form for the person steps after the shareholder page. Subclasses call setUp from onCreate
 * with their layout, view ids, preference keys, server prefix and prefill index. Entry data comes
 * from the page's own saved values if it has been saved before. Otherwise, when aid is set and the
 * server has not yet been read for this page, it comes from BackZiLiao; failing both, it comes
 * from the chosen shareholder. That progress is kept in static Params fields named "issave_<flag>"
 * and "<flag>_get", which are read and written by reflection. The next button runs check, savedata
 * and the saved flag in that order before the subclass's next.
 */
package com.example.zhihuiluolongkehu;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.nereo.multiimageselector.library.MultiImageSelectorActivity;
import uk.co.senab.photoview.demo.ImagePagerActivity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cysara.share.HttpIp;
import com.cysara.share.Params;
import com.geniusgithub.lazyloaddemo.cache.ImageLoader;
import com.geniusgithub.lazyloaddemo.util.ExcelCreateUserAction;
import com.google.gson.Gson;
import com.selnolin.utils.BitmapHelper;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.PromptManager;
import com.selnolin.utils.Tools;
import com.zendatix.domen.GuDongListM;

/**
 * 营业执照办理申请：股东之后的人员页（法定代表人、执行董事、经理、监事、财务负责人、联络员、经办人）共用的部分。
 * 每页：姓名、证件类型（身份证）、证件号码、电话、邮箱、证件照正反面，存入 PreferencesUtils 的一组键。
 * 进入时的数据：本页已保存过（issave_*）取已存的；修改（aid）时取 BackZiLiao 的；否则取担任该身份的股东的。
 */
public class ShenQingStepActivity extends BaseActivity implements OnClickListener {

	/** 本页的称呼、flag 名（issave_X / X_get）、取哪个股东（身份仍选中时的 Params.Index_*，否则 -1）、服务器上的前缀 */
	protected String role, flag, server;
	/**
	 * The shareholder position to prefill from, or -1 for none; it is range-checked against the
	 * stored list before use.
	 */
	protected int index;
	/** 存储的键：姓名、证件类型、证件号、电话、邮箱、证件照正、证件照反 */
	protected String[] keys;
	protected EditText ec_name, ec_num, ec_phone, ec_email;
	protected ImageView imv_zheng, imv_fan, iv_del, iv_delfan;
	protected Button btn_next;
	/** 选择股东（布局中的 imv_<flag>_name） */
	protected View imv_name;
	/**
	 * Each holds a local file path, an http address, or "" when there is no photo.
	 */
	protected String pic1_str = "", pic2_str = "";
	/**
	 * Set to 1 for the front and 2 for the back when the picker is opened, and read in
	 * onActivityResult to decide which side receives the result.
	 */
	private int imv_pic;
	/**
	 * The id of a returned application being modified, taken from the intent extra; it is null for
	 * a new application and is forwarded to every later step.
	 */
	protected String aid;
	private ImageLoader imageLoader;

	/** 子类在 onCreate 里调用：布局与各控件的 id */
	protected void setUp(Bundle savedInstanceState, int layout, String role, String flag, String server, int index,
			String[] keys, int name, int num, int phone, int email, int zheng, int del, int fan, int delfan, int next) {
		// Subclasses call setUp in place of super.onCreate, so the base onCreate has to run here
		// first.
		super.onCreate(savedInstanceState);
		setContentView(layout);
		changTitle("申请");
		AddActivity(this);
		back();
		this.role = role;
		this.flag = flag;
		this.server = server;
		this.index = index;
		this.keys = keys;
		aid = getIntent().getStringExtra("aid");
		imageLoader = new ImageLoader(this);
		ec_name = (EditText) findViewById(name);
		ec_num = (EditText) findViewById(num);
		ec_phone = (EditText) findViewById(phone);
		ec_email = (EditText) findViewById(email);
		imv_zheng = (ImageView) findViewById(zheng);
		iv_del = (ImageView) findViewById(del);
		imv_fan = (ImageView) findViewById(fan);
		iv_delfan = (ImageView) findViewById(delfan);
		btn_next = (Button) findViewById(next);
		btn_next.setOnClickListener(this);
		imv_zheng.setOnClickListener(this);
		imv_fan.setOnClickListener(this);
		iv_del.setOnClickListener(this);
		iv_delfan.setOnClickListener(this);
		// The shareholder chooser is looked up by a name built from the flag, for example
		// "imv_cw_name", so every layout must contain that id.
		imv_name = findViewById(getResources().getIdentifier("imv_" + flag + "_name", "id", getPackageName()));
		imv_name.setVisibility(View.VISIBLE);
		imv_name.setOnClickListener(this);
		// Saved data wins. The server is read only once per page, because handler_get then sets
		// "<flag>_get" to 1 until resetSteps. The shareholder is the fallback.
		if (getFlag("issave_" + flag) == 1) {
			showdata();
		} else if (!TextUtils.isEmpty(aid) && getFlag(flag + "_get") == 0) {
			getData();
		} else {
			showGuDong();
		}
	}

	/** 开始修改被退回的申请时：各页都还没保存、还没取过服务器的数据 */
	public static void resetSteps() {
		for (String f : new String[] { "fr", "zds", "jl", "js", "cw", "ll", "jb" }) {
			setFlag("issave_" + f, 0);
			setFlag(f + "_get", 0);
		}
	}

	/**
	 * Reads the public static int of Params with that name, for example "issave_cw"; a missing
	 * field reads as 0.
	 */
	private static int getFlag(String name) {
		try {
			return Params.class.getField(name).getInt(null);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * A name that matches no field is ignored.
	 */
	private static void setFlag(String name, int v) {
		try {
			Params.class.getField(name).setInt(null, v);
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		if (v == imv_name) {
			ShowTIShigudong();
		} else if (v == imv_zheng || v == imv_fan) {
			imv_pic = v == imv_zheng ? 1 : 2;
			String path = imv_pic == 1 ? pic1_str : pic2_str;
			// With a photo set, a tap opens the viewer on that single image; without one, it opens
			// the photo chooser.
			if (!TextUtils.isEmpty(path)) {
				Intent intent = new Intent(this, ImagePagerActivity.class);
				intent.putExtra("image_urls", new String[] { path });
				intent.putExtra("image_index", 0);
				startActivity(intent);
			} else {
				ShowTIShipic();
			}
		} else if (v == iv_del) {
			pic1_str = "";
			showpic(imv_zheng, iv_del, "");
		} else if (v == iv_delfan) {
			pic2_str = "";
			showpic(imv_fan, iv_delfan, "");
		} else if (v == btn_next) {
			// The values are saved and marked saved before moving on, so coming back to this page
			// shows them.
			if (check()) {
				savedata();
				setFlag("issave_" + flag, 1);
				next();
			}
		}
	}

	/** 与股东页同类字段相同的检查，依次：姓名、汉字、证件号、身份证校验、电话、邮箱、证件照 */
	protected boolean check() {
		String name = ec_name.getText().toString().trim();
		String num = ec_num.getText().toString().trim();
		String phone = ec_phone.getText().toString().trim();
		String email = ec_email.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			PromptManager.showToast(this, "请输入" + role + "姓名");
			return false;
		}
		if (!Tools.ishanzi(name)) {
			PromptManager.showToast(this, "请输入汉字姓名");
			return false;
		}
		if (TextUtils.isEmpty(num)) {
			PromptManager.showToast(this, "请输入" + role + "证件号码");
			return false;
		}
		// A ParseException from IDCardValidate is only logged, and the number is then treated as
		// valid; a non-empty message fails the check.
		try {
			String idcard_mess = ExcelCreateUserAction.IDCardValidate(num);
			if (!TextUtils.isEmpty(idcard_mess)) {
				PromptManager.showToast(this, idcard_mess);
				return false;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (TextUtils.isEmpty(phone)) {
			PromptManager.showToast(this, "请输入" + role + "联系电话");
			return false;
		}
		if (!Tools.isMobileNO(phone)) {
			PromptManager.showToast(this, "电话格式不正确");
			return false;
		}
		if (TextUtils.isEmpty(email)) {
			PromptManager.showToast(this, "请输入" + role + "电子邮箱");
			return false;
		}
		if (!Tools.isEmail(email)) {
			PromptManager.showToast(this, "邮箱格式不正确");
			return false;
		}
		// Both the front and the back photo are required.
		if (TextUtils.isEmpty(pic1_str) || TextUtils.isEmpty(pic2_str)) {
			PromptManager.showToast(this, "请选择要上传的照片");
			return false;
		}
		return true;
	}

	/** 子类：打开下一页 */
	protected void next() {
	}

	/** 打开下一页，带上 aid */
	protected void open(Class<?> c) {
		// Forwarding aid keeps the later steps in modify mode.
		Intent intent = new Intent(this, c);
		intent.putExtra("aid", aid);
		startActivity(intent);
	}

	public void savedata() {
		// The values follow the order of keys; the document type is always stored as "1". This
		// assumes keys has seven entries.
		String[] v = { ec_name.getText().toString().trim(), "1", ec_num.getText().toString().trim(),
				ec_phone.getText().toString().trim(), ec_email.getText().toString().trim(), pic1_str, pic2_str };
		for (int i = 0; i < keys.length; i++) {
			PreferencesUtils.putString(this, keys[i], v[i]);
		}
	}

	// 上一页返回或再次进入时显示之前的数据
	public void showdata() {
		String[] v = new String[keys.length];
		for (int i = 0; i < keys.length; i++) {
			v[i] = PreferencesUtils.getString(this, keys[i]);
		}
		fill(v);
	}

	/** 值依次为 姓名、证件类型、证件号、电话、邮箱、证件照正、证件照反；"0" 表示无 */
	protected void fill(String[] v) {
		ec_name.setText(none(v[0]));
		ec_num.setText(none(v[2]));
		ec_phone.setText(none(v[3]));
		ec_email.setText(none(v[4]));
		pic1_str = none(v[5]);
		pic2_str = none(v[6]);
		showpic(imv_zheng, iv_del, pic1_str);
		showpic(imv_fan, iv_delfan, pic2_str);
	}

	private String none(String s) {
		// null, "0" and ";" all mean no value, so stored placeholders become empty fields.
		return s == null || s.equals("0") || s.equals(";") ? "" : s;
	}

	/**
	 * An empty path restores the upload placeholder and hides the delete icon. http addresses load
	 * through ImageLoader, and other paths are decoded as local files.
	 */
	private void showpic(ImageView imv, ImageView del, String path) {
		if (TextUtils.isEmpty(path)) {
			imv.setImageResource(R.drawable.shangchuan);
			del.setVisibility(View.GONE);
			return;
		}
		if (path.startsWith("http")) {
			imageLoader.DisplayImage(path, imv, false);
		} else {
			imv.setImageBitmap(BitmapHelper.getImage(path));
		}
		del.setVisibility(View.VISIBLE);
	}

	/** 股东页保存的股东（str_list），没有时为空 */
	private List<GuDongListM.GuDongListData> gudongs() {
		try {
			GuDongListM m = new Gson().fromJson(PreferencesUtils.getString(this, "str_list"), GuDongListM.class);
			if (m != null && m.getList() != null) {
				return m.getList();
			}
		} catch (Exception e) {
		}
		return new ArrayList<GuDongListM.GuDongListData>();
	}

	/** 股东页选中担任本身份的股东（Params.Index_*）时，带出该股东的身份证信息 */
	private void showGuDong() {
		List<GuDongListM.GuDongListData> l = gudongs();
		// An index of -1, or one beyond the stored list, leaves the form untouched.
		if (index >= 0 && index < l.size()) {
			showGuDong(l.get(index));
		}
	}

	/** 带出一个股东的身份证信息（只带持身份证的股东） */
	private void showGuDong(GuDongListM.GuDongListData d) {
		try {
			// Shareholders whose document type is not "1" are skipped, so the form keeps its
			// current values.
			if (!"1".equals(d.getGd_zjtypes())) {
				return;
			}
			fill(new String[] { d.getGd_name(), "1", d.getGd_zjnums(), d.getGd_mobiles(), d.getGd_emails(),
					d.getGd_imv1(), d.getGd_imv2() });
		} catch (Exception e) {
		}
	}

	/**
	 * 选择股东：弹窗列出持身份证的股东，点选后带出其信息
	 */
	public void ShowTIShigudong() {
		View v = LayoutInflater.from(this).inflate(R.layout.gudong_name, null);
		ListView lv_gd_name = (ListView) v.findViewById(R.id.lv_gd_name);
		((TextView) v.findViewById(R.id.tv_who)).setText(role + "姓名：");
		// list and names are filled together, so a row position selects the matching shareholder.
		final List<GuDongListM.GuDongListData> list = new ArrayList<GuDongListM.GuDongListData>();
		List<String> names = new ArrayList<String>();
		for (GuDongListM.GuDongListData d : gudongs()) {
			if ("1".equals(d.getGd_zjtypes())) {
				list.add(d);
				names.add(d.getGd_name());
			}
		}
		final PopupWindow pop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setFocusable(true);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.showAsDropDown(findViewById(R.id.in_title));
		lv_gd_name.setAdapter(new ArrayAdapter<String>(this, R.layout.item_gd, R.id.tv_item_gd, names));
		lv_gd_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				pop.dismiss();
				showGuDong(list.get(position));
			}
		});
		// The empty view is shown instead of the list when no shareholder holds type "1".
		v.findViewById(R.id.li_no).setVisibility(names.size() == 0 ? View.VISIBLE : View.GONE);
		lv_gd_name.setVisibility(names.size() == 0 ? View.GONE : View.VISIBLE);
		OnClickListener close = new OnClickListener() {
			public void onClick(View v) {
				pop.dismiss();
			}
		};
		v.findViewById(R.id.imv_fr_name2).setOnClickListener(close);
		v.findViewById(R.id.sf_qita).setOnClickListener(close);
	}

	/** 修改被退回的申请：取 BackZiLiao 中本页的人员 */
	private void getData() {
		// The worker thread only builds the message; the form is filled in handler_get on the main
		// thread.
		new Thread() {
			public void run() {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("aid", aid);
				map.put("time", JIaMiUtils.time);
				map.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time + ""));
				Message msg = handler_get.obtainMessage();
				try {
					String result = NetUtils.sendByClientPost(HttpIp.BackZiLiao, map);
					JSONObject o = JSON.parseObject(result);
					if ("1".equals(o.getString("code"))) {
						JSONObject d = o.getJSONObject("data");
						// For supervisors, BackZiLiao returns an array, and only its first entry
						// is used. An empty array gives an empty object, so every field becomes ""
						// after fill.
						if (server.equals("supervisor")) {
							JSONArray a = d.getJSONArray("supervisors");
							d = a != null && a.size() > 0 ? a.getJSONObject(0) : new JSONObject();
						}
						msg.what = 0;
						msg.obj = d;
					} else {
						msg.what = 2;
						msg.obj = o.getString("msg");
					}
				} catch (Exception e) {
					// A failure becomes what 1, which handler_get ignores, leaving the form empty
					// and "<flag>_get" still 0 so a later entry tries again.
					msg.what = 1;
				}
				handler_get.sendMessage(msg);
			}
		}.start();
	}

	Handler handler_get = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				JSONObject d = (JSONObject) msg.obj;
				String[] k = { "name", "papers_type", "papers_num", "mobile", "email", "papers_img1", "papers_img2" };
				String[] v = new String[k.length];
				for (int i = 0; i < k.length; i++) {
					// Builds the key from the server prefix, for example "finance_name" or
					// "supervisor_papers_img1".
					v[i] = d.getString(server + "_" + k[i]);
				}
				fill(v);
				showServer(d);
				// Set only after a successful fill, so a failed request is retried on the next
				// entry.
				setFlag(flag + "_get", 1);
			} else if (msg.what == 2) {
				PromptManager.showToast(ShenQingStepActivity.this, (String) msg.obj);
			}
		}
	};

	/** 子类：BackZiLiao 中本页另有的字段 */
	protected void showServer(JSONObject d) {
	}

	/**
	 * 选择证件照：拍照或从相册选，都打开选择器（最多 1 张，请求码 2）
	 */
	public void ShowTIShipic() {
		View v = LayoutInflater.from(this).inflate(R.layout.pop_camera1, null);
		TextView tv_takephoto = (TextView) v.findViewById(R.id.tv_takephoto);
		TextView tv_choosepic = (TextView) v.findViewById(R.id.tv_choosepic);
		TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
		final PopupWindow pop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setFocusable(true);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.showAtLocation(btn_next, Gravity.CENTER, 0, 0);
		// Both options open the same selector with its camera tile enabled and a limit of one
		// image.
		OnClickListener pick = new OnClickListener() {
			public void onClick(View v) {
				pop.dismiss();
				Intent intent = new Intent(ShenQingStepActivity.this, MultiImageSelectorActivity.class);
				intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
				intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);
				intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, 1);
				startActivityForResult(intent, 2);
			}
		};
		tv_takephoto.setOnClickListener(pick);
		tv_choosepic.setOnClickListener(pick);
		tv_cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pop.dismiss();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result is ignored when the user cancels or when the selector returns no image.
		if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
			ArrayList<String> l = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
			if (l == null || l.isEmpty()) {
				return;
			}
			if (imv_pic == 1) {
				pic1_str = l.get(0);
				showpic(imv_zheng, iv_del, pic1_str);
			} else {
				pic2_str = l.get(0);
				showpic(imv_fan, iv_delfan, pic2_str);
			}
		}
	}
}
