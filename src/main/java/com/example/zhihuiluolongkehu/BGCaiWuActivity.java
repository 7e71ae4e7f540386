/*
 * Collects and edits a company's finance officer details as one step of a change form: name, ID
 * number, mobile, email and two ID-card images. On start the fields are filled either from a
 * server request, when the "FromPer" extra is present, or from values saved earlier in
 * preferences. Tapping an empty image slot opens a chooser popup that starts
 * MultiImageSelectorActivity with request code 2, and onActivityResult puts the picked picture
 * into the slot recorded in imv_pic. The next button validates the fields, saves them to
 * preferences and opens BGLianLuoActivity, passing the incoming extras on.
 */
package com.example.zhihuiluolongkehu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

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
import com.zendatix.domen.PerGSBianGengBackM;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.nereo.multiimageselector.library.MultiImageSelectorActivity;

import uk.co.senab.photoview.demo.ImagePagerActivity;

public class BGCaiWuActivity extends BaseActivity implements OnClickListener {
	/**
	 * ec_ds_phone holds the ID number (bound to the IdCardNum field); ec_ds_phonereal holds the
	 * mobile number.
	 */
	private EditText ec_ds_name, ec_ds_email, ec_ds_phone,ec_ds_phonereal;
	private TextView ec_ds_zhangjian;
	private Button btn_ds_next;
	private String idcard_mess;
	/** 图片存放地址 **/
    private ArrayList<String> mSelectPath = new ArrayList<String>();
	private ImageView imv_zds_cpic,imv_ds_zheng,iv_ds_del,imv_ds_fan,iv_ds_delfan;
	/**
	 * Which image slot a pick is for: 1 is the front (imv_ds_zheng), 2 is the back (imv_ds_fan).
	 * It is set in onClick before the chooser opens and read in onActivityResult.
	 */
	private int imv_pic;
	/**
	 * Front image as a local file path or a server URL; an empty string means no image, which
	 * blocks the next step unless every other field is empty too.
	 */
	private String pic1_str;
	private String pic2_str;
	private LinearLayout li_zds_bt,imv_zds_name;
	/**
	 * Written by the worker thread in getBackData and read on the main thread by showbackData
	 * after message 0 arrives.
	 */
	PerGSBianGengBackM PerGSBianGengBackData;
	private ImageLoader mImageLoader;
	private PerGSBianGengBackM.PerGSBianGengBackData info;
	private List<PerGSBianGengBackM.PerGSBianGengBackData.GSBackshareholdersOld> info_back = new ArrayList<>();
	private List<PerGSBianGengBackM.PerGSBianGengBackData.GSBackshareholdersNew> info_back_new;
	/**
	 * Created only in getBackData, and the handler only receives messages from that method, so it
	 * is set whenever the handler runs.
	 */
	private ProgressDialog pd_get;
	private Handler handler_listback = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// Every message dismisses the dialog first. That includes what 1, which is sent for an
			// empty response or an exception and has no case of its own.
			if (pd_get.isShowing()) {
				pd_get.dismiss();
			}
			switch (msg.what) {
			case 0:
				showbackData();
				break;
			case 2:
				PromptManager.showToast(BGCaiWuActivity.this, (String)msg.obj);
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shen_qing_cai_wu);
		changTitle("变更");
		AddActivity(this);
		back();
		init();
		// init must run first because both fill paths write into the views it binds. A non-empty
		// "FromPer" extra means the data comes from the server; otherwise it comes from
		// preferences.
		if(!TextUtils.isEmpty(getIntent().getStringExtra("FromPer"))){
			getBackData();
		}else{
			showdata();
		}
		
	}

	private void init() {
		ec_ds_name = (EditText) findViewById(R.id.ec_cw_name);
		ec_ds_name.setHint("请输入财务负责人姓名");
		ec_ds_zhangjian = (TextView) findViewById(R.id.ec_cw_zhangjian);
		ec_ds_email = (EditText) findViewById(R.id.ec_cw_email);
		ec_ds_phone = (EditText) findViewById(R.id.ec_cw_IdCardNum);
		ec_ds_phonereal = (EditText) findViewById(R.id.ec_cw_phonereal);
		imv_zds_name = (LinearLayout) findViewById(R.id.imv_cw_name);
		// The name-image row and the extra picture view are not used on this screen, so they stay
		// hidden.
		imv_zds_name.setVisibility(View.GONE);
		imv_zds_cpic = (ImageView) findViewById(R.id.imv_cw_cpic);
		imv_zds_cpic.setVisibility(View.GONE);
		btn_ds_next = (Button) findViewById(R.id.btn_cw_next);
		btn_ds_next.setText("下一页");
		li_zds_bt = (LinearLayout)findViewById(R.id.li_cw_bt);
		li_zds_bt.setVisibility(View.VISIBLE);
		mImageLoader = new ImageLoader(BGCaiWuActivity.this);
		imv_ds_zheng = (ImageView) findViewById(R.id.imv_cw_zheng);
		iv_ds_del = (ImageView) findViewById(R.id.iv_cw_del);
		imv_ds_fan = (ImageView) findViewById(R.id.imv_cw_fan);
		iv_ds_delfan = (ImageView) findViewById(R.id.iv_cw_delfan);
		setlistener();
	}
	public void setlistener(){
		btn_ds_next.setOnClickListener(this);
		imv_ds_zheng.setOnClickListener(this);
		iv_ds_del.setOnClickListener(this);
		imv_ds_fan.setOnClickListener(this);
		iv_ds_delfan.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imv_cw_zheng:
			// A filled slot opens a preview, and an empty slot opens the chooser. Removing the
			// image through the delete icon is the only way to replace it.
			imv_pic = 1;
			if (!TextUtils.isEmpty(pic1_str)) {
				yulanpic(pic1_str);
			} else {
				ShowTIShipic();
			}
			break;
		case R.id.iv_cw_del:
			// Removes empty entries from the selection list, then resets the slot to the upload
			// placeholder and hides its delete icon.
			for (int i = 0; i < mSelectPath.size(); i++) {
				if (mSelectPath.get(i).equals("")) {
					mSelectPath.remove(i);
				}
			}
			imv_ds_zheng.setImageResource(R.drawable.shangchuan);
			iv_ds_del.setVisibility(View.GONE);
			pic1_str = "";
			break;
		case R.id.imv_cw_fan:
			imv_pic = 2;
			if (!TextUtils.isEmpty(pic2_str)) {
				yulanpic(pic2_str);
			} else {
				ShowTIShipic();
			}
			break;
		case R.id.iv_cw_delfan:
			for (int i = 0; i < mSelectPath.size(); i++) {
				if (mSelectPath.get(i).equals("")) {
					mSelectPath.remove(i);
				}
			}
			imv_ds_fan.setImageResource(R.drawable.shangchuan);
			iv_ds_delfan.setVisibility(View.GONE);
			pic2_str = "";
			break;
		case R.id.btn_cw_next:
			// If every text field and both images are empty, the page is skipped. The empty values
			// are still saved so later screens read blanks, and navigation goes ahead without
			// validation.
			if (TextUtils.isEmpty(ec_ds_name.getText().toString())
					&& TextUtils.isEmpty(ec_ds_email.getText().toString())
					&& TextUtils.isEmpty(ec_ds_phone.getText().toString())
					&&TextUtils.isEmpty(ec_ds_phonereal.getText().toString())
					&& TextUtils.isEmpty(pic1_str)
					&& TextUtils.isEmpty(pic2_str)) {
				savedata();
				Intent intent = new Intent(BGCaiWuActivity.this,BGLianLuoActivity.class);
				intent.putExtra("aid", getIntent().getStringExtra("aid"));
				intent.putExtra("qid", getIntent().getStringExtra("qid"));
				intent.putExtra("name", getIntent().getStringExtra("name"));
				intent.putExtra("fromsearch", getIntent().getStringExtra("fromsearch"));
				intent.putExtra("FromPer", getIntent().getStringExtra("FromPer"));
				startActivity(intent);
			} else {
				// Validation stops at the first failed check and shows a toast: name, Chinese
				// characters only, ID number present, ID number format, mobile present and format,
				// email present and format, and finally both images.
				if (TextUtils.isEmpty(ec_ds_name.getText().toString())) {
					PromptManager.showToast(BGCaiWuActivity.this, "请输入财务负责人名字");
				} else if (!Tools.ishanzi(ec_ds_name.getText().toString())) {
					PromptManager.showToast(BGCaiWuActivity.this, "请输入汉字姓名");
				} else if (TextUtils.isEmpty(ec_ds_phone.getText().toString())) {
					PromptManager.showToast(BGCaiWuActivity.this, "请输入财务负责人证件号码");
				} else {
					// a parse failure of the ID number does not stop the remaining checks
					boolean idValid = true;
					try {
						idcard_mess = ExcelCreateUserAction.IDCardValidate(ec_ds_phone.getText().toString());
						if (!TextUtils.isEmpty(idcard_mess)) {
							Toast.makeText(BGCaiWuActivity.this,ExcelCreateUserAction.IDCardValidate(ec_ds_phone.getText().toString()), 0).show();
							idValid = false;
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
					if (idValid) {
						if (TextUtils.isEmpty(ec_ds_phonereal.getText().toString())) {
							PromptManager.showToast(BGCaiWuActivity.this, "请输入财务负责人联系电话");
						} else if (!Tools.isMobileNO(ec_ds_phonereal.getText().toString())) {
							PromptManager.showToast(BGCaiWuActivity.this, "电话格式不正确");
						}else if (TextUtils.isEmpty(ec_ds_email.getText().toString())) {
							PromptManager.showToast(BGCaiWuActivity.this,"请输入财务负责人电子邮箱");
						} else if (!Tools.isEmail(ec_ds_email.getText().toString())) {
							PromptManager.showToast(BGCaiWuActivity.this, "邮箱格式不正确");
						}else if (TextUtils.isEmpty(pic1_str)
								|| TextUtils.isEmpty(pic2_str)) {
							PromptManager.showToast(BGCaiWuActivity.this, "请选择要上传的图片");
						} else {
								savedata();
								Intent intent = new Intent(BGCaiWuActivity.this,BGLianLuoActivity.class);
								intent.putExtra("aid", getIntent().getStringExtra("aid"));
								intent.putExtra("qid", getIntent().getStringExtra("qid"));
								intent.putExtra("name", getIntent().getStringExtra("name"));
								intent.putExtra("fromsearch", getIntent().getStringExtra("fromsearch"));
								intent.putExtra("FromPer", getIntent().getStringExtra("FromPer"));
								startActivity(intent);
						}
					}
					
				}
			}
			break;

		default:
			break;
		}

	}

	public void IsNull() {
		
	}

	public void savedata() {
		// Writes under the same keys that showdata reads back. The paper type is always stored as
		// "1" and is not restored by showdata.
		PreferencesUtils.putString(this, "finance_name",ec_ds_name.getText().toString());
		PreferencesUtils.putString(this, "finance_papers_type", "1");
		PreferencesUtils.putString(this, "finance_papers_num",
				ec_ds_phone.getText().toString());
		PreferencesUtils.putString(this, "finance_mobile",
				ec_ds_phonereal.getText().toString());
		PreferencesUtils.putString(this, "finance_email", ec_ds_email.getText().toString());
		PreferencesUtils.putString(this, "finance_papers_img1", pic1_str);
		PreferencesUtils.putString(this, "finance_papers_img2", pic2_str);

	}

	public void showdata() {
		// All reads share one try block, so an exception in one of them (for example while
		// decoding an image) silently skips every later field.
		try {
			if (!TextUtils.isEmpty(PreferencesUtils.getString(this,"finance_name"))) {
				ec_ds_name.setText(PreferencesUtils.getString(this,"finance_name"));
			}
			if (!TextUtils.isEmpty(PreferencesUtils.getString(this,"finance_papers_num"))) {
				ec_ds_phone.setText(PreferencesUtils.getString(this,"finance_papers_num"));
			}
			if (!TextUtils.isEmpty(PreferencesUtils.getString(this,"finance_mobile"))) {
				ec_ds_phonereal.setText(PreferencesUtils.getString(this,"finance_mobile"));
			}
			if (!TextUtils.isEmpty(PreferencesUtils.getString(this,"finance_email"))) {
				ec_ds_email.setText(PreferencesUtils.getString(this,"finance_email"));
			}
			if (!TextUtils.isEmpty(PreferencesUtils.getString(this,"finance_papers_img1"))) {
				// The stored image is decoded from its path as it is, without the EXIF rotation
				// that onActivityResult applies.
				Bitmap bitmap = BitmapHelper.getImage(PreferencesUtils.getString(this,"finance_papers_img1"));
				iv_ds_del.setVisibility(View.VISIBLE);
				imv_ds_zheng.setImageBitmap(bitmap);
				pic1_str = PreferencesUtils.getString(this,"finance_papers_img1");
				
			}
			if (!TextUtils.isEmpty(PreferencesUtils.getString(this,"finance_papers_img2"))) {
				Bitmap bitmap = BitmapHelper.getImage(PreferencesUtils.getString(this,"finance_papers_img2"));
				imv_ds_fan.setImageBitmap(bitmap);
				iv_ds_delfan.setVisibility(View.VISIBLE);
			    pic2_str = PreferencesUtils.getString(this,"finance_papers_img2");
				
			}
		} catch (Exception e) {

		}

	}

	public void ShowTIShipic() {
		View v = LayoutInflater.from(BGCaiWuActivity.this).inflate(
				R.layout.pop_camera1, null);
		TextView tv_takephoto, tv_choosepic, tv_cancel;
		tv_takephoto = (TextView) v.findViewById(R.id.tv_takephoto);
		tv_choosepic = (TextView) v.findViewById(R.id.tv_choosepic);
		tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
		// The full-screen focusable popup is anchored on the next button only for positioning.
		// Each of its three options dismisses it before doing anything else.
		final PopupWindow pop = new PopupWindow(v, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setFocusable(true);// 设置PopupWindow可获得焦点
		pop.setBackgroundDrawable(new BitmapDrawable());// 设置PopupWindow的背景
		pop.setOutsideTouchable(true);// 设置PopupWindow外部可触摸
		pop.showAtLocation(btn_ds_next, Gravity.CENTER, 0, 0);// 设置PopupWindow显示在中心位置
		tv_choosepic.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				// Both the photo and gallery options start the same selector with the camera shown
				// and at most one image. The earlier selection is passed as default_list when
				// there is one.
				int selectedMode = 1;
				Intent intent = new Intent(BGCaiWuActivity.this,
						MultiImageSelectorActivity.class);
				intent.putExtra("show_camera",
						true);
				intent.putExtra("max_select_count",
						1);
				intent.putExtra("select_count_mode",
						selectedMode);
				if (mSelectPath != null && mSelectPath.size() > 0) {
					intent.putExtra("default_list",
							mSelectPath);
				}
				 startActivityForResult(intent, 2);		
			}
		});
		tv_takephoto.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				int selectedMode = 1;
				Intent intent = new Intent(BGCaiWuActivity.this,
						MultiImageSelectorActivity.class);
				intent.putExtra("show_camera",
						true);
				intent.putExtra("max_select_count",
						1);
				intent.putExtra("select_count_mode",
						selectedMode);
				if (mSelectPath != null && mSelectPath.size() > 0) {
					intent.putExtra("default_list",
							mSelectPath);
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
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 2) {
			if (resultCode == Activity.RESULT_OK) {
				// Only the first returned path is used. Its EXIF rotation is read before the list
				// is cleared, then the decoded bitmap is rotated by that many degrees, for example
				// 90 for a portrait photo stored sideways. After that it goes into the slot chosen
				// by imv_pic.
				mSelectPath = data.getStringArrayListExtra("select_result");
				StringBuilder sb = new StringBuilder();
				for (String p : mSelectPath) {
					sb.append(p);
					sb.append("\n");
				}
				String urlString=mSelectPath.get(0);
				int degree = Tools.readPictureDegree(urlString);
				mSelectPath.clear();
				if (imv_pic == 1) {
					Bitmap bitmap = BitmapHelper.getImage(urlString);
					bitmap=Tools.rotaingImageView(degree, bitmap);
					imv_ds_zheng.setImageBitmap(bitmap);
					iv_ds_del.setVisibility(View.VISIBLE);
					// The path saved here is what savedata stores and what yulanpic later opens.
					pic1_str = urlString;
				}
				if (imv_pic == 2) {
					Bitmap bitmap = BitmapHelper.getImage(urlString);
					bitmap=Tools.rotaingImageView(degree, bitmap);
					imv_ds_fan.setImageBitmap(bitmap);
					iv_ds_delfan.setVisibility(View.VISIBLE);
					pic2_str = urlString;
				}
			} else {
				if(mSelectPath.size()!=0||mSelectPath!=null){
					 	
					 }
			}
		}
	}
	public void yulanpic(String path) {
		Intent intent;
		String[] aStrings;
		try {
			if (path.contains("http://")) {
				aStrings = new String[] { path };
				intent = new Intent(BGCaiWuActivity.this, ImagePagerActivity.class);
				intent.putExtra("image_urls", aStrings);
				intent.putExtra("image_index", 0);
				startActivity(intent);
			} else {
				aStrings = new String[] { "file://" + path };
				intent = new Intent(BGCaiWuActivity.this, ImagePagerActivity.class);
				intent.putExtra("image_urls", aStrings);
				intent.putExtra("image_index", 0);
				startActivity(intent);
			}
		} catch (Exception e) {
		}
	}
	//获取后台数据传递过来的数据并显示在界面上
	public void getBackData(){
		// The dialog cannot be dismissed by touching outside it. It stays up until the handler
		// receives any message from the worker thread below.
		pd_get = new ProgressDialog(BGCaiWuActivity.this);
		pd_get.setMessage("获取数据中...");
		pd_get.setCanceledOnTouchOutside(false);
		pd_get.show();
		new Thread(){

			@Override
			public void run() {
				try {
					HashMap<String, Object> params = new HashMap<>();
					// The request identifies the record by the "aid" extra sent as "lid", with
					// type "2", plus the shared timestamp and a token computed by encrypt32 from
					// that timestamp's string form.
					params.put("lid", getIntent().getStringExtra("aid"));
					params.put("type", "2");
					params.put("time", JIaMiUtils.time);
					params.put("token", JIaMiUtils.encrypt32(new StringBuilder(String.valueOf(JIaMiUtils.time))
							.toString()));
					String jsonStr = NetUtils.sendByClientPost(HttpIp.GSBianGengBackMess, params);
					// An empty response or any exception sends what 1, which only closes the
					// dialog. A code other than "1" sends the server's msg for a toast. Code "1"
					// sends 0 so that showbackData fills the form.
					if(TextUtils.isEmpty(jsonStr)){
						handler_listback.sendEmptyMessage(1);
					}else{
						Gson gson  = new Gson();
						PerGSBianGengBackData= gson.fromJson(jsonStr,PerGSBianGengBackM.class);
						if(PerGSBianGengBackData.getCode().equals("1")){
							handler_listback.sendEmptyMessage(0);
						}else{
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = PerGSBianGengBackData.getMsg();
							handler_listback.sendMessage(msg);
						}
					}
				}catch (Exception e) {
					handler_listback.sendEmptyMessage(1);
				}

				

			}
			
		}.start();
	}
	   /**后台传递过来的数据的显示*/
	private void showbackData() {
		try {
			
			// Fields are filled only when the server returns a non-empty finance_name. Any
			// exception, such as null data, leaves the form as init left it.
			info = PerGSBianGengBackData.getData();
			if(!TextUtils.isEmpty(info.getFinance_name())){
				ec_ds_name.setText(info.getFinance_name());
				ec_ds_email.setText(info.getFinance_email());
				ec_ds_phone.setText(info.getFinance_papers_num());
				ec_ds_phonereal.setText(info.getFinance_mobile());
				if (!TextUtils.isEmpty(info.getFinance_papers_img1())) {
					mImageLoader.DisplayImage(info.getFinance_papers_img1(),imv_ds_zheng, false);
					pic1_str=info.getFinance_papers_img1();
					iv_ds_del.setVisibility(View.VISIBLE);
				}
				if (!TextUtils.isEmpty(info.getFinance_papers_img2())) {
					mImageLoader.DisplayImage(info.getFinance_papers_img2(),imv_ds_fan, false);
					pic2_str=info.getFinance_papers_img2();
					iv_ds_delfan.setVisibility(View.VISIBLE);
				}
			}

		} catch (Exception e) {

		}

	}
}
