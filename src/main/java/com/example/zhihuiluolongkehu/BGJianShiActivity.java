/*
 * Collects one supervisor's name, ID number, mobile number, email and two ID photos for a change
 * form, then stores them in preferences and opens BGJingLiActivity. onCreate fills the form from a
 * server response when the "FromPer" extra is non-empty, or from earlier preference values
 * otherwise. Photos are picked through a popup that starts MultiImageSelectorActivity;
 * onActivityResult uses imv_pic to decide which of the two slots receives the result. pic1_str and
 * pic2_str hold each photo's local path or URL and are shared by validation, preview and savedata.
 * getBackData fetches on a worker thread and hands control back to the main thread through
 * handler_listback.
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
import android.view.ViewGroup.LayoutParams;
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

public class BGJianShiActivity extends BaseActivity implements View.OnClickListener{

	private Button btn_ds_next; 
	private ImageView imv_ds_zheng,imv_ds_fan,iv_ds_del,iv_ds_delfan;
	private EditText ec_ds_phone,ec_ds_phonereal,ec_ds_email,ec_ds_name;
	private ArrayList<String> mSelectPath = new ArrayList<String>();
	/**
	 * Photo slot that the next picker result fills: 1 for imv_ds_zheng, 2 for imv_ds_fan. It is
	 * set in onClick before the popup opens and read in onActivityResult.
	 */
	private int imv_pic;
	/**
	 * Each holds a local file path or an http URL, and is empty when no photo is chosen.
	 * Validation, the preview tap and savedata all read these values.
	 */
	private String pic1_str,pic2_str;
	private ImageLoader mImageLoader;
	private LinearLayout imv_zds_name;
	private ImageView imv_zds_cpic;
	private TextView ec_ds_zhangjian;
	private LinearLayout li_js_line;
	/**
	 * Parsed response, written by getBackData on the worker thread and read by showbackData on the
	 * main thread after message 0 arrives.
	 */
	PerGSBianGengBackM  PerGSBianGengBackData;
	/**
	 * Created only in getBackData, which is the only path that posts to handler_listback, so the
	 * handler can dismiss it.
	 */
	private ProgressDialog pd_get;
	private PerGSBianGengBackM.PerGSBianGengBackData info;
	private List<PerGSBianGengBackM.PerGSBianGengBackData.GSBackshareholdersNew>info_back_new;
	/**
	 * Created during activity construction, so messages run on the main thread. Message 0 means
	 * success and fills the form, and 2 shows the server's msg text. Message 1 (empty response or
	 * exception) only dismisses the dialog, because it falls to default.
	 */
	private Handler handler_listback = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (pd_get.isShowing()) {
				pd_get.dismiss();
			}
			switch (msg.what) {
			case 0:
				showbackData();
				break;
			case 2:
				PromptManager.showToast(BGJianShiActivity.this, (String)msg.obj);
				break;

			default:
				break;
			}
		}
	};
	private List<PerGSBianGengBackM.PerGSBianGengBackData.GSBackshareholdersOld>info_back=new ArrayList<PerGSBianGengBackM.PerGSBianGengBackData.GSBackshareholdersOld>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bgjian_shi);
		changTitle("变更");
		AddActivity(this);
		back();
		init();
		// A non-empty FromPer means editing server-side data; otherwise a draft saved earlier by
		// savedata is restored.
		if(!TextUtils.isEmpty(getIntent().getStringExtra("FromPer"))){
			//走数据回显接口
			getBackData();
		}else{
			showdata();
		}
	}

	private void init() {
		ec_ds_name=(EditText) findViewById(R.id.ec_js_name);
		ec_ds_name.setHint("请输入监事姓名");
		ec_ds_zhangjian=(TextView) findViewById(R.id.ec_js_zhangjian);
		ec_ds_email=(EditText) findViewById(R.id.ec_js_email);
		ec_ds_phone=(EditText) findViewById(R.id.ec_js_phone);
		ec_ds_phonereal=(EditText) findViewById(R.id.ec_js_phonereal);
		imv_zds_name=(LinearLayout) findViewById(R.id.imv_js_name);
		imv_zds_name.setVisibility(View.GONE);
		imv_zds_cpic=(ImageView) findViewById(R.id.imv_js_cpic);
		imv_zds_cpic.setVisibility(View.GONE);
		btn_ds_next=(Button) findViewById(R.id.btn_jsitem_next);
		btn_ds_next.setText("下一页");
		mImageLoader = new ImageLoader(this);
		imv_ds_zheng=(ImageView) findViewById(R.id.imv_js_zheng);
		iv_ds_del=(ImageView) findViewById(R.id.iv_js_del);
		imv_ds_fan=(ImageView) findViewById(R.id.imv_js_fan);
		iv_ds_delfan=(ImageView) findViewById(R.id.iv_js_delfan);
		li_js_line=(LinearLayout) findViewById(R.id.li_js_line);
		li_js_line.setVisibility(View.GONE);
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
		case R.id.btn_jsitem_next:
			// If all six inputs are empty, the page is skipped: empty values are saved and the
			// next step opens. So the supervisor is optional as a whole, but once any field is
			// filled, every field and both photos are required.
			if(TextUtils.isEmpty(ec_ds_name.getText().toString())&&TextUtils.isEmpty(ec_ds_email.getText().toString())&&TextUtils.isEmpty(ec_ds_phone.getText().toString())&&TextUtils.isEmpty(ec_ds_phonereal.getText().toString())&&TextUtils.isEmpty(pic1_str)&&TextUtils.isEmpty(pic2_str)){
				savedata();
				Intent export_pdfInten = new Intent(this, BGJingLiActivity.class);
				export_pdfInten.putExtra("aid", getIntent().getStringExtra("aid"));
				export_pdfInten.putExtra("qid", getIntent().getStringExtra("qid"));
				export_pdfInten.putExtra("name", getIntent().getStringExtra("name"));
				export_pdfInten.putExtra("fromsearch", getIntent().getStringExtra("fromsearch"));
				export_pdfInten.putExtra("FromPer", getIntent().getStringExtra("FromPer"));
				startActivity(export_pdfInten);
			}else{
				// Checks run in order: name, ID number, mobile, email, photos. The first failure
				// shows a toast and returns without saving.
				if(TextUtils.isEmpty(ec_ds_name.getText().toString())){
					PromptManager.showToast(BGJianShiActivity.this, "请输入监事名字");
					return;
				}else{
					if(!Tools.ishanzi(ec_ds_name.getText().toString())){
						PromptManager.showToast(BGJianShiActivity.this, "请输入汉字姓名");
						return;	
					}
				}
				if(TextUtils.isEmpty(ec_ds_phone.getText().toString())){
					PromptManager.showToast(BGJianShiActivity.this, "请输入监事证件号码");
					return;			
				}else{
					try {
						//身份证验证
						String idcard_mess=ExcelCreateUserAction.IDCardValidate(ec_ds_phone.getText().toString());
						if(!TextUtils.isEmpty(idcard_mess)){
							Toast.makeText(BGJianShiActivity.this, ExcelCreateUserAction.IDCardValidate(ec_ds_phone.getText().toString()),Toast.LENGTH_SHORT).show();
						    return;
						}
					} catch (ParseException e) {
						e.printStackTrace();
					};	
				}
				if(TextUtils.isEmpty(ec_ds_phonereal.getText().toString())){
					PromptManager.showToast(BGJianShiActivity.this, "请输入监事联系电话");
					return;			
				}else{
					if(!Tools.isMobileNO(ec_ds_phonereal.getText().toString())){
						PromptManager.showToast(BGJianShiActivity.this, "电话格式不正确");
						return;				
					}
				}
				if(TextUtils.isEmpty(ec_ds_email.getText().toString())){
					PromptManager.showToast(BGJianShiActivity.this, "请输入监事电子邮箱");
					return;			
				}else{
					if(!Tools.isEmail(ec_ds_email.getText().toString())){
						PromptManager.showToast(BGJianShiActivity.this, "邮箱格式不正确");
						return;				
					}
				}
				// Both photos must be present; with one or none, the toast is shown and nothing is
				// saved.
				if(TextUtils.isEmpty(pic1_str)||TextUtils.isEmpty(pic2_str)){
					PromptManager.showToast(BGJianShiActivity.this, "请选择要上传的图片");
				}else{
					// Values are saved before the next activity starts, and the five intent extras
					// are forwarded unchanged.
					savedata();
					Intent export_pdfInten = new Intent(this, BGJingLiActivity.class);
					export_pdfInten.putExtra("aid", getIntent().getStringExtra("aid"));
					export_pdfInten.putExtra("qid", getIntent().getStringExtra("qid"));
					export_pdfInten.putExtra("name", getIntent().getStringExtra("name"));
					export_pdfInten.putExtra("fromsearch", getIntent().getStringExtra("fromsearch"));
					export_pdfInten.putExtra("FromPer", getIntent().getStringExtra("FromPer"));
					startActivity(export_pdfInten);
				}
			}
			break;
		case R.id.imv_js_zheng:
			imv_pic=1;
			if(TextUtils.isEmpty(pic1_str)){
				ShowTIShipic();
			}else{
				yulanpic(pic1_str);	
			}
			break;
		case R.id.iv_js_del:
			// Drops entries equal to "" from mSelectPath. The photo itself is cleared by resetting
			// the image and pic1_str to "", so the next tap on the slot opens the picker instead
			// of the preview.
			for (int i = 0; i < mSelectPath.size(); i++) {
				if(mSelectPath.get(i).equals("")){
					mSelectPath.remove(i);
				}
			}
			imv_ds_zheng.setImageResource(R.drawable.shangchuan);
			iv_ds_del.setVisibility(View.GONE);
			pic1_str="";
			break;
		case R.id.imv_js_fan:
			imv_pic=2;
			if(TextUtils.isEmpty(pic2_str)){
				ShowTIShipic();
			}else{
				yulanpic(pic2_str);
			}			
			break;
		case R.id.iv_js_delfan:
			for (int i = 0; i < mSelectPath.size(); i++) {
				if(mSelectPath.get(i).equals("")){
					mSelectPath.remove(i);
				}
			}
			imv_ds_fan.setImageResource(R.drawable.shangchuan);
			iv_ds_delfan.setVisibility(View.GONE);
			pic2_str="";
			break;	

		default:
			break;
		}
	}

	/**
	 * Every key is written, even with empty strings, so an emptied form overwrites an older draft.
	 * The ID type is always stored as "1".
	 */
	public void savedata(){
		PreferencesUtils.putString(BGJianShiActivity.this, "supervisor_name", ec_ds_name.getText().toString());
		PreferencesUtils.putString(BGJianShiActivity.this, "supervisor_papers_type", "1");
		PreferencesUtils.putString(BGJianShiActivity.this, "supervisor_papers_num", ec_ds_phone.getText().toString());
		PreferencesUtils.putString(BGJianShiActivity.this, "supervisor_mobile", ec_ds_phonereal.getText().toString());
		PreferencesUtils.putString(BGJianShiActivity.this, "supervisor_email", ec_ds_email.getText().toString());
		PreferencesUtils.putString(BGJianShiActivity.this, "supervisor_papers_img1", pic1_str);
		PreferencesUtils.putString(BGJianShiActivity.this, "supervisor_papers_img2", pic2_str);
	}
	/**
	 * Only non-empty stored values are applied, so empty ones leave the hints visible. Photos are
	 * decoded from the stored local path, without the rotation that onActivityResult applies.
	 */
	public void showdata(){
		if(!TextUtils.isEmpty(PreferencesUtils.getString(BGJianShiActivity.this, "supervisor_name"))){
			ec_ds_name.setText(PreferencesUtils.getString(BGJianShiActivity.this, "supervisor_name"));
		}
		if(!TextUtils.isEmpty(PreferencesUtils.getString(BGJianShiActivity.this, "supervisor_papers_num"))){
			ec_ds_phone.setText(PreferencesUtils.getString(BGJianShiActivity.this, "supervisor_papers_num"));
		}
		if(!TextUtils.isEmpty(PreferencesUtils.getString(BGJianShiActivity.this, "supervisor_mobile"))){
			ec_ds_phonereal.setText(PreferencesUtils.getString(BGJianShiActivity.this, "supervisor_mobile"));
		}
		if(!TextUtils.isEmpty(PreferencesUtils.getString(BGJianShiActivity.this, "supervisor_email"))){
			ec_ds_email.setText(PreferencesUtils.getString(BGJianShiActivity.this, "supervisor_email"));
		}
		// Restoring a photo also shows its delete icon and refills pic1_str, so validation and
		// preview treat it like a freshly picked image.
		if(!TextUtils.isEmpty(PreferencesUtils.getString(BGJianShiActivity.this, "supervisor_papers_img1"))){
			Bitmap bitmap = BitmapHelper.getImage(PreferencesUtils.getString(BGJianShiActivity.this, "supervisor_papers_img1"));
			iv_ds_del.setVisibility(View.VISIBLE);
			imv_ds_zheng.setImageBitmap(bitmap);
			pic1_str=PreferencesUtils.getString(BGJianShiActivity.this, "supervisor_papers_img1");
		}
		if(!TextUtils.isEmpty(PreferencesUtils.getString(BGJianShiActivity.this, "supervisor_papers_img2"))){
			Bitmap bitmap = BitmapHelper.getImage(PreferencesUtils.getString(BGJianShiActivity.this, "supervisor_papers_img2"));
			imv_ds_fan.setImageBitmap(bitmap);
			iv_ds_delfan.setVisibility(View.VISIBLE);
			pic2_str=PreferencesUtils.getString(BGJianShiActivity.this, "supervisor_papers_img2");
		}
	}

	/**
	 * Full-screen popup centered on the screen through the next button's window. Its two options
	 * start the same selector with a maximum of one image and request code 2.
	 */
	public void ShowTIShipic() {
		View v = LayoutInflater.from(this).inflate(R.layout.pop_camera1, null);
		TextView tv_takephoto = (TextView) v.findViewById(R.id.tv_takephoto);
		TextView tv_choosepic = (TextView) v.findViewById(R.id.tv_choosepic);
		TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
		final PopupWindow pop = new PopupWindow(v, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		pop.setFocusable(true);
		// A background drawable is set together with outside-touchable, so touching outside the
		// content can dismiss the popup.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.showAtLocation(btn_ds_next, Gravity.CENTER, 0, 0);
		tv_choosepic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				int selectedMode = 1;
				//最多1张，拍照，默认选中一张
				Intent intent = new Intent(BGJianShiActivity.this, MultiImageSelectorActivity.class);
				// whether show camera
				intent.putExtra("show_camera", true);
				// max select image amount
				intent.putExtra("max_select_count", 1);
				// select mode
				intent.putExtra("select_count_mode", selectedMode);
				// default select images (support array list)
				if(mSelectPath != null && mSelectPath.size() > 0){
					// Earlier selections are passed so the selector can show them as pre-selected.
					// onActivityResult clears the list after each pick, so this is usually empty.
					intent.putExtra("default_list", mSelectPath);
				}

				startActivityForResult(intent, 2);
			}
		});
		tv_takephoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				int selectedMode = 1;
				//最多1张，拍照，默认选中一张
				Intent intent = new Intent(BGJianShiActivity.this, MultiImageSelectorActivity.class);
				// whether show camera
				intent.putExtra("show_camera", true);
				// max select image amount
				intent.putExtra("max_select_count", 1);
				// select mode
				intent.putExtra("select_count_mode", selectedMode);
				// default select images (support array list)
				if(mSelectPath != null && mSelectPath.size() > 0){
					intent.putExtra("default_list", mSelectPath);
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
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 2){
			if(resultCode == RESULT_OK){
				// Only the first returned path is used, since at most one image can be selected.
				// Its EXIF rotation is read before the list is cleared.
				mSelectPath = data.getStringArrayListExtra("select_result");
				StringBuilder sb = new StringBuilder();
				for(String p: mSelectPath){
					sb.append(p);
					sb.append("\n");
				}
				String urlString=mSelectPath.get(0);
				int degree=Tools.readPictureDegree(urlString);
				mSelectPath.clear();
				if(imv_pic==1){
					Bitmap bitmap=BitmapHelper.getImage(urlString);
					// The displayed bitmap is rotated, but pic1_str keeps the original file path,
					// so preview and saved data refer to the unrotated file.
					bitmap=Tools.rotaingImageView(degree, bitmap);
					imv_ds_zheng.setImageBitmap(bitmap);
					iv_ds_del.setVisibility(View.VISIBLE);
					pic1_str=urlString;
				}
				// Both if blocks test imv_pic, so a value other than 1 or 2 discards the picked
				// image.
				if(imv_pic==2){
					Bitmap bitmap=BitmapHelper.getImage(urlString);
					bitmap=Tools.rotaingImageView(degree, bitmap);
					imv_ds_fan.setImageBitmap(bitmap);
					iv_ds_delfan.setVisibility(View.VISIBLE);
					pic2_str=urlString;
				}
			} else {
				mSelectPath.size();
			}
		}
	}

	public void yulanpic(String path){
		try{
			if(path.contains("http://")){
				String[] mBannerUrls = {path};
				Intent imageInten = new Intent(BGJianShiActivity.this, ImagePagerActivity.class);
				imageInten.putExtra("image_urls", mBannerUrls);
				imageInten.putExtra("image_index", 0);
				startActivity(imageInten);
			}else{
				String[] mBannerUrls = {"file://"+path};
				Intent imageInten = new Intent(BGJianShiActivity.this, ImagePagerActivity.class);
				imageInten.putExtra("image_urls", mBannerUrls);
				imageInten.putExtra("image_index", 0);
				startActivity(imageInten);
			}

		}catch(Exception e){
		}
	}
	//读取信息
	public void getBackData(){
		// The dialog is shown before the thread starts and is dismissed only by handler_listback
		// when a message arrives.
		pd_get = new ProgressDialog(this);
		pd_get.setMessage("获取数据中...");
		pd_get.setCanceledOnTouchOutside(false);
		pd_get.show();
		new Thread() {
			@Override
			public void run() {
				try{
					HashMap<String, Object> params = new HashMap<String, Object>();
					// The server key lid comes from the "aid" extra. The token is encrypt32 of the
					// same JIaMiUtils.time value sent as time.
					params.put("lid", getIntent().getStringExtra("aid"));
					params.put("type", "2");
					params.put("time", JIaMiUtils.time);
					params.put("token", JIaMiUtils.encrypt32(String.valueOf(JIaMiUtils.time)));
					String jsonStr = NetUtils.sendByClientPost(HttpIp.GSBianGengBackMess, params);
					if (TextUtils.isEmpty(jsonStr)) {
						// An empty response is reported as message 1, like an exception, so the
						// user sees no toast.
						handler_listback.sendEmptyMessage(1);
					} else {
						Gson gson = new Gson();
						PerGSBianGengBackData=gson.fromJson(jsonStr,PerGSBianGengBackM.class);
						// Code "1" means success; any other code forwards the server's msg text
						// for a toast.
						if(PerGSBianGengBackData.getCode().equals("1")){
							handler_listback.sendEmptyMessage(0);
						}else{
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = PerGSBianGengBackData.getMsg();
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
	 * Runs on the main thread after message 0. Fields are filled only when supervisor_name is
	 * non-empty; then email, ID number and mobile are set even if empty.
	 */
	private void showbackData(){
		try{
			info=PerGSBianGengBackData.getData();
			if(!TextUtils.isEmpty(info.getSupervisor_name())){
				ec_ds_name.setText(info.getSupervisor_name());
				ec_ds_email.setText(info.getSupervisor_email());
				ec_ds_phone.setText(info.getSupervisor_papers_num());
				ec_ds_phonereal.setText(info.getSupervisor_mobile());
				if(!TextUtils.isEmpty(info.getSupervisor_papers_img1())){
					// Server images are loaded by URL through ImageLoader, and pic1_str holds that
					// URL, which yulanpic passes to the viewer unchanged.
					mImageLoader.DisplayImage(info.getSupervisor_papers_img1(), imv_ds_zheng, false);
					pic1_str=info.getSupervisor_papers_img1();
					iv_ds_del.setVisibility(View.VISIBLE);
				}
				if(!TextUtils.isEmpty(info.getSupervisor_papers_img2())){
					mImageLoader.DisplayImage(info.getSupervisor_papers_img2(), imv_ds_fan, false);
					pic2_str=info.getSupervisor_papers_img2();
					iv_ds_delfan.setVisibility(View.VISIBLE);
				}
			}
		}catch(Exception e){

		}
	}
}
