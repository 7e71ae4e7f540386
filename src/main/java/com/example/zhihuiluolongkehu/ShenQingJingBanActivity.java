/*
 * Final step of the licence application, the agent ("commission"), reusing the shared person form.
 * Its next() submits instead of opening a page. It copies every saved step value from preferences
 * into one map, turns each image field into Base64 on a worker thread, and posts the map to
 * GSShenQing, or to GSShenQingBack when a returned application is being resubmitted. handler_save
 * then opens the success page or shows the server's message. The static helpers convert local
 * paths or http addresses into Base64 for that upload.
 */
package com.example.zhihuiluolongkehu;

import java.util.HashMap;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysara.share.HttpIp;
import com.cysara.share.Params;
import com.selnolin.utils.Bitmap2Base64;
import com.selnolin.utils.BitmapHelper;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.PromptManager;

/**
 * 营业执照办理申请：经办人（最后一步），提交整份申请（修改被退回的申请时重新提交）。
 * 另有两个各页面上传证件照用的静态方法，把图片转成 Base64 字符串。
 */
public class ShenQingJingBanActivity extends ShenQingStepActivity {

	/** 提交的参数名与存储的键 */
	private static final String[][] KEYS = { { "wordsize", "wordsize" }, { "industry", "industry" },
			{ "beixuan", "beixuan" }, { "company_address", "address" }, { "address_img", "address_img" },
			{ "operate_range", "range" }, { "register_capital", "capital" }, { "gd_num", "gd_gudong_num" },
			{ "gd_names", "gd_names_list" }, { "gd_zjtypes", "gd_zjtypes" }, { "gd_zjnums", "gd_zjnums" },
			{ "gd_mobiles", "gd_mobiles" }, { "gd_emails", "gd_emails" }, { "gd_moneys", "gd_moneys" },
			{ "gd_cztypes", "gd_cztypes" }, { "gd_contributive_times", "gd_times" }, { "gd_identitys", "gd_sfs" },
			{ "gd_edus", "education" }, { "gd_imgs1", "gd_imgs1" }, { "gd_imgs2", "gd_imgs2" },
			{ "legal_job", "legal_job" }, { "js_names", "js_names" }, { "js_zjtypes", "js_zjtypes" },
			{ "js_zjnums", "js_zjnums" }, { "js_mobiles", "js_mobiles" }, { "js_emails", "js_emails" },
			{ "js_imgs1", "js_imgs1" }, { "js_imgs2", "js_imgs2" } };
	/**
	 * Each role is joined with each PERSON suffix, for example "legal_name", and the result is
	 * both the preference key and the request name, giving 42 fields.
	 */
	private static final String[] ROLES = { "legal", "chairman", "leader", "finance", "linkman", "commission" };
	private static final String[] PERSON = { "name", "papers_type", "papers_num", "mobile", "email", "papers_img1",
			"papers_img2" };
	private ProgressDialog pd_save;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setUp(savedInstanceState, R.layout.activity_shen_qing_jing_ban, "经办人", "jb", "commission", Params.Chhoose_db == 1 ? Params.Index_db : -1,
				new String[] { "commission_name", "commission_papers_type", "commission_papers_num",
						"commission_mobile", "commission_email", "commission_papers_img1", "commission_papers_img2" },
				R.id.ec_jb_name, R.id.ec_jb_phone, R.id.ec_jb_phonereal, R.id.ec_jb_email, R.id.imv_jb_zheng,
				R.id.iv_jb_del, R.id.imv_jb_fan, R.id.iv_jb_delfan, R.id.btn_jb_next);
		// This must follow setUp, which binds btn_next.
		btn_next.setText("提交");
	}

	@Override
	protected void next() {
		pd_save = ProgressDialog.show(this, null, "正在提交...");
		// Read on the main thread and captured as finals for the worker.
		final String uid = getSharedPreferences("zhihui", 0).getString("id", "");
		// A non-empty submit_aid marks a resubmission: it selects the endpoint and is sent as
		// "aid".
		final String submit_aid = PreferencesUtils.getString(this, "submit_aid");
		final HashMap<String, Object> map = new HashMap<String, Object>();
		// k[0] is the request name and k[1] the preference key; for example, "company_address" is
		// filled from the stored "address".
		for (String[] k : KEYS) {
			map.put(k[0], PreferencesUtils.getString(this, k[1]));
		}
		for (String r : ROLES) {
			for (String k : PERSON) {
				map.put(r + "_" + k, PreferencesUtils.getString(this, r + "_" + k));
			}
		}
		new Thread() {
			public void run() {
				Message msg = handler_save.obtainMessage();
				try {
					// Iterates over a copy of the keys while the map values are replaced. Every
					// key containing "img", such as address_img, gd_imgs1 or legal_papers_img1, is
					// converted here, off the main thread, because the conversion decodes files or
					// downloads images.
					for (String k : map.keySet().toArray(new String[0])) {
						if (k.contains("img")) {
							map.put(k, toBase64((String) map.get(k)));
						}
					}
					// Added after the image pass, so these values are never converted.
					map.put("uid", uid);
					if (!TextUtils.isEmpty(submit_aid)) {
						map.put("aid", submit_aid);
					}
					map.put("time", JIaMiUtils.time);
					map.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time + ""));
					String result = NetUtils.sendByClientPost(TextUtils.isEmpty(submit_aid) ? HttpIp.GSShenQing
							: HttpIp.GSShenQingBack, map);
					// An unparseable reply or a missing result throws and becomes what 1, the
					// generic server-error toast.
					JSONObject o = JSON.parseObject(result);
					// Code "1" becomes what 0; any other code becomes what 2 with the server's msg
					// text.
					msg.what = "1".equals(o.getString("code")) ? 0 : 2;
					msg.obj = o.getString("msg");
				} catch (Exception e) {
					msg.what = 1;
				}
				handler_save.sendMessage(msg);
			}
		}.start();
	}

	/** ";" 分隔的图片（本地路径或 http 地址）逐个转成 Base64；""、"0" 原样 */
	private static String toBase64(String s) {
		// Converts each ";"-separated item in place and keeps empty items and "0". For example,
		// "a.jpg;0;" splits with limit -1 into three parts and becomes "<base64>;0;". A failed
		// download gives null, which is written as "".
		StringBuffer sb = new StringBuffer();
		String[] parts = s.split(";", -1);
		for (int i = 0; i < parts.length; i++) {
			String p = parts[i];
			if (!TextUtils.isEmpty(p) && !p.equals("0")) {
				p = p.startsWith("http") ? readStream(p) : bitmapToBase64(p);
			}
			// The separator goes before every part except the first, so the number of items is
			// kept.
			sb.append(i == 0 ? "" : ";").append(p == null ? "" : p);
		}
		return sb.toString();
	}

	Handler handler_save = new Handler() {
		public void handleMessage(Message msg) {
			// The null check allows the handler to run even if pd_save was never assigned.
			if (pd_save != null) {
				pd_save.dismiss();
			}
			if (msg.what == 0) {
				// Clearing submit_aid after success makes the next application a new one instead
				// of a resubmission.
				PreferencesUtils.putString(ShenQingJingBanActivity.this, "submit_aid", "");
				startActivity(new Intent(ShenQingJingBanActivity.this, ShenQingSuccessActivity.class));
			} else if (msg.what == 2) {
				PromptManager.showToast(ShenQingJingBanActivity.this, (String) msg.obj);
			} else {
				PromptManager.showToast(ShenQingJingBanActivity.this, "服务器异常，请稍后再提交");
			}
		}
	};

	/**
	 * 下载 http 地址的图片，压缩后转成 Base64 字符串，失败时为 null
	 */
	public static String readStream(String url) {
		// Delegates to CLSqJianHuMessActivity.readStream.
		return CLSqJianHuMessActivity.readStream(url);
	}

	/**
	 * 读取本地图片文件转成 Base64 字符串，读不出图片时为 ""
	 */
	public static String bitmapToBase64(String path) {
		// A path that cannot be decoded gives "" rather than null.
		Bitmap bitmap = BitmapHelper.getImage(path);
		if (bitmap == null) {
			return "";
		}
		return Bitmap2Base64.bitmapToBase64(bitmap);
	}
}
