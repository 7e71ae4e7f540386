/*
 * Shows the contact-person section of a filing and lets the user submit changes to it. When the
 * intent carries a non-empty "FromPer" extra, a returned record passed in the intent is shown
 * synchronously: old values in the text views and new values in visible editors. Otherwise the
 * record is fetched on a background thread and posted to handler_get. An editor's visibility marks
 * its field as being changed, and IsNull, savedata and getTiJiaoData must run in that order. They
 * check the input, store the contact values in preferences, encode the stored images in aboutPics
 * and post the whole filing, with the result sent to handler_save.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zendatix.domen.BeiAnMessM;
import com.zendatix.domen.BianGengMessM;
import com.zendatix.domen.PerGsBeiAnBackMessM;
import com.zendatix.domen.SaveYuYueM;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.nereo.multiimageselector.library.MultiImageSelectorActivity;

import uk.co.senab.photoview.demo.ImagePagerActivity;

/**
 * Both handlers are built during field initialisation, so they run their messages on the thread
 * that creates the activity. That lets the background threads in getData and getTiJiaoData change
 * the views only by sending messages.
 */
public class BALianLuoActivity extends BaseActivity {
	/**
	 * Back photo flag, as zheng_int is for the front: 1 once a back picture comes from returned
	 * data or the picker, 0 after it is deleted or reset. IsNull needs both flags at 1 before it
	 * accepts a photo change.
	 */
	private int fan_int;
	/**
	 * Front photo flag: 1 when the front slot holds a picture (returned data or a picked file), 0
	 * after deletion or a reset of the change panel.
	 */
	private int zheng_int;
	/**
	 * Which slot the next picker result fills: 1 for the front ImageView, 2 for the back. It is
	 * set by the slot click just before ShowTIShipic opens the picker.
	 */
	private int imv_pic;
	/**
	 * Front picture source: an http URL from returned data, a local file path from the picker, or
	 * "0" after it is cleared. savedata stores it under "bz_ll_image1" when the change panel is
	 * visible.
	 */
	private String pic1_str;
	/**
	 * Back picture source, with the same values as pic1_str; stored under "bz_ll_image2".
	 */
	private String pic2_str;
	private String pic1;
	private String pic2;

	private EditText ed_ball_name;
	private EditText ed_ball_zjnum;
	private EditText ed_ball_phone;
	private EditText ed_ball_email;

	private LinearLayout li_ball_name;
	private LinearLayout li_ball_zjnum;
	private LinearLayout li_ball_phone;
	private LinearLayout li_ball_email;

	private LinearLayout li_ball_changepic;
	private LinearLayout li_ball_change;
	private LinearLayout li_ball_tishi;

	private TextView tv_ball_name;
	private TextView tv_ball_zjtype;
	private TextView tv_ball_zjnum;
	private TextView tv_ball_phone;
	private TextView tv_ball_email;

	private ImageView imv_ball_showpiuzheng;
	private ImageView imv_ball_showpiufan;
	private ImageView imv_ball_changepiuzheng;
	private ImageView imv_ball_changepiufan;

	private ImageView iv_ball_delzheng;
	private ImageView iv_ball_delfan;

	private Button btn_ball_frnext;

	/**
	 * Filing id from the "aid" intent extra. It is sent with the detail request and, when there is
	 * no returned record, with the submit.
	 */
	private String aid;

	/**
	 * Parsed detail response written by the getData thread. showData and the preview clicks read
	 * it once handler_get has run.
	 */
	private BeiAnMessM BeiAnMessData;

	private SharedPreferences sp;
	private ImageLoader mImageLoader;

