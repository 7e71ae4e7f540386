package com.example.zhihuiluolongkehu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.selnolin.utils.Bitmap2Base64;
import com.selnolin.utils.BitmapHelper;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.PromptManager;
import com.selnolin.utils.Tools;
import com.cysara.share.HttpIp;
import com.zendatix.domen.BianGengMessM;
import com.zendatix.domen.CLPerSQMessM;
import com.zendatix.domen.SaveYuYueM;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

public class CLSqJianHuMessActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * type and id come from the launching intent; both are sent when fetching and when
	 * resubmitting, and type also picks the "from" extra in handler_saveback.
	 */
	private  String type;
	private  String id;
	private  String name_str;
	private String sf_str;
	private String mobeil_str;
	private String email_str;
	private String bggd_imgs1;
	private String bggd_imgs2;
	private String bg_legal_papers_img1;
	private String bg_legal_papers_img2;
	private ProgressDialog pd_getback;
	private EditText ed_cl_jhname;
	private EditText ed_cl_jhguanxi;
	private EditText ed_cl_jhxingzhi;
	private EditText ed_cl_jhdanwei;
	private EditText ed_cl_jhphone;
	private EditText ed_cl_jhgongzhong;
	private String  pic_strString;
	private CheckBox ck_cl_jhyes;
	private CheckBox ck_cl_jhno;
	/**
	 * Welfare choice sent as work_walfare: 1 for the "yes" box, 2 for the "no" box; the default of
	 * 2 means no welfare unless changed.
	 */
	private int IsFL = 2;
	private Button btn_cl_jhtijiao;
	private SharedPreferences sp;
	/**
	 * Base64 avatar filled in by IsNull, or by the thread it starts, before either submit method
	 * runs; both send it as "avatar".
	 */
	private String pic_strString_base;
	/*
	 * 获取用户订单的数据的解析
	 */
	CLPerSQMessM CLPerSQMessData;
	private ProgressDialog pd_save;
	private String pic1;
	private String pic2;
	private SaveYuYueM SaveYuYueData;
	/*
	 * 股东信息的集合
	 */
	private List<BianGengMessM.BiangengMessData.GuDongList> info_gd;
	
	/**
	 * Created on the main thread during construction, so results posted from worker threads are
	 * handled there. The dialog is dismissed before any case; what 0 fills the form and what 2
	 * shows the server's message, while what 1 only dismisses the dialog.
	 */
	private Handler handler_getxq=new Handler(){
		public void handleMessage(android.os.Message msg) {
		
			if(pd_getback.isShowing()){
				pd_getback.dismiss();
			}
			
			switch (msg.what) {
			case 0:
				ShowData();
				break;
			case 2:
				PromptManager.showToast(CLSqJianHuMessActivity.this, (String) msg.obj);
				break;
			}
		};
	};
	/*
	 * 提交信息
	 */
	private Handler handler_save=new Handler(){
		public void handleMessage(android.os.Message msg) {
			if(pd_save.isShowing()){
				pd_save.dismiss();
			}
			
			switch (msg.what) {
			case 0:
				Intent intent=new Intent(CLSqJianHuMessActivity.this,ShenQingSuccessActivity.class);
				intent.putExtra("from", "2");
				intent.putExtra("cl", "1");
				startActivity(intent);
				break;
			case 1:
				PromptManager.showToast(CLSqJianHuMessActivity.this, "提交失败，请重试");
				break;
			case 2:
				PromptManager.showToast(CLSqJianHuMessActivity.this, (String) msg.obj);
				break;
			default:
				break;
			}
		};
	};
	
	/*
	 * 提交信息
	 */
	private Handler handler_saveback=new Handler(){
		public void handleMessage(android.os.Message msg) {
			if(pd_save.isShowing()){
				pd_save.dismiss();
			}
			
			switch (msg.what) {
			case 0:
				Intent intent=new Intent(CLSqJianHuMessActivity.this,ShenQingSuccessActivity.class);
				if("1".equals(type)){
					intent.putExtra("from", "2");	
				}
				if("2".equals(type)){
					intent.putExtra("from", "3");
				}
				
				intent.putExtra("cl", "1");
				intent.putExtra("FromPer", getIntent().getStringExtra("FromPer"));
				startActivity(intent);
				break;
			case 1:
				PromptManager.showToast(CLSqJianHuMessActivity.this, "提交失败，请重试");
				break;
			case 2:
				PromptManager.showToast(CLSqJianHuMessActivity.this, (String) msg.obj);
				break;
			default:
				break;
			}
		};
	};
	
	Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
		}
	};
	/**
	 * Resumes submission on the main thread once the avatar download thread has set
	 * pic_strString_base. It uses the same FromPer test as IsNull to choose resubmission or a new
	 * submission.
	 */
	Handler handler1=new Handler(){
		public void handleMessage(android.os.Message msg) {
			if(!TextUtils.isEmpty(getIntent().getStringExtra("FromPer"))){
				siveBackData();
			}else{
			siveData();
			}
			
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cljian_hu_mess);
		changTitle("申请");
		AddActivity(this);
		// Read before any request is made, because getXQData and siveBackData read these fields
		// from their threads.
		id=getIntent().getStringExtra("id");
		type=getIntent().getStringExtra("type");
		sp=getSharedPreferences("zhihui",Context.MODE_PRIVATE);
		back();
		init();
		// Only the edit path preloads data. Without FromPer the form starts empty, and pd_getback
		// is never created.
		if(!TextUtils.isEmpty(getIntent().getStringExtra("FromPer"))){
			getXQData();
		}
	}
	
	public void init(){
		ed_cl_jhname=(EditText) findViewById(R.id.ed_cl_jhname);//姓名
		ed_cl_jhguanxi=(EditText) findViewById(R.id.ed_cl_jhguanxi);//与监护人的关系
		ed_cl_jhphone=(EditText) findViewById(R.id.ed_cl_jhphone);//电话
		ed_cl_jhdanwei=(EditText) findViewById(R.id.ed_cl_jhdanwei);//所在单位
		ed_cl_jhgongzhong=(EditText) findViewById(R.id.ed_cl_jhgongzhong);//工种
		ed_cl_jhxingzhi=(EditText) findViewById(R.id.ed_cl_jhxingzhi);//性质
		ck_cl_jhyes=(CheckBox) findViewById(R.id.ck_cl_jhyes);//有福利
		ck_cl_jhno=(CheckBox) findViewById(R.id.ck_cl_jhno);//无福利
		btn_cl_jhtijiao=(Button) findViewById(R.id.btn_cl_jhtijiao);//提交
		setlistener();
	}
	public void setlistener(){
		btn_cl_jhtijiao.setOnClickListener(this);
		ck_cl_jhyes.setOnClickListener(this);
		ck_cl_jhno.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ck_cl_jhyes://有福利
			if(ck_cl_jhyes.isChecked()){
				IsFL=1;
				ck_cl_jhno.setChecked(false);
			}else{
				ck_cl_jhyes.setChecked(true);
			}
			break;
		case R.id.ck_cl_jhno://无福利
			if(ck_cl_jhno.isChecked()){
				IsFL=2;
				ck_cl_jhyes.setChecked(false);
			}else{
				ck_cl_jhno.setChecked(true);
			}
			break;
		case R.id.btn_cl_jhtijiao://提交
			IsNull();
		break;
		
		default:
			break;
		}
		
	}
	/*
	 * 当个人申请监护方式时通过点击编辑跳转的时候或取数据
	 */
	public void getXQData() {
		pd_getback = new ProgressDialog(CLSqJianHuMessActivity.this);
		pd_getback.setMessage("获取数据中...");
		pd_getback.setCanceledOnTouchOutside(false);
		pd_getback.show();

		new Thread() {
			@Override
			public void run() {
				try {
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("id", id);
					params.put("type", type);
					// The time and token pair is built the same way in every request here: the
					// token is JIaMiUtils.encrypt32 of the time turned into a string.
					params.put("time", JIaMiUtils.time);
					params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time + ""));
					String jsonStr = NetUtils.sendByClientPost(HttpIp.CLMyYueYueXQ,params);
					System.out.println(jsonStr);
					if (TextUtils.isEmpty(jsonStr)) {
						handler_getxq.sendEmptyMessage(1);
					} else {
						Gson gson = new Gson();
						CLPerSQMessData = gson.fromJson(jsonStr, CLPerSQMessM.class);

						// A code of "1" means success. Any other code sends the server's msg, and
						// an exception from parsing or a missing code is caught and becomes what
						// 1.
						if (CLPerSQMessData.getCode().equals("1")) {
							handler_getxq.sendEmptyMessage(0);
						}else {
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = CLPerSQMessData.getMsg();
							handler_getxq.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					handler_getxq.sendEmptyMessage(1);
				}
			}
		}.start();

	}
	/*
	 * 数据的显示
	 */
	CLPerSQMessM.CLPerSQMessData info;
	public void ShowData(){
		// Field mapping is not one-to-one by name: work fills the unit-name box, unit fills the
		// job-type box and work_nature fills the nature box.
		info=CLPerSQMessData.getData();
		ed_cl_jhname.setText(info.getGuardian_name());;
		ed_cl_jhguanxi.setText(info.getGuardian_relation());
		ed_cl_jhphone.setText(info.getGuardian_tel());
		ed_cl_jhxingzhi.setText(info.getWork_nature());
		ed_cl_jhdanwei.setText(info.getWork());
		ed_cl_jhgongzhong.setText(info.getUnit());
		String work_walfare=info.getWork_walfare();
		// Only "1" selects welfare and sets IsFL=1. Any other value, including null, checks "no"
		// but leaves IsFL as it was, 2 by default.
		if("1".equals(work_walfare)){
			IsFL=1;
			ck_cl_jhno.setChecked(false);
			ck_cl_jhyes.setChecked(true);
		}else{
			ck_cl_jhno.setChecked(true);
			ck_cl_jhyes.setChecked(false);
		}
		
	}
	/*
	 * 禁止编辑输入框
	 */
	public void setEnable(){
		
		   // Only the six text fields are disabled; the welfare boxes and the submit button stay
		   // active.
		   ed_cl_jhname.setEnabled(false);
		   ed_cl_jhguanxi.setEnabled(false);
		   ed_cl_jhxingzhi.setEnabled(false);
		   ed_cl_jhphone.setEnabled(false);
		   ed_cl_jhdanwei.setEnabled(false);
		   ed_cl_jhgongzhong.setEnabled(false);
	}

	/*
	 * 个人正常申请提交申请资料
	 */
	public void siveData() {
		// The dialog is shown here on the main thread and dismissed only in handler_save, so every
		// path in the thread must post a message.
		pd_save = new ProgressDialog(CLSqJianHuMessActivity.this);
		pd_save.setMessage("获取数据中...");
		pd_save.setCanceledOnTouchOutside(false);
		pd_save.show();
		new Thread() {
			private String submit_aid;
			@Override
			public void run() {
				try {
					HashMap<String, Object> params = new HashMap<String, Object>();
					// The user id comes from the "zhihui" preferences under key "id", defaulting
					// to "". The personal fields below are not edited on this screen and are sent
					// exactly as stored under their keys.
					params.put("uid", sp.getString("id", ""));
					params.put("name", PreferencesUtils.getString(CLSqJianHuMessActivity.this, "name"));//姓名
					params.put("sex", PreferencesUtils.getString(CLSqJianHuMessActivity.this, "sex"));//性别
					params.put("nation", PreferencesUtils.getString(CLSqJianHuMessActivity.this, "nation"));//民族
					params.put("married", PreferencesUtils.getString(CLSqJianHuMessActivity.this, "married"));//婚姻情况
					params.put("jiguan", PreferencesUtils.getString(CLSqJianHuMessActivity.this, "jiguan"));//籍贯
					params.put("culture", PreferencesUtils.getString(CLSqJianHuMessActivity.this, "culture"));//文化程度
					params.put("birth", PreferencesUtils.getString(CLSqJianHuMessActivity.this, "birth"));//生日
					params.put("idcard", PreferencesUtils.getString(CLSqJianHuMessActivity.this, "idcard"));//身份证号码
					params.put("address", PreferencesUtils.getString(CLSqJianHuMessActivity.this, "address"));//现住地址
					params.put("mobile", PreferencesUtils.getString(CLSqJianHuMessActivity.this, "mobile"));//联系手机
					params.put("hukou", PreferencesUtils.getString(CLSqJianHuMessActivity.this, "hukou"));//户口性质
					params.put("postcode", PreferencesUtils.getString(CLSqJianHuMessActivity.this, "postcode"));//邮编
					params.put("guardian_name", ed_cl_jhname.getText().toString());//监护人姓名
					params.put("guardian_relation", ed_cl_jhguanxi.getText().toString());//监护人关系
					params.put("guardian_tel", ed_cl_jhphone.getText().toString());//监护人手机
					params.put("work", ed_cl_jhdanwei.getText().toString());//所在单位
					params.put("unit", ed_cl_jhgongzhong.getText().toString());//职业工种
					params.put("work_nature",ed_cl_jhxingzhi.getText().toString());//单位性质
					// Sent as the int 1 or 2, not as a string.
					params.put("work_walfare",IsFL);//福利费
					params.put("avatar",pic_strString_base);//头像
					params.put("time", JIaMiUtils.time);
					params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time + ""));
					String jsonStr = NetUtils.sendByClientPost(HttpIp.CLShenQing,params);
					if (TextUtils.isEmpty(jsonStr)) {
						handler_save.sendEmptyMessage(1);
					} else {
						// Parsed with fastjson rather than a model class. A reply without "code"
						// throws, and that ends in what 1.
						JSONObject object = JSONObject.parseObject(jsonStr);
						if (object.getString("code").equals("1")) {
							handler_save.sendEmptyMessage(0);
						}else {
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
	
	/*
	 * 申请成功后到返回后修改资料后填写提交
	 */
	public void siveBackData() {
		pd_save = new ProgressDialog(CLSqJianHuMessActivity.this);
		pd_save.setMessage("获取数据中...");
		pd_save.setCanceledOnTouchOutside(false);
		pd_save.show();
		new Thread() {
			private String submit_aid;
			@Override
			public void run() {
				try {
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("uid", sp.getString("id", ""));
					// Unlike siveData, the record's id and type identify the entry being changed,
					// and the form posts to CLBackTiJiaoMess.
					params.put("id", id);
					params.put("type", type);
					params.put("name", PreferencesUtils.getString(CLSqJianHuMessActivity.this, "name"));//姓名
					params.put("sex", PreferencesUtils.getString(CLSqJianHuMessActivity.this, "sex"));//性别
					params.put("nation", PreferencesUtils.getString(CLSqJianHuMessActivity.this, "nation"));//民族
					params.put("married", PreferencesUtils.getString(CLSqJianHuMessActivity.this, "married"));//婚姻情况
					params.put("jiguan", PreferencesUtils.getString(CLSqJianHuMessActivity.this, "jiguan"));//籍贯
					params.put("culture", PreferencesUtils.getString(CLSqJianHuMessActivity.this, "culture"));//文化程度
					params.put("birth", PreferencesUtils.getString(CLSqJianHuMessActivity.this, "birth"));//生日
					params.put("idcard", PreferencesUtils.getString(CLSqJianHuMessActivity.this, "idcard"));//身份证号码
					params.put("address", PreferencesUtils.getString(CLSqJianHuMessActivity.this, "address"));//现住地址
					params.put("mobile", PreferencesUtils.getString(CLSqJianHuMessActivity.this, "mobile"));//联系手机
					params.put("hukou", PreferencesUtils.getString(CLSqJianHuMessActivity.this, "hukou"));//户口性质
					params.put("postcode", PreferencesUtils.getString(CLSqJianHuMessActivity.this, "postcode"));//邮编
					params.put("guardian_name", ed_cl_jhname.getText().toString());//监护人姓名
					params.put("guardian_relation", ed_cl_jhguanxi.getText().toString());//监护人关系
					params.put("guardian_tel", ed_cl_jhphone.getText().toString());//监护人手机
					params.put("work", ed_cl_jhdanwei.getText().toString());//所在单位
					params.put("unit", ed_cl_jhgongzhong.getText().toString());//职业工种
					params.put("work_nature",ed_cl_jhxingzhi.getText().toString());//单位性质
					params.put("work_walfare",IsFL);//福利费
					params.put("avatar",pic_strString_base);//头像
					params.put("time", JIaMiUtils.time);
					params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time + ""));
					String jsonStr = NetUtils.sendByClientPost(HttpIp.CLBackTiJiaoMess,params);
					if (TextUtils.isEmpty(jsonStr)) {
						handler_saveback.sendEmptyMessage(1);
					} else {
						JSONObject object = JSONObject.parseObject(jsonStr);
						if (object.getString("code").equals("1")) {
							handler_saveback.sendEmptyMessage(0);
						}else {
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = object.getString("msg");
							handler_saveback.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					handler_saveback.sendEmptyMessage(1);
				}
			}
		}.start();

	}
	
	/*
	 * 提交监护资料前判断资料是否为完整
	 */
	public void IsNull(){
		// Checks run in order and stop at the first failure with a toast: name present and passing
		// Tools.ishanzi, relation, phone present and passing Tools.isMobileNO, unit, job type,
		// then nature. Welfare is not checked because IsFL always holds 1 or 2.
		if(TextUtils.isEmpty(ed_cl_jhname.getText().toString())){
			PromptManager.showToast(CLSqJianHuMessActivity.this, "请输入您的姓名！");
			return;
		}else if(!Tools.ishanzi(ed_cl_jhname.getText().toString())){
			PromptManager.showToast(CLSqJianHuMessActivity.this, "请输入汉字姓名！");
			return;
		}else if(TextUtils.isEmpty(ed_cl_jhguanxi.getText().toString())){
			PromptManager.showToast(CLSqJianHuMessActivity.this, "请输入与监护人关系！");
			return;
		}else if(TextUtils.isEmpty(ed_cl_jhphone.getText().toString())){
			PromptManager.showToast(CLSqJianHuMessActivity.this, "请输入监护人的联系电话！");
			return;
		}else if(!Tools.isMobileNO(ed_cl_jhphone.getText().toString())){
			PromptManager.showToast(CLSqJianHuMessActivity.this, "电话格式不正确");
			return;
		}else if(TextUtils.isEmpty(ed_cl_jhdanwei.getText().toString())){
			PromptManager.showToast(CLSqJianHuMessActivity.this, "请输入所在的单位名称！");
			return;
		}else if(TextUtils.isEmpty(ed_cl_jhgongzhong.getText().toString())){
			PromptManager.showToast(CLSqJianHuMessActivity.this, "请输入职业工种！");
			return;
		}else if(TextUtils.isEmpty(ed_cl_jhxingzhi.getText().toString())){
			PromptManager.showToast(CLSqJianHuMessActivity.this, "请输入单位性质！");
			return;
		}else{
			pic_strString=PreferencesUtils.getString(CLSqJianHuMessActivity.this,"avatar");
			if(pic_strString.startsWith("http://")){
				new Thread(){
					public void run() {
						// readStream returns null on failure, and submission still goes ahead with
						// that value as the avatar.
						pic_strString_base =readStream(PreferencesUtils.getString(CLSqJianHuMessActivity.this, "avatar"));
						handler1.sendEmptyMessage(0);
					}
				}.start();
			}else{
				 pic_strString_base=ShenQingJingBanActivity.bitmapToBase64(pic_strString);
				 if(!TextUtils.isEmpty(getIntent().getStringExtra("FromPer"))){
						siveBackData();
					}else{
				 siveData();
				 }}
		}
		
	}
	/**
	 * 下载图片，压缩后转成Base64字符串
	 * @param path 图片地址
	 * @return Base64字符串，失败时为null
	 */
	public static String readStream(String path) {
		InputStream inStream = null;
		ByteArrayOutputStream outStream = null;
		StringBuffer sb=new StringBuffer();
		String mImage = null;
		try {
			URL url = new URL(path);
			HttpURLConnection http = (HttpURLConnection) url.openConnection();
			// Only a connect timeout of 7000 ms is set; reading has no timeout here.
			http.setConnectTimeout(7000);
			inStream = http.getInputStream();
			byte[] buffer = new byte[1024];
			outStream = new ByteArrayOutputStream();
			// An IOException during reading is caught here, so the bytes read so far are still
			// decoded instead of the method returning at once.
			try {
				int len = 0;
				// Copies in 1024-byte chunks until read returns -1; for example, a 2500-byte image
				// arrives as reads of 1024, 1024 and 452 bytes.
				while ((len = inStream.read(buffer)) != -1) {
					outStream.write(buffer, 0, len);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			byte[] data = outStream.toByteArray();

			Bitmap ysbitmap = BitmapHelper.compressImage(
					BitmapHelper.Bytes2Bimap(data), 100);
			mImage = Bitmap2Base64.bitmapToBase64(ysbitmap);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Both streams are closed in finally whether or not decoding succeeded, and errors
			// from closing are ignored.
			if (outStream != null) {
				try {
					outStream.close();
				} catch (Exception ex) {

				}
			}
			if (inStream != null) {
				try {
					inStream.close();
				} catch (Exception ex) {
				}
			}
		}
		return mImage;
		
		
	}
	
	
}
