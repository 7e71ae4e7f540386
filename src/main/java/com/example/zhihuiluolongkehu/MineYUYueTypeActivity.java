/*
 * Loads a list of service entries from the server on a worker thread and shows the ones the user
 * can book as icon-and-name cells in a grid. Tapping a cell opens the booking list for that
 * entry's kind. The calls run in order: onCreate, then init, which wires the grid and its click
 * handler, then getbianmin, which shows a progress dialog and starts the request. The worker
 * stores the parsed reply in BianMinData and posts a message to handler_getbm. On the main thread,
 * showbmData then filters the entries into temp_List, and both the adapter and the click handler
 * index that list.
 */
package com.example.zhihuiluolongkehu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.geniusgithub.lazyloaddemo.cache.ImageLoader;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PromptManager;
import com.cysara.share.HttpIp;
import com.cysara.view.CustomGridView;
import com.zendatix.domen.BianMinM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineYUYueTypeActivity extends BaseActivity{

	private CustomGridView gridview_moretype = null;
	private ArrayList list = null; 
	private PullToRefreshScrollView sy_scrollview = null;
	private int unusedIndex = 0;
	
	
	private BianMinAdapter adapterbm = null;
	
	private ImageLoader mImageLoader;
	private ProgressDialog pd_get = null;
	
	BianMinM BianMinData;
	
	/**
	 * Runs on the main thread, so results from the worker reach the views here. pd_get is already
	 * set because getbianmin creates it before starting the worker. what 0 means success and
	 * builds the grid, 2 shows the server's message, and 1 (empty reply or exception) only closes
	 * the dialog.
	 */
	private Handler handler_getbm = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			if(pd_get.isShowing()){
				pd_get.dismiss();
			}
			switch (msg.what) {
			case 0:
				showbmData();
				break;
			case 2:
				PromptManager.showToast(MineYUYueTypeActivity.this, (String)msg.obj);
				break;
			case 1:
			case -1:
				break;
			}
		}
	};
	/**
	 * Every entry from the reply collects here, and temp_List keeps the ones drawn, in grid order.
	 */
	private List<com.zendatix.domen.BianMinM.BianMinData> bm_List = new ArrayList<BianMinM.BianMinData>();
	private List<com.zendatix.domen.BianMinM.BianMinData> temp_List = new ArrayList<BianMinM.BianMinData>();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.activity_more_type);	
		changTitle("我的预约");
		AddActivity(this);
		back();
		
		init();
		
		getbianmin();
	}
	
	
	public void init(){
		mImageLoader = new ImageLoader(this);
		
		gridview_moretype = (CustomGridView)findViewById(R.id.gridview_moretype);
		
		gridview_moretype.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			private String id;

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// arg2 indexes temp_List, the list the adapter draws, so a cell and its entry
				// always match. "工商" and "残联" open their own booking screens, and any other name
				// opens KaiFaZhongActivity.
				if(temp_List.get(arg2).getName().equals("工商")){
					Intent intent = new Intent(MineYUYueTypeActivity.this,MyYuYueActivity.class);
					startActivity(intent);
				}else if (temp_List.get(arg2).getName().equals("残联")) {
					Intent intent = new Intent(MineYUYueTypeActivity.this,MyCLYuYueActivity.class);
					startActivity(intent);
				}else{
					Intent intent = new Intent(MineYUYueTypeActivity.this,KaiFaZhongActivity.class);
					startActivity(intent);
				}
			}
		});
		
		sy_scrollview = (PullToRefreshScrollView)findViewById(R.id.bs_scrollview);
		// With pull gestures disabled, the list loads only the once from onCreate.
		sy_scrollview.setMode(PullToRefreshBase.Mode.DISABLED);
	}
	
	public void getbianmin(){
		pd_get = new ProgressDialog(this);
		pd_get.setMessage("获取数据中...");
		pd_get.setCanceledOnTouchOutside(false);
		pd_get.show();
		new Thread(){
			@Override
			public void run() {
				try {
					HashMap<String, Object> params = new HashMap<String, Object>();
					// The token is JIaMiUtils.encrypt32 applied to the same time value sent beside
					// it, as a string.
					params.put("time", JIaMiUtils.time);
					params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time+""));
					
					String jsonStr = NetUtils.sendByClientPost(HttpIp.SYBianMin, params);
					System.out.println(jsonStr);
					
					// An empty reply, or any exception thrown while posting or parsing, sends 1,
					// which closes the dialog and leaves the grid as it was.
					if(TextUtils.isEmpty(jsonStr)){
						handler_getbm.sendEmptyMessage(1);
					}else{
						Gson gson = new Gson();
						BianMinData = gson.fromJson(jsonStr, BianMinM.class);
						
						// Only code "1" counts as success. Any other code passes the reply's msg
						// as toast text.
						if(BianMinData.getCode().equals("1")){
							handler_getbm.sendEmptyMessage(0);
						}else{
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = BianMinData.getMsg();
							handler_getbm.sendMessage(msg);
							
						}
					}
					
				} catch (Exception e) {
					handler_getbm.sendEmptyMessage(1);
				}
			}
		}.start();
	}
	
	private void showbmData() {
		try {
			
			if(BianMinData != null){
				// The filter and adapter setup run only while adapterbm is null, so on the first
				// success only. For example, a reply of 5 entries that include "行政服务中心" leaves 4
				// in temp_List and 4 cells in the grid.
				bm_List.addAll(BianMinData.getData());
			}
			if(adapterbm == null){	
				for(int i=0;i<bm_List.size();i++){
					if(!"行政服务中心".equals(bm_List.get(i).getName())){//如果不是"行政服务中心"，就添加
						temp_List.add(bm_List.get(i));
					}
				}
				adapterbm = new BianMinAdapter(temp_List,MineYUYueTypeActivity.this);
				gridview_moretype.setAdapter(adapterbm);
			}else{
				adapterbm.notifyDataSetChanged();
			}
			
		} catch (Exception e) {
		}
	}

	/**
	 * getCount, getItem and getView read the activity's temp_List rather than the list passed to
	 * the constructor.
	 */
	public class BianMinAdapter extends BaseAdapter {
		
		private ImageView imv_coursepic;
		private TextView tv_couser;

		private TextView tv_seenum;

		private String free;
		private String img = null;
		
		private List<BianMinM.BianMinData> bm_List = null;
		private LayoutInflater mlayoutInflater;
		private Context context = null;
		
		public ImageLoader getImageLoader(){
			return mImageLoader;
		}
		
		@Override
		public int getCount() {
			return temp_List.size();
		}
		public BianMinAdapter(List<BianMinM.BianMinData> bm_List, Context context) {
			super();
			this.bm_List = bm_List;
			this.context = context;
		}

		@Override
		public Object getItem(int arg0) {
			return temp_List.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int arg0, View convertView, ViewGroup parent) {
			// A new cell is inflated on every call, so convertView is never reused, and the image
			// is fetched through the shared mImageLoader.
			View view = LayoutInflater.from(MineYUYueTypeActivity.this).inflate(R.layout.item_sy_type1, null);
			ImageView img_type1_pic = (ImageView)view.findViewById(R.id.img_type1_pic);
			TextView tv_type1_name = (TextView)view.findViewById(R.id.tv_type1_name);
			
			img = temp_List.get(arg0).getImg();
			mImageLoader.DisplayImage(img, img_type1_pic, false);
			tv_type1_name.setText(temp_List.get(arg0).getName());
			return view;
		}

		
	}
}