	private ProgressDialog pd_get;
	/**
	 * Every message first dismisses pd_get. what 0 fills the views from the fetched record, and
	 * what 2 toasts the server message. what 1, which is sent on an empty response or an
	 * exception, only dismisses the dialog.
	 */
	private Handler handler_get = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (pd_get.isShowing()) {
				pd_get.dismiss();
			}
			switch (msg.what) {
			case 0:
				showData();
				break;
			case 2:
				PromptManager.showToast(BALianLuoActivity.this, (String) msg.obj);
				break;
			}
		}
	};

	private ProgressDialog pd_save;
	/**
	 * Dismisses pd_save for every message. what 0 opens the success screen with "from" set to "6"
	 * and forwards the "FromPer" extra. what 2 toasts the "msg" field of the server response.
	 */
	private Handler handler_save = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (pd_save.isShowing()) {
				pd_save.dismiss();
			}
			switch (msg.what) {
			case 0:
				Intent i = new Intent(BALianLuoActivity.this, ShenQingSuccessActivity.class);
				i.putExtra("from", "6");
				i.putExtra("FromPer", getIntent().getStringExtra("FromPer"));
				startActivity(i);
				break;
			case 1:
				PromptManager.showToast(BALianLuoActivity.this, (String) msg.obj);
				break;
			case 2:
				PromptManager.showToast(BALianLuoActivity.this, (String) msg.obj);
				break;
			}
		}
	};
	/**
	 * Encoded images for every role, filled by aboutPics on the submit thread and placed in the
	 * submit parameters. They start empty, so a role with no stored image sends "".
	 */
	private String bz_zds_image1 = "";
	private String bz_zds_image2 = "";
	private String bz_js_image1 = "";
	private String bz_js_image2 = "";
	private String bz_jl_image1 = "";
	private String bz_jl_image2 = "";
	private String bz_cw_image1 = "";
	private String bz_cw_image2 = "";
	private String bz_ll_image1 = "";
	private String bz_ll_image2 = "";
	private String sf_str;
	private String name_str;
	private String email_str;
	private String mobeil_str;
	private PerGsBeiAnBackMessM PerGsBeiAnBackMessData;
	private PerGsBeiAnBackMessM.PerGsBeiAnBackMessData info_back;
	private BeiAnMessM.BeiAnMessData info;
	private SaveYuYueM SaveYuYueData;
	private String bggd_imgs1;
	private String bggd_imgs2;
	private String bg_legal_papers_img1;
	private String bg_legal_papers_img2;
	private List<BianGengMessM.BiangengMessData.GuDongList> info_gd;
	private String idcard_mess;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_balian_luo);
		changTitle("备案");
		AddActivity(this);
		back();
		sp = getSharedPreferences("zhihui", Context.MODE_PRIVATE);
		aid = getIntent().getStringExtra("aid");
		init();
		if (!TextUtils.isEmpty(getIntent().getStringExtra("FromPer"))) {
			// In this branch pd_get is created only so that ShowBackData can dismiss it at its
			// end. The data is already in the intent and no request is made.
			PerGsBeiAnBackMessData = (PerGsBeiAnBackMessM) getIntent().getSerializableExtra("PerGsBeiAnBackMessData");
			pd_get = new ProgressDialog(this);
			pd_get.setMessage("获取数据中...");
			pd_get.setCanceledOnTouchOutside(false);// 设置是否可以通过点击外部取消
			pd_get.show();
			ShowBackData();
		} else {
			getData();
		}

	}

	/**
	 * Binds the views and creates the image loader. Clicks do not go through listeners here; they
	 * arrive through doClick.
	 */
	public void init() {
		mImageLoader = new ImageLoader(this);

		tv_ball_name = (TextView) findViewById(R.id.tv_ball_name);
		ed_ball_name = (EditText) findViewById(R.id.ed_ball_name);
		li_ball_name = (LinearLayout) findViewById(R.id.li_ball_name);
		
		tv_ball_zjtype = (TextView) findViewById(R.id.tv_ball_zjtype);
		
		tv_ball_zjnum = (TextView) findViewById(R.id.tv_ball_zjnum);
		li_ball_zjnum = (LinearLayout) findViewById(R.id.li_ball_zjnum);
		ed_ball_zjnum = (EditText) findViewById(R.id.ed_ball_zjnum);
		
		tv_ball_phone = (TextView) findViewById(R.id.tv_ball_phone);
		ed_ball_phone = (EditText) findViewById(R.id.ed_ball_phone);
		li_ball_phone = (LinearLayout) findViewById(R.id.li_ball_phone);
		
		tv_ball_email = (TextView) findViewById(R.id.tv_ball_email);
		ed_ball_email = (EditText) findViewById(R.id.ed_ball_email);
		li_ball_email = (LinearLayout) findViewById(R.id.li_ball_email);

		imv_ball_showpiuzheng = (ImageView) findViewById(R.id.imv_ball_showpiuzheng);
		imv_ball_showpiufan = (ImageView) findViewById(R.id.imv_ball_showpiufan);
		li_ball_changepic = (LinearLayout) findViewById(R.id.li_ball_changepic);
		li_ball_change = (LinearLayout) findViewById(R.id.li_ball_change);
		imv_ball_changepiuzheng = (ImageView) findViewById(R.id.imv_ball_changepiuzheng);
		imv_ball_changepiufan = (ImageView) findViewById(R.id.imv_ball_changepiufan);
		iv_ball_delzheng = (ImageView) findViewById(R.id.iv_ball_delzheng);
		iv_ball_delfan = (ImageView) findViewById(R.id.iv_ball_delfan);
		li_ball_tishi = (LinearLayout) findViewById(R.id.li_ball_tishi);
		btn_ball_frnext = (Button) findViewById(R.id.btn_ball_frnext);

		

	}

	/**
	 * Posts aid, the saved user id, JIaMiUtils.time and a token from JIaMiUtils.encrypt32 of that
	 * time to HttpIp.BeiAnXQ. The JSON reply is parsed with Gson. Code "1" sends message 0, any
	 * other code sends 2 with the server message, and an empty reply or any exception sends 1.
	 */
	public void getData() {
		pd_get = new ProgressDialog(this);
		pd_get.setMessage("获取数据中...");
		pd_get.setCanceledOnTouchOutside(false);// 设置是否可以通过点击外部取消
		pd_get.show();
		new Thread() {

			@Override
			public void run() {
				try {
					HashMap<String, Object> params = new HashMap<>();
					params.put("aid", aid);
					params.put("uid", sp.getString("id", ""));
					params.put("time", JIaMiUtils.time);
					params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time + ""));
					String jsonStr = NetUtils.sendByClientPost(HttpIp.BeiAnXQ, params);
					if (TextUtils.isEmpty(jsonStr)) {
						handler_get.sendEmptyMessage(1);
					} else {
						Gson gson = new Gson();
						BeiAnMessData = gson.fromJson(jsonStr, BeiAnMessM.class);
						if (BeiAnMessData.getCode().equals("1")) {
							handler_get.sendEmptyMessage(0);
						} else {
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = BeiAnMessData.getMsg();
							handler_get.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					handler_get.sendEmptyMessage(1);
				}
			}
		}.start();
	}

	/**
	 * Runs on the main thread through handler_get. The ID type is always shown as "身份证", and an
	 * empty mobile or email shows Params.noString instead. Images load only when their URL is
	 * non-empty. Any exception, for example a null data block, is swallowed and leaves the views
	 * partly filled.
	 */
	private void showData() {
		try {
			info = BeiAnMessData.getData();
			tv_ball_name.setText(info.getLinkman_name());
			tv_ball_zjtype.setText("身份证");
			tv_ball_zjnum.setText(info.getLinkman_papers_num());
			
			if(!TextUtils.isEmpty(info.getLinkman_mobile())) {
			tv_ball_phone.setText(info.getLinkman_mobile());
			}else {
				tv_ball_phone.setText(Params.noString);
			}
			if(!TextUtils.isEmpty(info.getLinkman_email())) {
			tv_ball_email.setText(info.getLinkman_email());
			}else {
				tv_ball_email.setText(Params.noString);
			}
			if (!TextUtils.isEmpty(info.getLinkman_papers_img1())) {
				mImageLoader.DisplayImage(info.getLinkman_papers_img1(), imv_ball_showpiuzheng, false);
			}
			if (!TextUtils.isEmpty(info.getLinkman_papers_img2())) {
				mImageLoader.DisplayImage(info.getLinkman_papers_img2(), imv_ball_showpiufan, false);
			}

		} catch (Exception e) {
		}
	}
	/**
	 * An empty value or "0" counts as absent here. A "_old" value replaces the text-view content,
	 * and a new value makes its editor visible with that text. For example, a returned record with
	 * linkman_mobile "0" leaves ed_ball_phone hidden, so IsNull and savedata treat the phone as
	 * unchanged.
	 */
	public void ShowBackData() {
		info_back = PerGsBeiAnBackMessData.getData();
		if (!TextUtils.isEmpty(info_back.getLinkman_name_old())&&!"0".equals(info_back.getLinkman_name_old())) {
			tv_ball_name.setText(info_back.getLinkman_name_old());
		}
		if (!TextUtils.isEmpty(info_back.getLinkman_name())&&!"0".equals(info_back.getLinkman_name())) {
			ed_ball_name.setVisibility(View.VISIBLE);
			ed_ball_name.setText(info_back.getLinkman_name());
		}
		if (!TextUtils.isEmpty(info_back.getLinkman_papers_num_old())&&!"0".equals(info_back.getLinkman_papers_num_old())) {
			tv_ball_zjnum.setText(info_back.getLinkman_papers_num_old());
		}
		if (!TextUtils.isEmpty(info_back.getLinkman_papers_num())&&!"0".equals(info_back.getLinkman_papers_num())) {
			ed_ball_zjnum.setVisibility(View.VISIBLE);
			ed_ball_zjnum.setText(info_back.getLinkman_papers_num());
		}
		if (!TextUtils.isEmpty(info_back.getLinkman_mobile_old())&&!"0".equals(info_back.getLinkman_mobile_old())) {
			tv_ball_phone.setText(info_back.getLinkman_mobile_old());
		}
		if (!TextUtils.isEmpty(info_back.getLinkman_mobile())&&!"0".equals(info_back.getLinkman_mobile())) {
			ed_ball_phone.setVisibility(View.VISIBLE);
			ed_ball_phone.setText(info_back.getLinkman_mobile());
		}
		if (!TextUtils.isEmpty(info_back.getLinkman_email_old())&&!"0".equals(info_back.getLinkman_email_old())) {
			tv_ball_email.setText(info_back.getLinkman_email_old());
		}
		if (!TextUtils.isEmpty(info_back.getLinkman_email())&&!"0".equals(info_back.getLinkman_email())) {
			ed_ball_email.setVisibility(View.VISIBLE);
			ed_ball_email.setText(info_back.getLinkman_email());
		}
		if (!TextUtils.isEmpty(info_back.getLinkman_papers_img1_old())) {
			mImageLoader.DisplayImage(info_back.getLinkman_papers_img1_old(), imv_ball_showpiuzheng, false);
		}
		if (!TextUtils.isEmpty(info_back.getLinkman_papers_img2_old())) {
			mImageLoader.DisplayImage(info_back.getLinkman_papers_img2_old(), imv_ball_showpiufan, false);
		}
		
		if (!TextUtils.isEmpty(info_back.getLinkman_papers_img1())) {
			// 显示可以删除的ImageView
			iv_ball_delzheng.setVisibility(View.VISIBLE);
			// 显示更换图片的布局
			li_ball_change.setVisibility(View.VISIBLE);
			zheng_int = 1;
			pic1_str = info_back.getLinkman_papers_img1();
			mImageLoader.DisplayImage(info_back.getLinkman_papers_img1(), imv_ball_changepiuzheng, false);
		}
		if (!TextUtils.isEmpty(info_back.getLinkman_papers_img2())) {
			iv_ball_delfan.setVisibility(View.VISIBLE);
			li_ball_change.setVisibility(View.VISIBLE);
			fan_int = 1;
			pic2_str = info_back.getLinkman_papers_img2();
			mImageLoader.DisplayImage(info_back.getLinkman_papers_img2(), imv_ball_changepiufan, false);
		}
		// pd_get was shown in onCreate for this path, so it is dismissed here once the synchronous
		// fill is done.
		if (pd_get.isShowing()) {
			pd_get.dismiss();
		}
	}

	/**
	 * Receives clicks for the views named below; anything else is ignored.
	 */
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.li_ball_name:
			// Each row click clears its editor before toggling it. A hidden editor therefore
			// carries no leftover text, and reopening it starts empty.
			ed_ball_name.setText("");
			if (ed_ball_name.getVisibility() == View.VISIBLE) {
				ed_ball_name.setVisibility(View.GONE);
			} else {
				ed_ball_name.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.li_ball_zjnum:
			ed_ball_zjnum.setText("");
			if (ed_ball_zjnum.getVisibility() == View.VISIBLE) {
				ed_ball_zjnum.setVisibility(View.GONE);
			} else {
				ed_ball_zjnum.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.li_ball_phone:
			ed_ball_phone.setText("");
			if (ed_ball_phone.getVisibility() == View.VISIBLE) {
				ed_ball_phone.setVisibility(View.GONE);
			} else {
				ed_ball_phone.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.li_ball_email:
			ed_ball_email.setText("");
			if (ed_ball_email.getVisibility() == View.VISIBLE) {
				ed_ball_email.setVisibility(View.GONE);
			} else {
				ed_ball_email.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.imv_ball_showpiuzheng:
			// A preview opens for whichever source holds a front image. With a fetched record that
			// is its linkman_papers_img1; with a returned record it is the old front image.
			if (BeiAnMessData != null && BeiAnMessData.getData() != null && !TextUtils.isEmpty(BeiAnMessData.getData().getLinkman_papers_img1())) {
				yulanpic(BeiAnMessData.getData().getLinkman_papers_img1());
			}
			if (PerGsBeiAnBackMessData != null
					&& !TextUtils.isEmpty(PerGsBeiAnBackMessData.getData().getLinkman_papers_img1_old())) {
				yulanpic(PerGsBeiAnBackMessData.getData().getLinkman_papers_img1_old());
			}
			break;
		case R.id.imv_ball_showpiufan:
			if (BeiAnMessData != null && BeiAnMessData.getData() != null && !TextUtils.isEmpty(BeiAnMessData.getData().getLinkman_papers_img2())) {
				yulanpic(BeiAnMessData.getData().getLinkman_papers_img2());
			}
			if (PerGsBeiAnBackMessData != null
					&& !TextUtils.isEmpty(PerGsBeiAnBackMessData.getData().getLinkman_papers_img2_old())) {
				yulanpic(PerGsBeiAnBackMessData.getData().getLinkman_papers_img2_old());
			}
			break;
		case R.id.li_ball_changepic:
			// Resetting the change panel clears both slots to the upload placeholder, zeroes both
			// flags and sets both paths to "0". It then toggles the panel and the hint together,
			// so closing the panel drops any picked photos.
			zheng_int = 0;
			pic1_str = "0";
			imv_ball_changepiuzheng.setBackgroundResource(R.drawable.shangchuan);
			imv_ball_changepiuzheng.setImageBitmap(null);
			imv_ball_changepiufan.setImageBitmap(null);
			iv_ball_delzheng.setVisibility(View.GONE);

			fan_int = 0;
			pic2_str = "0";
			imv_ball_changepiufan.setBackgroundResource(R.drawable.shangchuan);
			iv_ball_delfan.setVisibility(View.GONE);

			if (li_ball_change.getVisibility() == View.VISIBLE) {
				li_ball_change.setVisibility(View.GONE);
				li_ball_tishi.setVisibility(View.GONE);
			} else {
				li_ball_change.setVisibility(View.VISIBLE);
				li_ball_tishi.setVisibility(View.VISIBLE);
			}
			break;

		case R.id.imv_ball_changepiuzheng:
			// Chooses between preview and picker. Without a returned record, an empty or "0" path
			// opens the picker and any other path is previewed. With one, a filled slot previews
			// the picked path, or the returned front URL when the path is "0" or empty, and an
			// empty slot opens the picker.
			imv_pic = 1;
			// 没有返回信息时
			if (PerGsBeiAnBackMessData == null) {
				// 判断有没有选择图片
				if (TextUtils.isEmpty(pic1_str) || "0".equals(pic1_str)) {
					// 没有选择则可以选择图片
					ShowTIShipic();
				} else {
					// 有选择则显示图片
					yulanpic(pic1_str);
				}
			} else {
				// zheng_int 1 with a "0" path can only come from a returned record whose path was
				// not replaced, so the returned URL is shown.
				if (zheng_int == 1) {
					// 判断有选择图片没
					if (TextUtils.isEmpty(pic1_str) || "0".equals(pic1_str)) {
						// 有返回信息则显示
						yulanpic(PerGsBeiAnBackMessData.getData().getLinkman_papers_img1());

					} else {
						if (!TextUtils.isEmpty(pic1_str) && !"0".equals(pic1_str)) {
							yulanpic(pic1_str);
						}
					}
				} else {
					ShowTIShipic();
				}
			}
			break;
		case R.id.iv_ball_delzheng:
			// Deleting keeps the panel open but zeroes the flag. IsNull therefore rejects the
			// submit until a new front image is picked.
			zheng_int = 0;
			pic1_str = "0";
			imv_ball_changepiuzheng.setImageBitmap(null);
			imv_ball_changepiuzheng.setBackgroundResource(R.drawable.shangchuan);
			iv_ball_delzheng.setVisibility(View.GONE);
			break;
		case R.id.imv_ball_changepiufan:
			// Same decision as the front slot, but for the back slot: pic2_str, fan_int and
			// linkman_papers_img2.
			imv_pic = 2;
			if (PerGsBeiAnBackMessData == null) {
				// 判断有没有选择图片
				if (TextUtils.isEmpty(pic2_str) || "0".equals(pic2_str)) {
					ShowTIShipic();
				} else {
					yulanpic(pic2_str);
				}
			} else {
				if (fan_int == 1) {
					if (TextUtils.isEmpty(pic2_str) || "0".equals(pic2_str)) {
						yulanpic(PerGsBeiAnBackMessData.getData().getLinkman_papers_img2());
					} else {
						if (!TextUtils.isEmpty(pic2_str) && !"0".equals(pic2_str)) {
							yulanpic(pic2_str);
						}
					}
				} else {
					ShowTIShipic();
				}
			}
			break;
		case R.id.iv_ball_delfan:
			fan_int = 0;
			pic2_str = "0";
			imv_ball_changepiufan.setImageBitmap(null);
			imv_ball_changepiufan.setBackgroundResource(R.drawable.shangchuan);
			iv_ball_delfan.setVisibility(View.GONE);
			break;
		case R.id.btn_ball_frnext:// 提交数据
			IsNull();
			break;
		}
	}

	/**
	 * Checks run in a fixed order and stop at the first failure with a toast. Only visible editors
	 * are checked, which means only fields marked for change. When every check passes, savedata is
	 * called.
	 */
	public void IsNull() {
		if (ed_ball_name.getVisibility() == View.VISIBLE) {
			if (TextUtils.isEmpty(ed_ball_name.getText().toString())) {
				PromptManager.showToast(BALianLuoActivity.this, "请输入您要变更的联络人姓名！");
				return;
			}
		} 
		
		if (ed_ball_name.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(ed_ball_name.getText().toString())) {
			// Tools.ishanzi decides whether the name is accepted, which is taken here as Chinese
			// characters only, matching the toast.
			if (!Tools.ishanzi(ed_ball_name.getText().toString())) {
				PromptManager.showToast(BALianLuoActivity.this, "请输入汉字姓名！");
				return;
			}
		}
		
		if (ed_ball_zjnum.getVisibility() == View.VISIBLE) {
			if (TextUtils.isEmpty(ed_ball_zjnum.getText().toString())) {
				PromptManager.showToast(BALianLuoActivity.this, "请输入您要变更的证件号码！");
				return;
			}
		} 
		
		try {
			if (ed_ball_zjnum.getVisibility() == View.VISIBLE) {
				// IDCardValidate returns an empty string for an accepted number and otherwise a
				// message, which is shown as the toast. A ParseException is only printed, and the
				// checks then go on as if the number passed.
				idcard_mess = ExcelCreateUserAction.IDCardValidate(ed_ball_zjnum.getText().toString());
				if (!TextUtils.isEmpty(idcard_mess)) {
					Toast.makeText(this, ExcelCreateUserAction.IDCardValidate(ed_ball_zjnum.getText().toString()),
							Toast.LENGTH_SHORT).show();
					return;
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		if (ed_ball_phone.getVisibility() == View.VISIBLE) {
			if (TextUtils.isEmpty(ed_ball_phone.getText().toString())) {
				PromptManager.showToast(BALianLuoActivity.this, "请输入您要变更的联系电话！");
				return;
			}
		} 
		
		if (ed_ball_phone.getVisibility() == View.VISIBLE) {
			if (!Tools.isMobileNO(ed_ball_phone.getText().toString())) {
				PromptManager.showToast(BALianLuoActivity.this, "电话格式不正确！");
				return;
			}
		}
		
		if (ed_ball_email.getVisibility() == View.VISIBLE) {
			if (TextUtils.isEmpty(ed_ball_email.getText().toString())) {
				PromptManager.showToast(BALianLuoActivity.this, "请输入您要变更的电子邮箱！");
				return;
			}
		} 
		
		if (ed_ball_email.getVisibility() == View.VISIBLE) {
			if (!Tools.isEmail(ed_ball_email.getText().toString())) {
				PromptManager.showToast(BALianLuoActivity.this, "邮箱格式不正确！");
				return;
			}
		}
		
		// While the photo-change panel is open, both slots must be filled. For example, a front
		// photo picked and the back deleted gives fan_int 0, so the submit stops here.
		if (li_ball_change.getVisibility() == View.VISIBLE) {
			if (zheng_int == 0 || fan_int == 0) {
				PromptManager.showToast(BALianLuoActivity.this, "请输入您要变更的证件照！");
				return;
			}
		}
		
		
		// Name and ID number must change together with both photos. With only the name editor
		// open, the ID editor is hidden and was cleared by its toggle. Its text is therefore
		// empty, and the submit stops with the ID-number toast even though the name is valid.
		if (ed_ball_name.getVisibility() == View.VISIBLE) {
			if (!TextUtils.isEmpty(ed_ball_zjnum.getText().toString())) {
				if (zheng_int == 0 || fan_int == 0) {
					PromptManager.showToast(BALianLuoActivity.this, "请选择您要变更的证件照！");
					return;
				}
			} else {
				PromptManager.showToast(BALianLuoActivity.this, "请输入您要变更的证件号码！");
				return;
			}
		}

		// This is the mirror of the check above: an open ID editor needs a non-empty name and both
		// photos.
		if (ed_ball_zjnum.getVisibility() == View.VISIBLE) {
			if (!TextUtils.isEmpty(ed_ball_name.getText().toString())) {
				if (zheng_int == 0 || fan_int == 0) {
					PromptManager.showToast(BALianLuoActivity.this, "请输入您要变更的证件照！");
					return;
				}
			} else {
				PromptManager.showToast(BALianLuoActivity.this, "请输入您要变更的联络人姓名！");
				return;
			}
		}

		savedata();

	}
	
	public void IsCard(EditText ed) {
		
	}

	public void savedata() {
		// Each unchanged field, meaning a hidden editor, is stored as "", and a changed field
		// stores the editor text. The ID type key is always stored empty.
		if (ed_ball_name.getVisibility() == View.VISIBLE) {
			PreferencesUtils.putString(this, "bz_ll_name", ed_ball_name.getText().toString());
		} else {
			PreferencesUtils.putString(this, "bz_ll_name", "");
		}
		PreferencesUtils.putString(this, "bz_ll_zjtype", "");
		if (ed_ball_zjnum.getVisibility() == View.VISIBLE) {
			PreferencesUtils.putString(this, "bz_ll_zjnum", ed_ball_zjnum.getText().toString());
		} else {
			PreferencesUtils.putString(this, "bz_ll_zjnum", "");
		}
		if (ed_ball_phone.getVisibility() == View.VISIBLE) {
			PreferencesUtils.putString(this, "bz_ll_mobil", ed_ball_phone.getText().toString());
		} else {
			PreferencesUtils.putString(this, "bz_ll_mobil", "");
		}
		if (ed_ball_email.getVisibility() == View.VISIBLE) {
			PreferencesUtils.putString(this, "bz_ll_email", ed_ball_email.getText().toString());
		} else {
			PreferencesUtils.putString(this, "bz_ll_email", "");
		}

		// These checks only ran after IsNull passed. When the panel is visible, both flags are 1
		// and both paths are real URLs or file paths rather than "0".
		if (li_ball_change.getVisibility() == View.VISIBLE) {
			PreferencesUtils.putString(this, "bz_ll_image1", pic1_str);
			PreferencesUtils.putString(this, "bz_ll_image2", pic2_str);
		} else {
			PreferencesUtils.putString(this, "bz_ll_image1", "");
			PreferencesUtils.putString(this, "bz_ll_image2", "");
		}

		// The values must be in preferences before this call, because the submit thread reads them
		// back from there rather than from the views.
		getTiJiaoData();
	}

	/**
	 * The popup fills the screen, is centred on the submit button, and closes on an outside touch
	 * or Cancel. Both "take photo" and "choose picture" open the same selector with the camera
	 * button, a one-image limit and request code 2. The result lands in onActivityResult.
	 */
	public void ShowTIShipic() {
		final View v = LayoutInflater.from(this).inflate(R.layout.pop_camera1, null);
		TextView tv_takephoto = (TextView) v.findViewById(R.id.tv_takephoto);
		TextView tv_choosepic = (TextView) v.findViewById(R.id.tv_choosepic);
		TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
		final PopupWindow pop = new PopupWindow(v, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		pop.setFocusable(true);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.showAtLocation(btn_ball_frnext, Gravity.CENTER, 0, 0);

		tv_choosepic.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				int selectedMode = 1;
				Intent intent = new Intent(BALianLuoActivity.this, MultiImageSelectorActivity.class);
				intent.putExtra("show_camera", true);// 显示拍照按钮
				intent.putExtra("max_select_count", 1);// 设置照片上限为1
				intent.putExtra("select_count_mode", selectedMode);
				// onActivityResult clears mSelectPath after each pick, so this preselection is
				// normally empty.
				if (mSelectPath != null && mSelectPath.size() > 0) {
					intent.putExtra("default_list", mSelectPath);// 已选中的照片列表
				}
				startActivityForResult(intent, 2);
			}
		});

		tv_takephoto.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				int selectedMode = 1;
				Intent intent = new Intent(BALianLuoActivity.this, MultiImageSelectorActivity.class);
				intent.putExtra("show_camera", true);// 显示拍照按钮
				intent.putExtra("max_select_count", 1);// 设置照片上限为1
				intent.putExtra("select_count_mode", selectedMode);
				if (mSelectPath != null && mSelectPath.size() > 0) {
					intent.putExtra("default_list", mSelectPath);// 已选中的照片列表
				}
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

	/**
	 * Paths returned by the image selector. Only the first one is used, and the list is emptied
	 * right after.
	 */
	private ArrayList<String> mSelectPath = new ArrayList<String>();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 2 with RESULT_OK is handled. Any other result leaves both slots and
		// flags as they were.
		if (requestCode == 2) {
			if (resultCode == RESULT_OK) {
				mSelectPath = data.getStringArrayListExtra("select_result");
				StringBuilder sb = new StringBuilder();
				for (String p : mSelectPath) {
					sb.append(p);
					sb.append("\n");
				}
				String urlString = mSelectPath.get(0);
				// The rotation is read from the file before the bitmap is decoded, and the decoded
				// bitmap is then turned by that angle. A photo stored sideways therefore shows
				// upright in the slot.
				int degree = Tools.readPictureDegree(urlString);// 获取相片拍摄角度
				mSelectPath.clear();
				if (imv_pic == 1) {
					zheng_int = 1;
					Bitmap bitmap = BitmapHelper.getImage(urlString);
					bitmap = Tools.rotaingImageView(degree, bitmap);// 旋转到正确角度
					imv_ball_changepiuzheng.setImageBitmap(bitmap);
					iv_ball_delzheng.setVisibility(View.VISIBLE);
					pic1_str = urlString;
				}
				if (imv_pic == 2) {
					fan_int = 1;
					Bitmap bitmap = BitmapHelper.getImage(urlString);
					bitmap = Tools.rotaingImageView(degree, bitmap);// 旋转到正确角度
					imv_ball_changepiufan.setImageBitmap(bitmap);
					iv_ball_delfan.setVisibility(View.VISIBLE);
					pic2_str = urlString;
				}
			} else {
				mSelectPath.size();
			}

		}
	}

	public void yulanpic(String path) {
		if (path.contains("http://")) {

			String[] aStrings = { path };
			Intent intent1 = new Intent(BALianLuoActivity.this, ImagePagerActivity.class);
			intent1.putExtra("image_urls", aStrings);
			intent1.putExtra("image_index", 0);
			startActivity(intent1);

		} else {

			String[] aStrings = { "file://" + path };
			Intent intent1 = new Intent(BALianLuoActivity.this, ImagePagerActivity.class);
			intent1.putExtra("image_urls", aStrings);
			intent1.putExtra("image_index", 0);
			startActivity(intent1);
		}
	}

	/**
	 * The dialog can be dismissed neither by an outside touch nor by Back, so the user waits for
	 * handler_save. All image encoding and the network call run on this thread.
	 */
	public void getTiJiaoData() {
		pd_save = new ProgressDialog(this);
		pd_save.setMessage("获取数据中...");
		pd_save.setCanceledOnTouchOutside(false);// 设置是否可以通过点击外部取消
		pd_save.setCancelable(false);// 设置是否可以通过点击Back键取消
		pd_save.show();
		new Thread() {
			private String submit_aid;

			@Override
			public void run() {
				try {
					// aboutPics must run before the parameters are built, because it fills the
					// bz_*_image fields that are placed in the map below.
					aboutPics();
					HashMap<String, Object> params = new HashMap<>();
					// With a returned record, its own id is sent as "bid" together with its aid,
					// in place of the intent's aid.
					if (PerGsBeiAnBackMessData != null) {
						params.put("bid", PerGsBeiAnBackMessData.getData().getId());
						params.put("aid", PerGsBeiAnBackMessData.getData().getAid());
					} else {
						params.put("aid", aid);
					}
					params.put("uid", sp.getString("id", ""));

					// Chairman, supervisor, leader and finance values are read back from the same
					// preferences store under their own keys. This activity writes only the
					// bz_ll_* keys, so the other roles go out with whatever those keys already
					// hold.
					params.put("chairman_name", PreferencesUtils.getString(BALianLuoActivity.this, "bz_zds_name"));
					params.put("chairman_papers_type",
							PreferencesUtils.getString(BALianLuoActivity.this, "bz_zds_zjtype"));
					params.put("chairman_papers_num", PreferencesUtils.getString(BALianLuoActivity.this, "bz_zds_zjnum"));
					params.put("chairman_mobile", PreferencesUtils.getString(BALianLuoActivity.this, "bz_zds_mobil"));
					params.put("chairman_email", PreferencesUtils.getString(BALianLuoActivity.this, "bz_zds_email"));

					params.put("supervisor_name", PreferencesUtils.getString(BALianLuoActivity.this, "bz_js_name"));
					params.put("supervisor_papers_type",
							PreferencesUtils.getString(BALianLuoActivity.this, "bz_js_zjtype"));
					params.put("supervisor_papers_num", PreferencesUtils.getString(BALianLuoActivity.this, "bz_js_zjnum"));
					params.put("supervisor_mobile", PreferencesUtils.getString(BALianLuoActivity.this, "bz_js_mobil"));
					params.put("supervisor_email", PreferencesUtils.getString(BALianLuoActivity.this, "bz_js_email"));

					params.put("leader_name", PreferencesUtils.getString(BALianLuoActivity.this, "bz_jl_name"));
					params.put("leader_papers_type", PreferencesUtils.getString(BALianLuoActivity.this, "bz_jl_zjtype"));
					params.put("leader_papers_num", PreferencesUtils.getString(BALianLuoActivity.this, "bz_jl_zjnum"));
					params.put("leader_mobile", PreferencesUtils.getString(BALianLuoActivity.this, "bz_jl_mobil"));
					params.put("leader_email", PreferencesUtils.getString(BALianLuoActivity.this, "bz_jl_email"));

					params.put("finance_name", PreferencesUtils.getString(BALianLuoActivity.this, "bz_cw_name"));
					params.put("finance_papers_type", PreferencesUtils.getString(BALianLuoActivity.this, "bz_cw_zjtype"));
					params.put("finance_papers_num", PreferencesUtils.getString(BALianLuoActivity.this, "bz_cw_zjnum"));
					params.put("finance_mobile", PreferencesUtils.getString(BALianLuoActivity.this, "bz_cw_mobil"));
					params.put("finance_email", PreferencesUtils.getString(BALianLuoActivity.this, "bz_cw_email"));

					params.put("linkman_name", PreferencesUtils.getString(BALianLuoActivity.this, "bz_ll_name"));
					params.put("linkman_papers_type",
							PreferencesUtils.getString(BALianLuoActivity.this, "bz_ll_zjtype"));
					params.put("linkman_papers_num", PreferencesUtils.getString(BALianLuoActivity.this, "bz_ll_zjnum"));
					params.put("linkman_mobile", PreferencesUtils.getString(BALianLuoActivity.this, "bz_ll_mobil"));
					params.put("linkman_email", PreferencesUtils.getString(BALianLuoActivity.this, "bz_ll_email"));

					params.put("chairman_papers_img1", bz_zds_image1);
					params.put("chairman_papers_img2", bz_zds_image2);

					params.put("supervisor_papers_img1", bz_js_image1);
					params.put("supervisor_papers_img2", bz_js_image2);

					params.put("leader_papers_img1", bz_jl_image1);
					params.put("leader_papers_img2", bz_jl_image2);

					params.put("finance_papers_img1", bz_cw_image1);
					params.put("finance_papers_img2", bz_cw_image2);

					params.put("linkman_papers_img1", bz_ll_image1);
					params.put("linkman_papers_img2", bz_ll_image2);

					params.put("time", JIaMiUtils.time);
					params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time + ""));
					// The reply is parsed with fastjson. Code "1" sends 0, any other code sends 2
					// with the "msg" field, and an empty reply or any exception, including a
					// failed image read, sends 1.
					String jsonStr = NetUtils.sendByClientPost(HttpIp.GSbeiAnTiJiao, params);

					if (TextUtils.isEmpty(jsonStr)) {
						handler_save.sendEmptyMessage(1);
					} else {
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
					handler_save.sendEmptyMessage(1);
				}
			}
		}.start();
	}

	public void aboutPics() {
		if (!TextUtils.isEmpty(PreferencesUtils.getString(BALianLuoActivity.this, "bz_zds_image1"))) {
			if (PreferencesUtils.getString(BALianLuoActivity.this, "bz_zds_image1").startsWith("http://")) {
				bz_zds_image1 = ShenQingJingBanActivity.readStream(
						PreferencesUtils.getString(BALianLuoActivity.this, "bz_zds_image1"));
			} else {
				bz_zds_image1 = ShenQingJingBanActivity.bitmapToBase64(
						PreferencesUtils.getString(BALianLuoActivity.this, "bz_zds_image1"));
			}
		}

		if (!TextUtils.isEmpty(PreferencesUtils.getString(BALianLuoActivity.this, "bz_zds_image2"))) {
			if (PreferencesUtils.getString(BALianLuoActivity.this, "bz_zds_image2").startsWith("http://")) {
				bz_zds_image2 = ShenQingJingBanActivity.readStream(
						PreferencesUtils.getString(BALianLuoActivity.this, "bz_zds_image2"));

			} else {
				bz_zds_image2 = ShenQingJingBanActivity.bitmapToBase64(
						PreferencesUtils.getString(BALianLuoActivity.this, "bz_zds_image2"));
			}
		}

		if (!TextUtils.isEmpty(PreferencesUtils.getString(BALianLuoActivity.this, "bz_js_image1"))) {
			if (PreferencesUtils.getString(BALianLuoActivity.this, "bz_js_image1").startsWith("http://")) {
				bz_js_image1 = ShenQingJingBanActivity.readStream(
						PreferencesUtils.getString(BALianLuoActivity.this, "bz_js_image1"));
			} else {
				bz_js_image1 = ShenQingJingBanActivity.bitmapToBase64(
						PreferencesUtils.getString(BALianLuoActivity.this, "bz_js_image1"));
			}
		}

		if (!TextUtils.isEmpty(PreferencesUtils.getString(BALianLuoActivity.this, "bz_js_image2"))) {
			if (PreferencesUtils.getString(BALianLuoActivity.this, "bz_js_image2").startsWith("http://")) {
				bz_js_image2 = ShenQingJingBanActivity.readStream(
						PreferencesUtils.getString(BALianLuoActivity.this, "bz_js_image2"));
			} else {
				bz_js_image2 = ShenQingJingBanActivity.bitmapToBase64(
						PreferencesUtils.getString(BALianLuoActivity.this, "bz_js_image2"));
			}
		}

		if (!TextUtils.isEmpty(PreferencesUtils.getString(BALianLuoActivity.this, "bz_jl_image1"))) {
			if (PreferencesUtils.getString(BALianLuoActivity.this, "bz_jl_image1").startsWith("http://")) {
				bz_jl_image1 = ShenQingJingBanActivity.readStream(
						PreferencesUtils.getString(BALianLuoActivity.this, "bz_jl_image1"));
			} else {
				bz_jl_image1 = ShenQingJingBanActivity.bitmapToBase64(
						PreferencesUtils.getString(BALianLuoActivity.this, "bz_jl_image1"));
			}
		}

		if (!TextUtils.isEmpty(PreferencesUtils.getString(BALianLuoActivity.this, "bz_jl_image2"))) {
			if (PreferencesUtils.getString(BALianLuoActivity.this, "bz_jl_image2").startsWith("http://")) {
				bz_jl_image2 = ShenQingJingBanActivity.readStream(
						PreferencesUtils.getString(BALianLuoActivity.this, "bz_jl_image2"));
			} else {
				bz_jl_image2 = ShenQingJingBanActivity.bitmapToBase64(
						PreferencesUtils.getString(BALianLuoActivity.this, "bz_jl_image2"));
			}
		}

		if (!TextUtils.isEmpty(PreferencesUtils.getString(BALianLuoActivity.this, "bz_cw_image1"))) {
			if (PreferencesUtils.getString(BALianLuoActivity.this, "bz_cw_image1").startsWith("http://")) {
				bz_cw_image1 = ShenQingJingBanActivity.readStream(
						PreferencesUtils.getString(BALianLuoActivity.this, "bz_cw_image1"));
			} else {
				bz_cw_image1 = ShenQingJingBanActivity.bitmapToBase64(
						PreferencesUtils.getString(BALianLuoActivity.this, "bz_cw_image1"));
			}
		}

		if (!TextUtils.isEmpty(PreferencesUtils.getString(BALianLuoActivity.this, "bz_cw_image2"))) {
			if (PreferencesUtils.getString(BALianLuoActivity.this, "bz_cw_image2").startsWith("http://")) {
				bz_cw_image2 = ShenQingJingBanActivity.readStream(
						PreferencesUtils.getString(BALianLuoActivity.this, "bz_cw_image2"));
			} else {
				bz_cw_image2 = ShenQingJingBanActivity.bitmapToBase64(
						PreferencesUtils.getString(BALianLuoActivity.this, "bz_cw_image2"));
			}
		}

		// The contact images are cleared first, so a second submit from this activity with
		// unchanged photos, stored as "", sends "" and not the previous encoding.
		bz_ll_image1 = "";
		bz_ll_image2 = "";
		if (!TextUtils.isEmpty(PreferencesUtils.getString(BALianLuoActivity.this, "bz_ll_image1"))) {
			if (PreferencesUtils.getString(BALianLuoActivity.this, "bz_ll_image1").startsWith("http://")) {
				bz_ll_image1 = ShenQingJingBanActivity.readStream(
						PreferencesUtils.getString(BALianLuoActivity.this, "bz_ll_image1"));
			} else {
				bz_ll_image1 = ShenQingJingBanActivity.bitmapToBase64(
						PreferencesUtils.getString(BALianLuoActivity.this, "bz_ll_image1"));
			}
		}
		if (!TextUtils.isEmpty(PreferencesUtils.getString(BALianLuoActivity.this, "bz_ll_image2"))) {
			if (PreferencesUtils.getString(BALianLuoActivity.this, "bz_ll_image2").startsWith("http://")) {
				bz_ll_image2 = ShenQingJingBanActivity.readStream(
						PreferencesUtils.getString(BALianLuoActivity.this, "bz_ll_image2"));
			} else {
				bz_ll_image2 = ShenQingJingBanActivity.bitmapToBase64(
						PreferencesUtils.getString(BALianLuoActivity.this, "bz_ll_image2"));
			}
		}
	}

}
