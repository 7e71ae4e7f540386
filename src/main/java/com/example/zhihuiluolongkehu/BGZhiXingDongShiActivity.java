/*
 * Collects an executive director's name, ID number, mobile, email and front and back ID-card
 * photos for a change request, then moves on to BGJianShiActivity. onCreate builds the views and
 * listeners. It then fills the form in one of two ways: if the FromPer extra is set, getBackData
 * fetches the data on a worker thread and handler_listback passes it to showbackData; otherwise
 * showdata restores the saved preferences. Photo taps open a popup that starts
 * MultiImageSelectorActivity with request code 2, and onActivityResult uses imv_pic to decide
 * which side receives the picked path. pic1_str and pic2_str hold the current photo path or URL
 * and are shared by preview, delete, validation and savedata.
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
import android.view.ViewGroup;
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

public class BGZhiXingDongShiActivity extends BaseActivity implements View.OnClickListener{
	private EditText ec_ds_name;
	private TextView ec_ds_zhangjian;
	private EditText ec_ds_email;
	private EditText ec_ds_phone;
	private EditText ec_ds_phonereal;
	
	
	private LinearLayout imv_zds_name;
	private ImageView imv_zds_cpic;
	
	private Button btn_ds_next;
	private LinearLayout li_zds_bt;
	
	   private ImageView imv_ds_zheng,iv_ds_del;
		private ImageView imv_ds_fan,iv_ds_delfan;
		/**
		 * Must be set before the picker opens, because onActivityResult reads it to choose the
		 * image view; any value other than 1 or 2 leaves both photos unchanged.
		 */
		private int imv_pic;//执行董事身份证照片   1 正面  2 反面

		/**
		 * Holds the IDCardValidate result; an empty string counts as a valid number, and anything
		 * else is the message shown to the user.
		 */
		private String idcard_mess;
		/**
		 * Either a local file path from the picker or an http URL from the server; empty or null
		 * means no front photo.
		 */
		private String pic1_str;
		private String pic2_str;
		/**
		 * Sent to the picker as default_list when non-empty; it is replaced by the picker result
		 * and then cleared once the first path is read.
		 */
		private ArrayList<String> mSelectPath = new ArrayList<>();
		/**
		 * Created only in getBackData, which the handler relies on when it dismisses the dialog.
		 */
		private ProgressDialog pd_get;
	    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_shen_qing_zhi_xing_dong_shi);
		changTitle("变更");
		AddActivity(this);
		back();//Back按钮监听
		init();
		// A non-empty FromPer extra loads the record from the server; otherwise values saved by an
		// earlier visit to this page are restored.
		if(!TextUtils.isEmpty(this.getIntent().getStringExtra("FromPer"))){
			getBackData();
    	}else{
    		showdata();//如果之前存有值，重新把值真题到界面上
    	}
	}
	
	private void init() {
		ec_ds_name=(EditText) findViewById(R.id.ec_ds_name);
		ec_ds_name.setHint("请输入执行董事姓名");
		ec_ds_zhangjian=(TextView) findViewById(R.id.ec_ds_zhangjian);
		
		ec_ds_email=(EditText) findViewById(R.id.ec_ds_email);
		ec_ds_phone=(EditText) findViewById(R.id.ec_ds_phone);
		ec_ds_phonereal=(EditText) findViewById(R.id.ec_ds_phonereal);
		
		imv_zds_name=(LinearLayout) findViewById(R.id.imv_zds_name);
		imv_zds_name.setVisibility(View.GONE);
		imv_zds_cpic=(ImageView) findViewById(R.id.imv_zds_cpic);
		imv_zds_cpic.setVisibility(View.GONE);
		
		btn_ds_next=(Button) findViewById(R.id.btn_ds_next);
		btn_ds_next.setText("下一页");
		li_zds_bt=(LinearLayout) findViewById(R.id.li_zds_bt);
		li_zds_bt.setVisibility(View.VISIBLE);
		
		// Must exist before showbackData runs, since remote photos are displayed through it.
		mImageLoader = new ImageLoader(this);
		 imv_ds_zheng=(ImageView) findViewById(R.id.imv_ds_zheng);
		 iv_ds_del=(ImageView) findViewById(R.id.iv_ds_del);
		 imv_ds_fan=(ImageView) findViewById(R.id.imv_ds_fan);
		 iv_ds_delfan=(ImageView) findViewById(R.id.iv_ds_delfan);
		 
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
		case R.id.imv_ds_zheng:
			imv_pic=1;
			// A slot that already holds a photo opens the preview instead of the picker, so
			// replacing a photo means deleting it first.
			if(!TextUtils.isEmpty(pic1_str)){
				yulanpic(pic1_str);
			}else{
				ShowTIShipic();
			}
			break;
		case R.id.iv_ds_del:
			for (int i = 0; i < mSelectPath.size(); i++) {
				if(mSelectPath.get(i).equals("")){
					mSelectPath.remove(i);
				}
			}
			imv_ds_zheng.setImageResource(R.drawable.shangchuan);
			iv_ds_del.setVisibility(View.GONE);
			// Emptying the path makes the next tap open the picker again and makes the front photo
			// count as missing when validating.
			pic1_str="";
			break;
		case R.id.imv_ds_fan:
			imv_pic=2;
			if(!TextUtils.isEmpty(pic2_str)){
				yulanpic(pic2_str);
			}else{
				ShowTIShipic();
			}
			break;
		case R.id.iv_ds_delfan:
			for (int i = 0; i < mSelectPath.size(); i++) {
				if(mSelectPath.get(i).equals("")){
					mSelectPath.remove(i);
				}
			}
			imv_ds_fan.setImageResource(R.drawable.shangchuan);
			iv_ds_delfan.setVisibility(View.GONE);
			pic2_str="";
			break;
		case R.id.btn_ds_next:
		
				// When every text field and both photos are empty, the page is skipped: the empty
				// values are saved and the next page opens without any validation.
				if(TextUtils.isEmpty(ec_ds_name.getText().toString())&&
					   TextUtils.isEmpty(ec_ds_email.getText().toString())&&
					   TextUtils.isEmpty(ec_ds_phone.getText().toString())&&
					   TextUtils.isEmpty(ec_ds_phonereal.getText().toString())&&
					   TextUtils.isEmpty(pic1_str)&&
					   TextUtils.isEmpty(pic2_str)){
					savedata();
					// The aid, qid, name, fromsearch and FromPer extras are passed on unchanged so
					// the next page sees the same request.
					Intent i = new Intent(this,BGJianShiActivity.class);	
					i.putExtra("aid", this.getIntent().getStringExtra("aid"));
					i.putExtra("qid", this.getIntent().getStringExtra("qid"));
					i.putExtra("name", this.getIntent().getStringExtra("name"));
					i.putExtra("fromsearch", this.getIntent().getStringExtra("fromsearch"));	
					i.putExtra("FromPer", this.getIntent().getStringExtra("FromPer"));
					startActivity(i);
					
					
				}else{
					// Once any value is entered, the checks run in this order: name, ID number,
					// mobile, email, photos. The first failure shows a toast and stops.
					if(TextUtils.isEmpty(ec_ds_name.getText().toString())){
						PromptManager.showToast(this, "请输入执行董事名字");
						break;
					}
					
					if(!Tools.ishanzi(ec_ds_name.getText().toString())){
						PromptManager.showToast(this, "请输入汉字姓名");
						return;
					}
					
					if(TextUtils.isEmpty(ec_ds_phone.getText().toString())){
						PromptManager.showToast(this, "请输入执行董事证件号码");
						break;
					}else{
						try {
							// A ParseException is only logged, and validation then carries on to
							// the mobile check.
							idcard_mess=ExcelCreateUserAction.IDCardValidate(ec_ds_phone.getText().toString());
							if(!TextUtils.isEmpty(idcard_mess)){
								Toast.makeText(this, ExcelCreateUserAction.IDCardValidate(ec_ds_phone.getText().toString()), Toast.LENGTH_SHORT).show();
								break;
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
					if(TextUtils.isEmpty(ec_ds_phonereal.getText().toString())){
						PromptManager.showToast(this, "请输入执行董事联系电话");
						break;
					}else{
						if(!Tools.isMobileNO(ec_ds_phonereal.getText().toString())){
							PromptManager.showToast(this, "电话格式不正确");
							break;
						}
					}
					if(TextUtils.isEmpty(ec_ds_email.getText().toString())){
						PromptManager.showToast(this, "请输入执行董事电子邮箱");
						break;
					}else{
						if(!Tools.isEmail(ec_ds_email.getText().toString())){
							PromptManager.showToast(this, "邮箱格式不正确");
							break;
						}
					}
					
					// Both photos are required whenever any field has been filled in.
					if(!TextUtils.isEmpty(pic1_str)&&!TextUtils.isEmpty(pic2_str)){
						savedata();
						Intent i = new Intent(this,BGJianShiActivity.class);	
						i.putExtra("aid", this.getIntent().getStringExtra("aid"));
						i.putExtra("qid", this.getIntent().getStringExtra("qid"));
						i.putExtra("name", this.getIntent().getStringExtra("name"));
						i.putExtra("fromsearch", this.getIntent().getStringExtra("fromsearch"));	
						i.putExtra("FromPer", this.getIntent().getStringExtra("FromPer"));
						startActivity(i);
					}else{
						PromptManager.showToast(this, "请选择要上传的图片");
						break;
					}
				}
				
			
			
			break;
		}
	}
	
	public void IsNull(){
		}
	
	/**用来保存变更信息**/
	  public void savedata(){
	        // showdata reads these keys back; the papers type is always saved as "1".
	        PreferencesUtils.putString(this, "chairman_name", ec_ds_name.getText().toString());
    		PreferencesUtils.putString(this, "chairman_papers_type", "1");
    		PreferencesUtils.putString(this, "chairman_papers_num", ec_ds_phone.getText().toString());
    		PreferencesUtils.putString(this, "chairman_mobile", ec_ds_phonereal.getText().toString());
    		PreferencesUtils.putString(this, "chairman_email", ec_ds_email.getText().toString());
    		PreferencesUtils.putString(this, "chairman_papers_img1", pic1_str);
    		PreferencesUtils.putString(this, "chairman_papers_img2", pic2_str);
	   }
	   //上一页返回时显示之前的数据
	   public void showdata(){
		   try {
			   // Each field is restored only when its stored value is non-empty, so an unsaved key
			   // leaves the view as it is. Any exception skips the remaining fields.
			   if(!TextUtils.isEmpty(PreferencesUtils.getString(this, "chairman_name"))){
					ec_ds_name.setText(PreferencesUtils.getString(this, "chairman_name"));
			   }
			   if(!TextUtils.isEmpty(PreferencesUtils.getString(this, "chairman_papers_num"))){
					ec_ds_phone.setText(PreferencesUtils.getString(this, "chairman_papers_num"));
			   }
			   if(!TextUtils.isEmpty(PreferencesUtils.getString(this, "chairman_mobile"))){
					ec_ds_phonereal.setText(PreferencesUtils.getString(this, "chairman_mobile"));
			   }
			   if(!TextUtils.isEmpty(PreferencesUtils.getString(this, "chairman_email"))){
					ec_ds_email.setText(PreferencesUtils.getString(this, "chairman_email"));
			   }
			   if(!TextUtils.isEmpty(PreferencesUtils.getString(this, "chairman_papers_img1"))){
				   // The stored front photo path is decoded with BitmapHelper.getImage, and its
				   // delete button is shown again.
				   Bitmap bitmap = BitmapHelper.getImage(PreferencesUtils.getString(this, "chairman_papers_img1"));
				   iv_ds_del.setVisibility(View.VISIBLE);
				   imv_ds_zheng.setImageBitmap(bitmap);
				   pic1_str=PreferencesUtils.getString(this, "chairman_papers_img1");
			   }
			   if(!TextUtils.isEmpty(PreferencesUtils.getString(this, "chairman_papers_img2"))){
				   Bitmap bitmap = BitmapHelper.getImage(PreferencesUtils.getString(this, "chairman_papers_img2"));
				   imv_ds_fan.setImageBitmap(bitmap);
				   iv_ds_delfan.setVisibility(View.VISIBLE);
				   pic2_str=PreferencesUtils.getString(this, "chairman_papers_img2");
			   }
			
		}catch (Exception e){
		}
	   }
	   
	   public void ShowTIShipic(){
		  		View v=LayoutInflater.from(BGZhiXingDongShiActivity.this).inflate(R.layout.pop_camera1, null);
		  	 	TextView tv_takephoto=(TextView) v.findViewById(R.id.tv_takephoto);
		  	    TextView tv_choosepic=(TextView) v.findViewById(R.id.tv_choosepic);
		  	    TextView tv_cancel=(TextView) v.findViewById(R.id.tv_cancel);
		  	    // A full-screen popup; the focus and background settings let a touch outside it
		  	    // dismiss it.
		  	    final PopupWindow pop=new PopupWindow(v,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		  	    pop.setFocusable(true);
		  	    pop.setBackgroundDrawable(new BitmapDrawable());
		  	    pop.setOutsideTouchable(true);
		  	    pop.showAtLocation(btn_ds_next, Gravity.CENTER, 0, 0);
		  	    tv_choosepic.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						pop.dismiss();
						// The choose-picture and take-photo options start the same picker, with
						// the camera shown and a single image allowed. Request code 2 matches the
						// check in onActivityResult.
						int selectedMode = 1;
						Intent intent = new Intent(BGZhiXingDongShiActivity.this, MultiImageSelectorActivity.class);
						// 是否显示调用相机拍照
						intent.putExtra("show_camera", true);
						// 最大图片选择数量
						intent.putExtra("max_select_count", 1);
						// 设置模式
						intent.putExtra("select_count_mode", selectedMode);
						if(mSelectPath != null && mSelectPath.size()>0){
							intent.putExtra("default_list", mSelectPath);
						}
						startActivityForResult(intent, 2);
					}
				});
		  	    tv_takephoto.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						pop.dismiss();
						int selectedMode = 1;
						Intent intent = new Intent(BGZhiXingDongShiActivity.this, MultiImageSelectorActivity.class);
						// 是否显示调用相机拍照
						intent.putExtra("show_camera", true);
						// 最大图片选择数量
						intent.putExtra("max_select_count", 1);
						// 设置模式
						intent.putExtra("select_count_mode", selectedMode);
						if(mSelectPath != null && mSelectPath.size()>0){
							intent.putExtra("default_list", mSelectPath);
						}
						startActivityForResult(intent, 2);
					}
				});
		  	    tv_cancel.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						pop.dismiss();
					}
				});
		  	    
	  }
	  
	  @Override
	  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	  	super.onActivityResult(requestCode, resultCode, data);
	  	if (requestCode == 2) {
	  		if (resultCode == RESULT_OK) {
	  			// 获取返回的图片列表
	  			mSelectPath = data.getStringArrayListExtra("select_result");
	  	StringBuilder sb = new StringBuilder();
	  	for(String p :mSelectPath){
	  		sb.append(p).append("\n");
	  	}
	  	String urlString=mSelectPath.get(0);
	  	// The degree from Tools.readPictureDegree is passed to Tools.rotaingImageView before the
	  	// bitmap is shown.
	  	int degree=Tools.readPictureDegree(urlString);
	  	// Clearing the list means the next picker launch sends no default_list, so nothing is
	  	// preselected.
	  	mSelectPath.clear();
		    if (imv_pic==1){
			    Bitmap bitmap = BitmapHelper.getImage(urlString);
				bitmap=Tools.rotaingImageView(degree, bitmap);
				imv_ds_zheng.setImageBitmap(bitmap);
				iv_ds_del.setVisibility(View.VISIBLE);
				pic1_str=urlString;
		    }
		    if (imv_pic==2){
			    Bitmap bitmap = BitmapHelper.getImage(urlString);
				bitmap=Tools.rotaingImageView(degree, bitmap);
			    imv_ds_fan.setImageBitmap(bitmap);
				 iv_ds_delfan.setVisibility(View.VISIBLE);
				pic2_str=urlString;
		    }
	  		}
	  	}
	   }
	  
	  /**图片预览**/
	  public void yulanpic(String path){
		  try{
			  if (path.contains("http://")){
				  String[] aStrings={path};
				  Intent intent = new Intent(BGZhiXingDongShiActivity.this,ImagePagerActivity.class);
				  intent.putExtra("image_urls", aStrings);
				  intent.putExtra("image_index", 0);
				  startActivity(intent);
			  }else{
				  String[] aStrings={"file://"+path};
				  Intent intent = new Intent(BGZhiXingDongShiActivity.this,ImagePagerActivity.class);
				  intent.putExtra("image_urls", aStrings);
				  intent.putExtra("image_index", 0);
				  startActivity(intent);
			  }
		  
		
		}catch (Exception e){
			
		}
		 
	  }
	  
	  PerGSBianGengBackM PerGSBianGengBackData;
	  private PerGSBianGengBackM.PerGSBianGengBackData info;
	  private List<PerGSBianGengBackM.PerGSBianGengBackData.GSBackshareholdersNew> info_back_new;
		/**
		 * Created with the no-argument Handler constructor on the thread that builds the activity,
		 * so these messages run on the UI thread. Every message first dismisses the progress
		 * dialog; what 0 shows the loaded data, 2 shows the server's message, and other values do
		 * nothing more.
		 */
		private Handler handler_listback = new Handler() {
	        public void handleMessage(android.os.Message msg) {
	        	if(pd_get.isShowing()){
	                pd_get.dismiss();
	            }
	        switch (msg.what) {
	        case 0:
	        	showbackData();
	            break;
	        case 2:
	        	PromptManager.showToast(BGZhiXingDongShiActivity.this, (String)msg.obj);
	            break;
	        case 3:
	            break;
	        }
	    };
	};
	  private List<PerGSBianGengBackM.PerGSBianGengBackData.GSBackshareholdersOld> info_back = new ArrayList<>();
		
		public void getBackData(){
	    	// The dialog is shown before the thread starts and stays up until the handler receives
	    	// any message.
	    	pd_get = new ProgressDialog(this);
	    	pd_get.setMessage("获取数据中...");
	    	pd_get.setCanceledOnTouchOutside(false);
	    	pd_get.show();
			new Thread() {
				public void run() {
					try {
						HashMap<String, Object> params = new HashMap<String, Object>();
		    			// The request sends the aid extra as lid, type "2", and the time value
		    			// from JIaMiUtils with its encrypt32 token.
		    			params.put("lid", BGZhiXingDongShiActivity.this.getIntent().getStringExtra("aid"));
		    	    	params.put("type", "2");
		    			params.put("time",JIaMiUtils.time);
		    			params.put("token",JIaMiUtils.encrypt32("" + JIaMiUtils.time));
		    			String jsonStr = NetUtils.sendByClientPost(HttpIp.GSBianGengBackMess, params);
		    			// An empty response, or any exception below, sends what 1, which only
		    			// closes the dialog.
		    			if(TextUtils.isEmpty(jsonStr)){
		    				handler_listback.sendEmptyMessage(1);
		    			}else{
		    				Gson gson = new Gson();
		    				PerGSBianGengBackData = gson.fromJson(jsonStr, PerGSBianGengBackM.class);
			    			// Code "1" means success; any other code sends the server's msg text
			    			// to be shown as a toast.
			    			if(PerGSBianGengBackData.getCode().equals("1")){
			    				handler_listback.sendEmptyMessage(0);
			    			}else{
			    				Message msg =Message.obtain();
			        	        msg.what=2;
			        	        msg.obj=PerGSBianGengBackData.getMsg();
			        	        handler_listback.sendMessage(msg);
			    			}
		    			}
		    			
	                } catch (Exception e) {
	                	handler_listback.sendEmptyMessage(1);// 网络出错
	                }
				};
			}.start();
		}
		
		private ImageLoader mImageLoader;
	     private void showbackData(){
	    	 try {
				info = PerGSBianGengBackData.getData();
				// The form is filled only when the returned chairman name is non-empty. Photo URLs
				// are loaded through ImageLoader and kept in pic1_str and pic2_str, so a tap
				// previews them through the http branch and savedata stores the URL.
				if(!TextUtils.isEmpty(info.getChairman_name())){
					ec_ds_name.setText(info.getChairman_name());
					ec_ds_email.setText(info.getChairman_email());
					ec_ds_phone.setText(info.getChairman_papers_num());
					ec_ds_phonereal.setText(info.getChairman_mobile());
					if(!TextUtils.isEmpty(info.getChairman_papers_img1())){
						mImageLoader.DisplayImage(info.getChairman_papers_img1(), imv_ds_zheng, false);
						pic1_str=info.getChairman_papers_img1();
						iv_ds_del.setVisibility(View.VISIBLE);
					}
					
					if(!TextUtils.isEmpty(info.getChairman_papers_img2())){
						mImageLoader.DisplayImage(info.getChairman_papers_img2(), imv_ds_fan, false);
						pic2_str=info.getChairman_papers_img2();
						iv_ds_delfan.setVisibility(View.VISIBLE);
					}
				}
			} catch (Exception e) {
			}
	     }
}
