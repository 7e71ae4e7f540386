/*
 * A photo-submission screen that collects up to four newspaper images in a grid plus one single
 * portrait photo, then uploads them. When started with a non-empty "FromPer" extra, it first loads
 * an existing record and pre-fills both slots. Picker results come back through onActivityResult,
 * which routes them by imv_pic into mSelectPath (the grid) or pic2_str (the portrait). The Next
 * button runs IsNull, which starts siveData or siveBackData on a worker thread. Those call
 * aboutPic to encode the grid, post the form and report back through a Handler on the main thread.
 * init must run before getXQData, because ShowData relies on the adapter and image loader that
 * init creates.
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.selnolin.utils.BitmapHelper;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PromptManager;
import com.selnolin.utils.Tools;
import com.cysara.share.HttpIp;
import com.cysara.view.CustomGridView;
import com.cysara.view.ImageLoader;
import com.zendatix.domen.PerCLBuBanBackMessM;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.nereo.multiimageselector.library.MultiImageSelectorActivity;

import uk.co.senab.photoview.demo.ImagePagerActivity;

public class CLBuBanPicActivity extends BaseActivity {

	private ImageView iv_shenqingdetial_photo_two, iv_shenqingdetial_pictwodel;
	private CustomGridView gridview_shenqingdetial_photos;
	private Button btn_clbb_next;

	private ProgressDialog pd_getback, pd_save;
	
	private ImageLoader imageloader;

	private String id, type;
	PerCLBuBanBackMessM PerCLBuBanBackMessdata;
	private PerCLBuBanBackMessM.PerCLBuBanBackMessData info;
	
	private SharedPreferences sp;
	
	/**
	 * Grid entries, which may be local file paths or http URLs from the server. An empty string
	 * marks the trailing "add" tile and is appended only while there are fewer than four real
	 * entries.
	 */
	private ArrayList<String> mSelectPath = new ArrayList<>();
	/**
	 * Picker list for the portrait slot. It is reset to a single empty entry when the portrait is
	 * deleted.
	 */
	private ArrayList<String> mSelectPath_single = new ArrayList<>();
	/**
	 * fan_int is 1 once a portrait is present and 0 after it is deleted; IsNull refuses to submit
	 * while it is 0.
	 */
	private int zheng_int, fan_int;
	private ArrayList<String> mzw_list = new ArrayList<>();
	/**
	 * imv_pic records which slot the picker was opened for: 1 for the grid, 2 for the portrait.
	 * onActivityResult reads it to decide where the result goes. maxpics is set to 1 for the
	 * portrait.
	 */
	private int imv_pic, maxpics;
	/**
	 * pic2_str holds the portrait path or URL, or "0" after deletion. pic_str receives the joined,
	 * encoded grid images built by aboutPic.
	 */
	private String pic1_str, pic2_str, pic_str;
	private PictureAdapter adapter;
	
	/**
	 * Loader used to show http images in both the grid and the portrait view.
	 */
	private com.geniusgithub.lazyloaddemo.cache.ImageLoader mImageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clbu_ban_pic);
		
		changTitle("补办");
		AddActivity(this);
		
		sp = getSharedPreferences("zhihui", Context.MODE_PRIVATE);
		
		// Both values are sent with the detail request and the submission.
		id = getIntent().getStringExtra("id");
		type = getIntent().getStringExtra("type");

		back();

		init();
		
		// The same extra later decides whether siveBackData or siveData submits the form.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("FromPer"))) {
			getXQData();
		}

	}
	public void init()
	{
		mImageLoader = new com.geniusgithub.lazyloaddemo.cache.ImageLoader(this);
		// Seeding each list with one empty entry makes the grid start with a single upload tile.
		mSelectPath.add("");
		mSelectPath_single.add("");
		iv_shenqingdetial_photo_two = (ImageView) findViewById(R.id.imv_clbb_pictwo);
		iv_shenqingdetial_pictwodel = (ImageView) findViewById(R.id.iv_clbb_pictwodel);
		gridview_shenqingdetial_photos = (CustomGridView) findViewById(R.id.gridview_clbb_photos);
		adapter = new PictureAdapter(mSelectPath);
		gridview_shenqingdetial_photos.setAdapter(adapter);
		btn_clbb_next = (Button) findViewById(R.id.btn_clbb_next);

		gridview_shenqingdetial_photos.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Marks the grid as the picker target so onActivityResult fills mSelectPath.
				imv_pic = 1;
				if (mSelectPath.size() == 0) {
					mSelectPath.add("");
				}
				List<String> picList = new ArrayList<String>();
				// Tapping a filled cell opens a preview; tapping the empty tile opens the chooser,
				// allowing up to four images.
				if (!mSelectPath.get(position).equals(""))
				{
					// Only non-empty entries go to the pager. The tapped position still matches
					// its index in picList while the empty tile sits last.
					for (int i = 0; i < mSelectPath.size(); i++) {
						if (!TextUtils.isEmpty(mSelectPath.get(i))) {
							picList.add(mSelectPath.get(i));
						}
					}
					if (picList.size() > 0) {
						String[] aStrings = new String[picList.size()];
						for (int i = 0; i < picList.size(); i++) {
							if (picList.get(i).contains("http://")) {
								aStrings[i] = picList.get(i);
							}else {
								aStrings[i] = "file://" + picList.get(i);
							}
						}
						Intent intent1 = new Intent(CLBuBanPicActivity.this,ImagePagerActivity.class);
						intent1.putExtra("image_urls", aStrings);
						intent1.putExtra("image_index", position);
						startActivity(intent1);
					}
					
				}
				else {
					ShowTIShipic(4);
				}
				
			}
		});
	}

	/**
	 * 获取详情
	 */
	public void getXQData()
	{
		// The dialog is dismissed by handler_getxq whatever the outcome.
		pd_getback = new ProgressDialog(CLBuBanPicActivity.this);
		pd_getback.setMessage("获取数据中...");
		pd_getback.setCanceledOnTouchOutside(false);
		pd_getback.show();
		new Thread()
		{
			public void run()
			{
				try
				{
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("id", id);
					params.put("type", type);
					// The token is encrypt32 applied to the same time value as a string, and both
					// are sent together.
					params.put("time", JIaMiUtils.time);
					params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time + ""));
					String jsonStr = NetUtils.sendByClientPost(HttpIp.CLMyYueYueXQ, params);
					System.out.println(jsonStr);

					// An empty reply or any exception sends what=1; handler_getxq has no case for
					// it, so only the dialog closes.
					if (TextUtils.isEmpty(jsonStr))
					{
						handler_getxq.sendEmptyMessage(1);
					}
					else
					{
						final Gson gson = new Gson();
						PerCLBuBanBackMessdata = gson.fromJson(jsonStr, PerCLBuBanBackMessM.class);
						// A code of "1" means success; any other code shows the server's msg as a
						// toast.
						if (PerCLBuBanBackMessdata.getCode().equals("1"))
						{
							handler_getxq.sendEmptyMessage(0);
						}
						else
						{
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = PerCLBuBanBackMessdata.getMsg();
							handler_getxq.sendMessage(msg);
						}
					}
				}
				catch (Exception e)
				{
					handler_getxq.sendEmptyMessage(1);
				}
			}
		}.start();
	}
	
	/**
	 * Created on the main thread, so its messages run there and may touch views.
	 */
	private Handler handler_getxq = new Handler()
	{
		public void handleMessage(android.os.Message msg) {
			if (pd_getback.isShowing())
			{
				pd_getback.dismiss();
			}
			switch (msg.what)
			{
			case 0:
				ShowData();
				break;
				
			case 2:
				PromptManager.showToast(CLBuBanPicActivity.this, (String) msg.obj);
				break;
			}
		};
	};
	/**
	 * Shows the server portrait and sets fan_int to 1, so the user can submit without picking a
	 * portrait again. The grid list is then replaced by the newspaper URLs. For example, two URLs
	 * become [u1, u2, ""] and the grid shows three cells.
	 */
	public void ShowData()
	{
		info = PerCLBuBanBackMessdata.getData();
		if (!TextUtils.isEmpty(info.getPhoto())) {
			mImageLoader.DisplayImage(info.getPhoto(), iv_shenqingdetial_photo_two, false);
		}
		pic2_str = info.getPhoto();
		iv_shenqingdetial_pictwodel.setVisibility(View.VISIBLE);
		fan_int = 1;
		
		mSelectPath.clear();
		mSelectPath.addAll(info.getNewspaper());
		if (mSelectPath.size() < 4) {
			mSelectPath.add("");
		}
		adapter.notifyDataSetChanged();
		
	}
	/**
	 * Checks the grid first, then the portrait. For example, a list of [""] counts 0 real images
	 * and gets the newspaper toast before the portrait is checked.
	 */
	public void IsNull() {
		int count = 0;
		for (int i = 0; i < mSelectPath.size(); i++)
		{
			if (!TextUtils.isEmpty(mSelectPath.get(i))) count ++;
		}
		if (mSelectPath.size() == 0 || count == 0)
		{
			PromptManager.showToast(this, "请选择您要上传的报纸图片！");
		}
		else if (fan_int == 0)
		{
			PromptManager.showToast(this, "请选择您要上传的二寸照片！");
		}
		else {
			if (!TextUtils.isEmpty(getIntent().getStringExtra("FromPer"))) {
				siveBackData();
			}else {
				siveData();
			}
		}
	}
	/**
	 * A single click handler for the portrait view, the portrait's delete icon and the Next
	 * button, dispatched by view id.
	 */
	public void doClick(View v) {
		switch (v.getId())
		{
		case R.id.imv_clbb_pictwo:
			maxpics = 1;
			// A set portrait (anything but empty or "0") is previewed; otherwise the chooser opens
			// for one image.
			if (!TextUtils.isEmpty(pic2_str) && !"0".equals(pic2_str)) {
				yulanpic(pic2_str);
			}else {
				imv_pic = 2;
				ShowTIShipic(maxpics);
			}
			break;
		// Restores the upload placeholder image and sets fan_int to 0, which blocks submission
		// until a new portrait is picked.
		case R.id.iv_clbb_pictwodel:
			mSelectPath_single.clear();
			mSelectPath_single.add("");
			fan_int = 0;
			pic2_str = "0";
			iv_shenqingdetial_photo_two.setImageResource(R.drawable.upload_1);
			iv_shenqingdetial_pictwodel.setVisibility(View.GONE);
			break;
		case R.id.btn_clbb_next:
			IsNull();
			break;
		default:
			break;
		}
		
		
	}
	public void siveData() {
		pd_save = new ProgressDialog(CLBuBanPicActivity.this);
		pd_save.setMessage("获取数据中...");
		pd_save.setCanceledOnTouchOutside(false);
		pd_save.show();
		new Thread()
		{
			public void run()
			{
				try
				{
					// Runs on the worker thread because reading and encoding every image may be
					// slow. It must finish before pic_str is put into the params.
					aboutPic();
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("uid", sp.getString("id", ""));
					params.put("id", id);
					params.put("newspaper", pic_str);
					// In this variant the portrait is always encoded from a local path with
					// bitmapToBase64.
					params.put("photo", ShenQingJingBanActivity.bitmapToBase64(pic2_str));
					params.put("time", JIaMiUtils.time);
					params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time + ""));
					String jsonStr = NetUtils.sendByClientPost(HttpIp.CLBBTiJiao, params);

					if (TextUtils.isEmpty(jsonStr))
					{
						handler_save.sendEmptyMessage(1);
					}
					else
					{
						JSONObject object = JSONObject.parseObject(jsonStr);
						if (object.getString("code").equals("1"))
						{
							handler_save.sendEmptyMessage(0);
						}
						else
						{
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = object.getString("msg");
							handler_save.sendMessage(msg);
						}
					}
				}
				catch (Exception e)
				{
					handler_save.sendEmptyMessage(1);
				}
			}
		}.start();
	}
	
	/**
	 * Same submission as siveData but also sends type. It encodes the grid and portrait
	 * differently depending on whether each one is still a server URL.
	 */
	public void siveBackData() {
		pd_save = new ProgressDialog(CLBuBanPicActivity.this);
		pd_save.setMessage("获取数据中...");
		pd_save.setCanceledOnTouchOutside(false);
		pd_save.show();
		new Thread()
		{
			public void run()
			{
				try
				{
					aboutPic();
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("uid", sp.getString("id", ""));
					params.put("id", id);
					params.put("type", type);
					params.put("newspaper", pic_str);
					// After ShowData the portrait may still be the server URL, so it is fetched
					// with readStream instead of being decoded as a local file.
					if (pic2_str.startsWith("http://")) {
						params.put("photo", ShenQingJingBanActivity.readStream(pic2_str));
					}else {
						params.put("photo", ShenQingJingBanActivity.bitmapToBase64(pic2_str));
					}
					params.put("time", JIaMiUtils.time);
					params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time + ""));
					String jsonStr = NetUtils.sendByClientPost(HttpIp.CLBBTiJiao, params);

					if (TextUtils.isEmpty(jsonStr))
					{
						handler_saveback.sendEmptyMessage(1);
					}
					else
					{
						JSONObject object = JSONObject.parseObject(jsonStr);
						if (object.getString("code").equals("1"))
						{
							handler_saveback.sendEmptyMessage(0);
						}
						else
						{
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = object.getString("msg");
							handler_saveback.sendMessage(msg);
						}
					}
				}
				catch (Exception e)
				{
					handler_save.sendEmptyMessage(1);
				}
			}
		}.start();
	}
	
	/**
	 * Encodes every non-empty grid entry, using readStream for http URLs and bitmapToBase64 for
	 * local paths, and joins them with ";". For example, [a, b, ""] appends A, then ";", then B,
	 * then ";" because index 1 is below the last index, giving "A;B;". The trim below then makes
	 * it "A;B". No images at all gives "0".
	 */
	public void aboutPic() {
		StringBuffer buffer_picBuffer = new StringBuffer("");
		for (int i = 0; i < mSelectPath.size(); i++) {
			if (!TextUtils.isEmpty(mSelectPath.get(i))) {
				if (mSelectPath.get(i).startsWith("http://")) {
					buffer_picBuffer.append(ShenQingJingBanActivity.readStream(mSelectPath.get(i)));
				}else {
					buffer_picBuffer.append(ShenQingJingBanActivity.bitmapToBase64(mSelectPath.get(i)));
				}
				if (i < (mSelectPath.size() - 1)) {
					buffer_picBuffer.append(";");
				}
			}
		}
		if (!TextUtils.isEmpty(buffer_picBuffer.toString())) {
			pic_str = buffer_picBuffer.toString();
		}else {
			pic_str = "0";
		}
		// Removes the separator left after the last real image when an empty entry follows it.
		if (pic_str.endsWith(";")) {
			pic_str = pic_str.substring(0, pic_str.length() - 1);
		}
	}
	
	private Handler handler_save = new Handler()
	{
		public void handleMessage(android.os.Message msg) {
			if (pd_save.isShowing())
			{
				pd_save.dismiss();
			}
			switch (msg.what)
			{
			case 0:
				// On success, opens the success screen with from="4" and cl="1".
				Intent intent = new Intent(CLBuBanPicActivity.this, ShenQingSuccessActivity.class);
				intent.putExtra("from", "4");
				intent.putExtra("cl", "1");
				startActivity(intent);
				break;

			case 1:
				PromptManager.showToast(CLBuBanPicActivity.this, "提交失败，请重试");
				break;
				
			case 2:
				PromptManager.showToast(CLBuBanPicActivity.this, (String) msg.obj);
				break;
			}
		};
	};
	
	private Handler handler_saveback = new Handler()
	{
		public void handleMessage(android.os.Message msg) {
			if (pd_save.isShowing())
			{
				pd_save.dismiss();
			}
			switch (msg.what)
			{
			case 0:
				Intent intent = new Intent(CLBuBanPicActivity.this, ShenQingSuccessActivity.class);
				intent.putExtra("from", "4");
				intent.putExtra("cl", "1");
				// Also forwards FromPer so the success screen knows this was an edit of an
				// existing record.
				intent.putExtra("FromPer", CLBuBanPicActivity.this.getIntent().getStringExtra("FromPer"));
				startActivity(intent);
				break;

			case 1:
				PromptManager.showToast(CLBuBanPicActivity.this, "提交失败，请重试");
				break;
				
			case 2:
				PromptManager.showToast(CLBuBanPicActivity.this, (String) msg.obj);
				break;
			}
		};
	};
	
	/**
	 * Shows a full-screen popup offering take photo, choose picture or cancel. The first two open
	 * the same multi-image selector with the camera enabled and a limit of maxlength images, using
	 * request code 2.
	 */
	public void ShowTIShipic(final int maxlength) {
		View v = LayoutInflater.from(this).inflate(R.layout.pop_camera1, null);
		TextView tv_takephoto = (TextView) v.findViewById(R.id.tv_takephoto);
		TextView tv_choosepic = (TextView) v.findViewById(R.id.tv_choosepic);
		TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);;
		final PopupWindow pop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setFocusable(true);
		// A background drawable lets touches outside the popup dismiss it on older Android
		// releases.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.showAtLocation(btn_clbb_next, Gravity.CENTER, 0, 0);

		tv_choosepic.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				pop.dismiss();
				Intent intent = new Intent(CLBuBanPicActivity.this, MultiImageSelectorActivity.class);
				// 是否显示调用相机拍照
				intent.putExtra("show_camera", true);
				// 最大图片选择数量
				intent.putExtra("max_select_count", maxlength);
				// 设置模式
				intent.putExtra("select_count_mode", 1);
				// 默认选择
				if (imv_pic == 2)
				{
					intent.putExtra("default_list", mzw_list);
				}
				else
				{
					// For the grid, the current list is passed as the default selection and its
					// trailing empty entry is removed. onActivityResult adds it back on cancel.
					intent.putExtra("default_list", mSelectPath);
					mSelectPath.remove(mSelectPath.size() - 1);
				}
				startActivityForResult(intent, 2);
			}
		});

		tv_takephoto.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				pop.dismiss();
				Intent intent = new Intent(CLBuBanPicActivity.this, MultiImageSelectorActivity.class);
				// 是否显示调用相机拍照
				intent.putExtra("show_camera", true);
				// 最大图片选择数量
				intent.putExtra("max_select_count", maxlength);
				// 设置模式
				intent.putExtra("select_count_mode", 1);
				// 默认选择
				if (imv_pic == 2)
				{
					intent.putExtra("default_list", mzw_list);
				}
				else
				{
					intent.putExtra("default_list", mSelectPath);
					mSelectPath.remove(mSelectPath.size() - 1);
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Both slots use request code 2, so imv_pic tells them apart.
		if (requestCode == 2)
		{
			// 获取返回的图片列表
			if (resultCode == RESULT_OK)
			{
				ArrayList<String> mSelectpic = data.getStringArrayListExtra("select_result");
				StringBuilder sb = new StringBuilder();
				for (String p : mSelectpic)
				{
					sb.append(p);
					sb.append("\n");
				}
				// With four picks no upload tile is added, which caps the grid at four images.
				if (mSelectpic.size() < 4) {
					mSelectpic.add("");
				}
				if (imv_pic == 1)
				{
					// mSelectPath now points to a new list, so a new adapter is built around it
					// and the old adapter's reference is dropped.
					mSelectPath = mSelectpic;
					adapter = new PictureAdapter(mSelectPath);
					gridview_shenqingdetial_photos.setAdapter(adapter);
				}
				if (imv_pic == 2)
				{
					mSelectPath_single = mSelectpic;
					// Only the first pick is used for the portrait, and the list is cleared
					// afterwards.
					String urlString = mSelectPath_single.get(0);
					mSelectPath_single.clear();
					// The bitmap is rotated by the image's orientation degree before display so
					// photos appear upright.
					int degree = Tools.readPictureDegree(urlString);
					Bitmap bitmap = BitmapHelper.getImage(urlString);
					bitmap = Tools.rotaingImageView(degree, bitmap);
					iv_shenqingdetial_photo_two.setImageBitmap(bitmap);
					iv_shenqingdetial_pictwodel.setVisibility(View.VISIBLE);
					pic2_str = urlString;
					fan_int = 1;
				}
			}
			else
			{
				// On cancel, puts back the empty entry that was removed before launching the
				// picker.
				if (imv_pic == 1 && mSelectPath.size() < 4) {
					mSelectPath.add("");
				}
			}
		}
	}
	
	public void yulanpic(String str) {
        if (str.contains("http://")) {
        	String[] aStrings = new String[1];
			aStrings[0] = str;
			Intent intent1 = new Intent(this,ImagePagerActivity.class);
			intent1.putExtra("image_urls", aStrings);
			intent1.putExtra("image_index", 0);
			startActivity(intent1);
		}else {
			String[] aStrings = new String[1];
			aStrings[0] = "file://" + str;
			Intent intent1 = new Intent(this,ImagePagerActivity.class);
			intent1.putExtra("image_urls", aStrings);
			intent1.putExtra("image_index", 0);
			startActivity(intent1);
		}
	}
	
	/**
	 * Renders each list entry as an image cell. An empty string shows the upload drawable without
	 * a delete icon.
	 */
	public class PictureAdapter extends BaseAdapter {
		
		private ImageLoader imageloader;
		private FileInputStream is;
		private List<String> list;
		
		public PictureAdapter(List<String> list) {
			this.list = list;
			imageloader = ImageLoader.getInstance(3, ImageLoader.Type.LIFO);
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
		public View getView(final int position, View v, ViewGroup parent) {
			// A new item view is inflated on every call; the recycled view is not reused.
			View view = CLBuBanPicActivity.this.getLayoutInflater().inflate(R.layout.item_img, null);
			ImageView iv = (ImageView) view.findViewById(R.id.iv_pic_item_img);
			final ImageView del = (ImageView) view.findViewById(R.id.iv_pic_item_del);
			if(list.get(position).equals(""))
			{
				iv.setBackgroundResource(R.drawable.shangchuan);
				del.setVisibility(View.GONE);
			}
			else
			{
				// URLs load through the lazy loader, while local files are decoded and rotated
				// synchronously on the main thread.
				if (list.get(position).startsWith("http"))
				{
					mImageLoader.DisplayImage(list.get(position), iv, false);
				}
				else
				{
					int degree = Tools.readPictureDegree(list.get(position));
					Bitmap bitmap = BitmapHelper.getImage(list.get(position));
					bitmap = Tools.rotaingImageView(degree, bitmap);
					iv.setImageBitmap(bitmap);
				}
				del.setVisibility(View.VISIBLE);
			}
			
			del.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					// Removes the tapped entry, drops empty entries, then appends one empty entry
					// at the end so the upload tile reappears, and refreshes the grid.
					mSelectPath.remove(position);
					for (int i = 0; i < mSelectPath.size(); i++) {
						if (mSelectPath.get(i).equals("")) {
							mSelectPath.remove(i);
						}
					}
					mSelectPath.add("");
					adapter.notifyDataSetChanged();
				}
			});
			return view;
		}
	}

}
