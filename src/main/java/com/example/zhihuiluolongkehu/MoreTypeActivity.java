/*
 * Fetches the same list of service entries as the booking screen and shows every one of them in a
 * grid under the title "更多". onCreate calls init, which disables pull-to-refresh and wires the
 * grid's click handler, then getbianmin. getbianmin posts the request on a worker thread and
 * reports through handler_getbm, whose success case calls showbmData to fill bm_List and attach or
 * refresh the adapter. bm_List is shared by the adapter and the click handler, so a grid position
 * indexes the same entry in both.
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

public class MoreTypeActivity extends BaseActivity{

	private CustomGridView gridview_moretype = null;
	private ArrayList list = null; 
	private PullToRefreshScrollView sy_scrollview = null;
	private int unusedIndex = 0;
	
	
	private BianMinAdapter adapterbm = null;
	
	private ImageLoader mImageLoader;
	private ProgressDialog pd_get = null;
	
	BianMinM BianMinData;
	
	/**
	 * Runs on the main thread after the worker posts. what 0 fills the grid, 2 toasts the server's
	 * message, and 1 only dismisses pd_get, which getbianmin created before starting the worker.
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
				PromptManager.showToast(MoreTypeActivity.this, (String)msg.obj);
				break;
			case 1:
			case -1:
				break;
			}
		}
	};
	/**
	 * Holds the entries of the latest successful reply. The adapter is given this same list
	 * object, so refilling it and notifying updates the grid.
	 */
	private List<com.zendatix.domen.BianMinM.BianMinData> bm_List = new ArrayList<BianMinM.BianMinData>();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.activity_more_type);	
		changTitle("更多");
		back();
		
		init();
		
		getbianmin();
	}
	
	
	public void init(){
		
		sy_scrollview = (PullToRefreshScrollView)findViewById(R.id.bs_scrollview);
		sy_scrollview.setMode(PullToRefreshBase.Mode.DISABLED);
		
		
		mImageLoader = new ImageLoader(this);
		
		gridview_moretype = (CustomGridView)findViewById(R.id.gridview_moretype);
		gridview_moretype.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			private String id;

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Name checks run before the link check, so an entry named "工商", "行政服务中心" or "残联"
				// opens its fixed screen even if it carries a link.
				if(bm_List.get(arg2).getName().equals("工商")){
					Intent intent = new Intent(MoreTypeActivity.this,GongShangActivity.class);
					startActivity(intent);
				}else if(bm_List.get(arg2).getName().equals("行政服务中心")){
					Intent intent = new Intent(MoreTypeActivity.this,XingZhengActivity.class);
					// XingZhengActivity receives the entry's id under the extra key "xzid".
					intent.putExtra("xzid",bm_List.get(arg2).getId());
					startActivity(intent);
				}else if (bm_List.get(arg2).getName().equals("残联")) {
					Intent intent = new Intent(MoreTypeActivity.this,CanLianActivity.class);
					startActivity(intent);
				}else if(!TextUtils.isEmpty(bm_List.get(arg2).getLink())){
					Intent intent = new Intent(MoreTypeActivity.this,NewModulActivity.class);
					intent.putExtra("uri", bm_List.get(arg2).getLink());
					intent.putExtra("name", bm_List.get(arg2).getName());
					startActivity(intent);
				}else{
					Intent intent = new Intent(MoreTypeActivity.this,KaiFaZhongActivity.class);
					startActivity(intent);
				}
			}
		});
	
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
					params.put("time", JIaMiUtils.time);
					// The token is JIaMiUtils.encrypt32 of the same time value sent as "time",
					// converted to a string.
					params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time+""));
					
					String jsonStr = NetUtils.sendByClientPost(HttpIp.SYBianMin, params);
					System.out.println(jsonStr);
					
					// An empty reply, or any exception thrown while posting or parsing, sends 1,
					// so the dialog closes and the grid stays unchanged.
					if(TextUtils.isEmpty(jsonStr)){
						handler_getbm.sendEmptyMessage(1);
					}else{
						Gson gson = new Gson();
						BianMinData = gson.fromJson(jsonStr, BianMinM.class);
						
						// Only code "1" is success. Other codes send the reply's msg with what 2.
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
				// Clearing before addAll makes each success replace the list rather than append to
				// it. For example, a reply of 6 entries yields exactly 6 cells.
				bm_List.clear();
				bm_List.addAll(BianMinData.getData());
			}
			// The adapter is built once, on the first success. Later successes only notify, since
			// it already holds bm_List.
			if(adapterbm == null){	
				adapterbm = new BianMinAdapter(bm_List,MoreTypeActivity.this);
				gridview_moretype.setAdapter(adapterbm);
			}else{
				adapterbm.notifyDataSetChanged();
			}
			
		} catch (Exception e) {
		}
	}

	/**
	 * Counts, items and cells come from the list passed in, which is the activity's bm_List.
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
			return bm_List.size();
		}
		public BianMinAdapter(List<BianMinM.BianMinData> bm_List, Context context) {
			super();
			this.bm_List = bm_List;
			this.context = context;
		}

		@Override
		public Object getItem(int arg0) {
			return bm_List.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int arg0, View convertView, ViewGroup parent) {
			// A new cell is inflated on each call, so convertView is never reused. Each cell shows
			// the entry's image through mImageLoader and its name.
			View view = LayoutInflater.from(MoreTypeActivity.this).inflate(R.layout.item_sy_type1, null);
			ImageView img_type1_pic = (ImageView)view.findViewById(R.id.img_type1_pic);
			TextView tv_type1_name = (TextView)view.findViewById(R.id.tv_type1_name);
			
			img = bm_List.get(arg0).getImg();
			mImageLoader.DisplayImage(img, img_type1_pic, false);
			tv_type1_name.setText(bm_List.get(arg0).getName());
			return view;
		}
	}
}
