/*
 * Collects a company manager's name, ID document number, mobile number, email and front and back
 * ID photos for a change request, then saves them to preferences and opens BGCaiWuActivity. On
 * creation the form is filled either from the server, when the "FromPer" extra is non-empty, or
 * from previously saved preferences. The server fetch runs on a background thread, stores the
 * parsed response in a field and posts a message to handler_listback, which fills the form on the
 * UI side. For photos, a tap records the target slot in imv_pic, ShowTIShipic opens the picker,
 * and onActivityResult writes the chosen path into that slot.
 */
package com.example.zhihuiluolongkehu;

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

/**
 * A single onClick handles all five clickable views by switching on the view id.
 */
public class BGJingLiActivity extends BaseActivity implements OnClickListener{

	private Button btn_ds_next;
	private TextView ec_ds_zhangjian;
	/**
	 * ec_ds_phone holds the ID document number (saved as leader_papers_num); ec_ds_phonereal holds
	 * the mobile number (saved as leader_mobile).
	 */
	private EditText ec_ds_name,ec_ds_email,ec_ds_phone,ec_ds_phonereal;
	private ImageView imv_ds_zheng,iv_ds_del,imv_ds_fan,iv_ds_delfan,imv_zds_cpic;
	private LinearLayout imv_zds_name,li_zds_bt;
	/**
	 * Set before the picker opens so onActivityResult knows which slot receives the result; it
	 * keeps its value until the next photo tap.
	 */
	private int imv_pic;//1代表身份证正，2代表身份证反
	/**
	 * Local file path or server URL of the front and back image; empty or null means no image. The
	 * next button uses them as its completeness check.
	 */
	private String pic1_str,pic2_str;
	/**
	 * Passed to the picker as its default selection. onActivityResult replaces it with the result
	 * and then clears it.
	 */
	private ArrayList<String> mSelectPath=new ArrayList<String>();
	private ProgressDialog pd_get;
	private ImageLoader mImageLoader;
	private List<PerGSBianGengBackM.PerGSBianGengBackData.GSBackshareholdersOld> info_back=new ArrayList<PerGSBianGengBackM.PerGSBianGengBackData.GSBackshareholdersOld>();
	private List<PerGSBianGengBackM.PerGSBianGengBackData.GSBackshareholdersNew> info_back_new;
	private PerGSBianGengBackM.PerGSBianGengBackData info;
	/**
	 * Message from IDCardValidate; a non-empty value means the number was rejected.
	 */
	private String idcard_mess;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shen_qing_jing_li);
		changTitle("变更");
		AddActivity(this);
		back();
		init();
		
		// With a non-empty "FromPer" the form comes only from the server and the local draft in
		// preferences is not loaded.
		if(!TextUtils.isEmpty(getIntent().getStringExtra("FromPer"))){
			getBackData();
    	}else{
    		showdata();
    	}
		
	}

	/**
	 * Must run before getBackData or showdata, since both write into the views bound here.
	 */
	private void init() {
		ec_ds_name=(EditText) findViewById(R.id.ec_jl_name);
		ec_ds_name.setHint("请输入经理姓名");
		ec_ds_zhangjian=(TextView) findViewById(R.id.ec_jl_zhangjian);
		ec_ds_email=(EditText) findViewById(R.id.ec_jl_email);
		ec_ds_phone=(EditText) findViewById(R.id.ec_jl_phone);
		ec_ds_phonereal=(EditText) findViewById(R.id.ec_jl_phonereal);
		imv_zds_name=(LinearLayout) findViewById(R.id.imv_jl_name);
		imv_zds_name.setVisibility(View.GONE);
		imv_zds_cpic=(ImageView) findViewById(R.id.imv_jl_cpic);
		imv_zds_cpic.setVisibility(View.GONE);
		btn_ds_next=(Button) findViewById(R.id.btn_jl_next);
		btn_ds_next.setText("下一页");
		li_zds_bt=(LinearLayout) findViewById(R.id.li_jl_bt);
		li_zds_bt.setVisibility(View.VISIBLE);
		mImageLoader=new ImageLoader(this);
		
		imv_ds_zheng=(ImageView) findViewById(R.id.imv_jl_zheng);
		iv_ds_del=(ImageView) findViewById(R.id.iv_jl_del);
		imv_ds_fan=(ImageView) findViewById(R.id.imv_jl_fan);
		iv_ds_delfan=(ImageView) findViewById(R.id.iv_jl_delfan);
		
		setlistener();
	}

	public void setlistener() {
		btn_ds_next.setOnClickListener(this);
		imv_ds_zheng.setOnClickListener(this);
		iv_ds_del.setOnClickListener(this);
		imv_ds_fan.setOnClickListener(this);
		iv_ds_delfan.setOnClickListener(this);
	};
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imv_jl_zheng:
			// Records the front slot first. If an image already exists the tap previews it;
			// otherwise it opens the picker.
			imv_pic=1;
			if(!TextUtils.isEmpty(pic1_str)){
				yulanpic(pic1_str);
			}else{
				ShowTIShipic();
			}
			break;
		case R.id.iv_jl_del:
			for (int i = 0; i< mSelectPath.size() ; i++) {
				if(mSelectPath.get(i).equals("")){
					mSelectPath.remove(i);
				}
			}
			// Resets the slot to the upload placeholder, hides its delete icon and clears the
			// path, so the next tap opens the picker again.
			imv_ds_zheng.setImageResource(R.drawable.shangchuan);
			iv_ds_del.setVisibility(View.GONE);
			pic1_str="";
			break;
		case R.id.imv_jl_fan:
			imv_pic=2;
			if(!TextUtils.isEmpty(pic2_str)){
				yulanpic(pic2_str);
			}else{
				ShowTIShipic();
			}
			break;
		case R.id.iv_jl_delfan:
			for (int i = 0; i< mSelectPath.size() ; i++) {
				if(mSelectPath.get(i).equals("")){
					mSelectPath.remove(i);
				}
			}
			imv_ds_fan.setImageResource(R.drawable.shangchuan);
			iv_ds_delfan.setVisibility(View.GONE);
			pic2_str="";
			break;
		case R.id.btn_jl_next:
			// When all six inputs are empty, validation is skipped and empty values are saved, so
			// the step can be passed over. Any partly filled input triggers the full check chain
			// below.
			if(TextUtils.isEmpty(ec_ds_name.getText().toString())&&TextUtils.isEmpty(ec_ds_email.getText().toString())&&TextUtils.isEmpty(ec_ds_phone.getText().toString())&&TextUtils.isEmpty(ec_ds_phonereal.getText().toString())&&TextUtils.isEmpty(pic1_str)&&TextUtils.isEmpty(pic2_str))
			{
				savedata();
				Intent intent=new Intent(BGJingLiActivity.this, BGCaiWuActivity.class);
	    			// These intent extras are forwarded unchanged so the next screen sees the same
	    			// context.
	    			intent.putExtra("aid", getIntent().getStringExtra("aid"));
	    			intent.putExtra("qid", getIntent().getStringExtra("qid"));
	    			intent.putExtra("name", getIntent().getStringExtra("name"));
	    			intent.putExtra("fromsearch", getIntent().getStringExtra("fromsearch"));
	    			intent.putExtra("FromPer", getIntent().getStringExtra("FromPer"));
	    			startActivity(intent);
			}else
			{
				
				// Checks run in this order: name present, Chinese characters, ID number present,
				// ID valid, mobile present, mobile format, email present, email format, both
				// images. The first failure shows a toast and stops the chain.
				if(TextUtils.isEmpty(ec_ds_name.getText().toString())){
					PromptManager.showToast(this, "请输入经理名字");
				}else if (!Tools.ishanzi(ec_ds_name.getText().toString())) {
					PromptManager.showToast(this, "请输入汉字姓名");
				}else if(TextUtils.isEmpty(ec_ds_phone.getText().toString())){
					PromptManager.showToast(this, "请输入经理证件号码");
				}else {
					// 证件号校验抛出异常时仍继续后面的检查
					boolean idcard_wrong=false;
					try {
						// A non-empty returned message marks the number invalid. It is shown and
						// the later checks are skipped. If IDCardValidate throws, the flag stays
						// false and checking continues.
						idcard_mess=ExcelCreateUserAction.IDCardValidate(ec_ds_phone.getText().toString());
						if(!TextUtils.isEmpty(idcard_mess)){
							// IDCardValidate is called a second time here to get the toast text; 0
							// is Toast.LENGTH_SHORT.
							Toast.makeText(BGJingLiActivity.this,ExcelCreateUserAction.IDCardValidate(ec_ds_phone.getText().toString()),0).show();
							idcard_wrong=true;
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
					if(!idcard_wrong){
						if(TextUtils.isEmpty(ec_ds_phonereal.getText().toString())){
							PromptManager.showToast(this, "请输入经理联系电话");
						}else if(!Tools.isMobileNO(ec_ds_phonereal.getText().toString())){
							PromptManager.showToast(this, "电话格式不正确");
						}
						else if(TextUtils.isEmpty(ec_ds_email.getText().toString())){
							PromptManager.showToast(this, "请输入经理电子邮箱");
						}else if(!Tools.isEmail(ec_ds_email.getText().toString())){
							PromptManager.showToast(this, "邮箱格式不正确");
						}else if(!TextUtils.isEmpty(pic1_str)&&!TextUtils.isEmpty(pic2_str)){
							savedata();
							Intent intent=new Intent(BGJingLiActivity.this, BGCaiWuActivity.class);
				    			intent.putExtra("aid", getIntent().getStringExtra("aid"));
				    			intent.putExtra("qid", getIntent().getStringExtra("qid"));
				    			intent.putExtra("name", getIntent().getStringExtra("name"));
				    			intent.putExtra("fromsearch", getIntent().getStringExtra("fromsearch"));
				    			intent.putExtra("FromPer", getIntent().getStringExtra("FromPer"));
				    			startActivity(intent);
						}
						else{
							PromptManager.showToast(this, "请选择要上传的图片");
						}
					}
					
				}
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Writes under fixed keys that showdata reads back. The document type is always stored as "1".
	 */
	public void savedata(){
		PreferencesUtils.putString(this, "leader_name",ec_ds_name.getText().toString());
		PreferencesUtils.putString(this, "leader_papers_type","1");
		PreferencesUtils.putString(this, "leader_papers_num",ec_ds_phone.getText().toString());
		PreferencesUtils.putString(this, "leader_mobile",ec_ds_phonereal.getText().toString());
    	PreferencesUtils.putString(this, "leader_email",ec_ds_email.getText().toString());
    	PreferencesUtils.putString(this, "leader_papers_img1",pic1_str);
    	PreferencesUtils.putString(this, "leader_papers_img2",pic2_str);
	}
	/**
	 * Each field is filled only when its stored value is non-empty. Stored image paths are decoded
	 * with BitmapHelper and their delete icons shown. Any exception silently abandons the
	 * remaining fields.
	 */
	public void showdata(){
		try {
			if(!TextUtils.isEmpty(PreferencesUtils.getString(this, "leader_name"))){
				ec_ds_name.setText(PreferencesUtils.getString(this, "leader_name"));
			}	
			if(!TextUtils.isEmpty(PreferencesUtils.getString(this, "leader_papers_num"))){
				ec_ds_phone.setText(PreferencesUtils.getString(this, "leader_papers_num"));
			}
			if(!TextUtils.isEmpty(PreferencesUtils.getString(this, "leader_mobile"))){
				ec_ds_phonereal.setText(PreferencesUtils.getString(this, "leader_mobile"));
			}
			if(!TextUtils.isEmpty(PreferencesUtils.getString(this, "leader_email"))){
				ec_ds_email.setText(PreferencesUtils.getString(this, "leader_email"));
			}
			if(!TextUtils.isEmpty(PreferencesUtils.getString(this, "leader_papers_img1"))){
				Bitmap bitmap=BitmapHelper.getImage(PreferencesUtils.getString(this, "leader_papers_img1"));
				iv_ds_del.setVisibility(View.VISIBLE);
				imv_ds_zheng.setImageBitmap(bitmap);
				pic1_str=PreferencesUtils.getString(this, "leader_papers_img1");
			}
			if(!TextUtils.isEmpty(PreferencesUtils.getString(this, "leader_papers_img2"))){
				Bitmap bitmap=BitmapHelper.getImage(PreferencesUtils.getString(this, "leader_papers_img2"));
				imv_ds_fan.setImageBitmap(bitmap);
				iv_ds_delfan.setVisibility(View.VISIBLE);
				pic2_str=PreferencesUtils.getString(this, "leader_papers_img2");
			}
			
		} catch (Exception e) {
		}
	}
	//拍照
	public void ShowTIShipic(){
		// Inflates the chooser as a full-screen popup anchored to the next button.
		View localView = LayoutInflater.from(this).inflate(
				R.layout.pop_camera1,  null);
			
        TextView tv_takephoto = (TextView)localView.findViewById(R.id.tv_takephoto);
        TextView tv_choosepic = (TextView)localView.findViewById(R.id.tv_choosepic);
        TextView tv_cancel = (TextView)localView.findViewById(R.id.tv_cancel);
        
        final PopupWindow pop = new PopupWindow(localView,android.view.ViewGroup.LayoutParams.FILL_PARENT,android.view.ViewGroup.LayoutParams.FILL_PARENT);
    
        pop.setFocusable(true);
        // A background drawable together with setOutsideTouchable lets a touch outside the content
        // dismiss the popup.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.showAtLocation(btn_ds_next, Gravity.CENTER, 0, 0);
        
        // The "choose" and "take photo" options start the same picker with the camera shown, one
        // image at most and request code 2.
        tv_choosepic.setOnClickListener(new OnClickListener(){
    		public void onClick(View v) {
    			pop.dismiss();
    			Intent intent = new Intent(BGJingLiActivity.this, MultiImageSelectorActivity.class);
    			// 是否显示调用相机拍照
    			intent.putExtra("show_camera", true);
    			// 最大图片选择数量
    			intent.putExtra("max_select_count", 1);
    			// 设置模式
    			intent.putExtra("select_count_mode", 1);
    			// 默认选择
    			if (mSelectPath != null && mSelectPath.size() > 0) {
    				intent.putExtra("default_list", mSelectPath);
    			}
    			startActivityForResult(intent, 2);
    			}
    	});
        tv_takephoto.setOnClickListener(new OnClickListener(){
    		public void onClick(View v) {
    			pop.dismiss();
    			Intent intent = new Intent(BGJingLiActivity.this, MultiImageSelectorActivity.class);
    			// 是否显示调用相机拍照
    			intent.putExtra("show_camera", true);
    			// 最大图片选择数量
    			intent.putExtra("max_select_count", 1);
    			// 设置模式
    			intent.putExtra("select_count_mode", 1);
    			// 默认选择
    			if (mSelectPath != null && mSelectPath.size() > 0) {
    				intent.putExtra("default_list", mSelectPath);
    			}
    			startActivityForResult(intent, 2);
    			}
    	});
        tv_cancel.setOnClickListener(new OnClickListener(){
    		public void onClick(View v) {
    			pop.dismiss();
    			}
    	});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Request code 2 matches both picker launches in ShowTIShipic.
		if (requestCode == 2) {
			if (resultCode == RESULT_OK) 
			{
				// 获取返回的图片列表
				mSelectPath = data.getStringArrayListExtra("select_result");
				
				StringBuilder sb = new StringBuilder();
				for (String p : mSelectPath) {
					sb.append(p);
					sb.append("\n");
				}
				// Only the first selected path is used. Its rotation angle is read before
				// mSelectPath is cleared, and the bitmap is rotated by that angle before display.
				String urlString = mSelectPath.get(0);
				int degree = Tools.readPictureDegree(urlString);
				mSelectPath.clear();
				
				
				// The slot chosen by the last tap receives the path. For example, picking
				// /sdcard/a.jpg after tapping the back image sets pic2_str to /sdcard/a.jpg and
				// shows its delete icon.
				if(imv_pic==1){
					Bitmap bitmap=BitmapHelper.getImage(urlString);
					bitmap = Tools.rotaingImageView(degree, bitmap);
					imv_ds_zheng.setImageBitmap(bitmap);
					iv_ds_del.setVisibility(View.VISIBLE);
					pic1_str=urlString;
				}
				if(imv_pic==2){
					Bitmap bitmap=BitmapHelper.getImage(urlString);
					bitmap = Tools.rotaingImageView(degree, bitmap);
					imv_ds_fan.setImageBitmap(bitmap);
					iv_ds_delfan.setVisibility(View.VISIBLE);
					pic2_str=urlString;
				}
				
			} else {
				mSelectPath.size();
			}
			
		}
		
	}
//预览大图
	public void yulanpic(String yulan_str){
		try {
			
			if(yulan_str.contains("http://"))
			{
				String aStrings[] = new String[]{yulan_str};
				Intent intent = new Intent(this,ImagePagerActivity.class);
				intent.putExtra("image_urls", aStrings);
				intent.putExtra("image_index", 0);
				startActivity(intent);
				
			}else{
				String aStrings[] = new String[]{"file://"+yulan_str};
				Intent intent = new Intent(this, ImagePagerActivity.class);
				intent.putExtra("image_urls",aStrings);
				intent.putExtra("image_index", 0);
				 startActivity(intent);
			}
		} catch (Exception e) {
		}
	}
	
	//获取后台变更管理人数据
	public void getBackData(){
		// The dialog cannot be dismissed by an outside touch; handler_listback closes it when the
		// request finishes.
		pd_get=new ProgressDialog(this);
		pd_get.setMessage("获取数据中...");
		pd_get.setCanceledOnTouchOutside(false);
		pd_get.show();
		new Thread(){
			public void run() {
				try {
					HashMap<String, Object> params=new HashMap<String, Object>();
					// The record id comes from the "aid" extra with type "2". The token is
					// JIaMiUtils.encrypt32 applied to the same time value that is sent.
					params.put("lid", getIntent().getStringExtra("aid"));
					params.put("type", "2");
					params.put("time",JIaMiUtils.time);
					params.put("token",JIaMiUtils.encrypt32(JIaMiUtils.time+""));
					String jsonStr=NetUtils.sendByClientPost(HttpIp.GSBianGengBackMess,params);
					// An empty response or any exception posts what=1. A response with code "1"
					// posts what=0. Any other code posts what=2 carrying the server message.
					if (TextUtils.isEmpty(jsonStr)) {
						handler_listback.sendEmptyMessage(1);
					}else{
						Gson gson=new Gson();
						PerGSBianGengBackData=gson.fromJson(jsonStr,PerGSBianGengBackM.class);
						if(PerGSBianGengBackData.getCode().equals("1")){
							handler_listback.sendEmptyMessage(0);
						}else{
							Message msg=Message.obtain();
							msg.what=2;
							msg.obj=PerGSBianGengBackData.getMsg();
							handler_listback.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					handler_listback.sendEmptyMessage(1);
				}
			};
		}.start();
	}
	/**
	 * Created as a field of the activity, so messages are handled on the main thread. Every
	 * message closes the dialog; what=1 only closes it and shows nothing.
	 */
	private Handler handler_listback=new Handler(){
		public void handleMessage(android.os.Message msg) {
			if(pd_get.isShowing()){
				pd_get.dismiss();
			}
			switch (msg.what) {
			case 0:
				showbackData();
				break;
				case 2:
					PromptManager.showToast(BGJingLiActivity.this,(String) msg.obj);
					break;
			}
		};
	};
	
	/**
	 * Written by the worker thread before it posts what=0, and read afterwards by showbackData.
	 */
	PerGSBianGengBackM PerGSBianGengBackData;
	/**
	 * Fills the form only when the server returns a non-empty leader name. Image URLs go into
	 * pic1_str and pic2_str, so the completeness check passes and preview takes the http branch.
	 * Exceptions, such as missing data, are swallowed.
	 */
	private void showbackData(){
		try {
			info=PerGSBianGengBackData.getData();
			if(!TextUtils.isEmpty(info.getLeader_name())){
				ec_ds_name.setText(info.getLeader_name());
				ec_ds_email.setText(info.getLeader_email());
				ec_ds_phone.setText(info.getLeader_papers_num());
				ec_ds_phonereal.setText(info.getLeader_mobile());
				if(!TextUtils.isEmpty(info.getLeader_papers_img1())){
					mImageLoader.DisplayImage(info.getLeader_papers_img1(), imv_ds_zheng, false);
					pic1_str=info.getLeader_papers_img1();
					iv_ds_del.setVisibility(View.VISIBLE);
				}
				if(!TextUtils.isEmpty(info.getLeader_papers_img2())){
					mImageLoader.DisplayImage(info.getLeader_papers_img2(), imv_ds_fan, false);
					pic2_str=info.getLeader_papers_img2();
					iv_ds_delfan.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
		}
		
	}
	
}
