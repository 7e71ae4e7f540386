/*
 * Fetches a list of entries from a server on a worker thread, parses the JSON with Gson and shows
 * each entry's image and name in a grid; tapping an entry opens an activity chosen by its name or
 * link. onViewCreated sets up the views and then calls getbianmin, which shows a progress dialog
 * and posts a result code to handler_getbm. Code 0 runs showbmData, which copies the parsed data
 * into bm_List and binds or refreshes the adapter. The click listener and the adapter share
 * bm_List, so a grid position indexes straight into it.
 */
package com.renrerio.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhihuiluolongkehu.CanLianActivity;
import com.example.zhihuiluolongkehu.GongShangActivity;
import com.example.zhihuiluolongkehu.KaiFaZhongActivity;
import com.example.zhihuiluolongkehu.NewModulActivity;
import com.example.zhihuiluolongkehu.R;
import com.example.zhihuiluolongkehu.XingZhengActivity;
import com.geniusgithub.lazyloaddemo.cache.ImageLoader;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.selnolin.utils.AsyncImageLoader;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PromptManager;
import com.cysara.share.HttpIp;
import com.cysara.view.CustomGridView;
import com.zendatix.domen.BianMinM;
import com.zendatix.domen.BianMinM.BianMinData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BanshiFragment extends Fragment{
	private CustomGridView gridview_moretype; 
	/**
	 * Holds the last parsed response; the worker thread assigns it before sending message 0, and
	 * showbmData reads it when that message is handled.
	 */
	BianMinM BianMinData;
	private BianMinAdapter adapterbm;
	private ProgressDialog pd_get;
	private LinearLayout li_title;
	private PullToRefreshScrollView sy_scrollview;
	private SharedPreferences sp;
	private ArrayList list;
	private ImageLoader mImageLoader;
	private AsyncImageLoader asyncImageLoader;

	/**
	 * Created with no explicit looper, so it binds to the looper of the thread that constructs the
	 * fragment and runs the worker thread's results there.
	 */
	private Handler handler_getbm = new Handler (){
		@Override
		public void handleMessage(Message msg) {
			// The dialog is dismissed and the refresh state ended for every code, including 1,
			// which the switch does not handle.
			if(pd_get.isShowing()) pd_get.dismiss();
			sy_scrollview.onRefreshComplete();
			switch (msg.what) {
			case 0:
				showbmData();
				break;
			// Code 2 carries the server's msg text in obj.
			case 2:
				PromptManager.showToast(getActivity(), (String)msg.obj);
				break;
			}
		}
	};
	/**
	 * The adapter is given this same reference in showbmData, so clear, addAll and
	 * notifyDataSetChanged update the grid without building a new adapter.
	 */
	private List<BianMinData> bm_List=new ArrayList<BianMinData>();
	public static BanshiFragment instantiation(){
		BanshiFragment fragment = new BanshiFragment();
		return fragment;
	}
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		
		View Emview=inflater.inflate(R.layout.activity_more_type
				, null);
		return Emview;
		
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		sp = getActivity().getSharedPreferences("zhihui", 0);
		//创建一个ImageLoader对象
		mImageLoader = new ImageLoader(getActivity());
		asyncImageLoader = AsyncImageLoader.getInstance(getActivity());

		// init has to run before getbianmin, because handling the response touches sy_scrollview
		// and the grid.
		init(view);
		getbianmin();
	}
	
	public void init(View v) {
		li_title = (LinearLayout) v.findViewById(R.id.li_title);
		li_title.setVisibility(View.GONE);
		gridview_moretype=(CustomGridView) v.findViewById(R.id.gridview_moretype);
		gridview_moretype.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			private String id;

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Three fixed names open dedicated activities, and only the second passes its id
				// as "xzid". Any other entry with a non-empty link opens NewModulActivity with
				// "uri" and "name". A null or empty link opens KaiFaZhongActivity.
				if (bm_List.get(position).getName().equals("工商")) {
					Intent intent = new Intent(getActivity(),
							GongShangActivity.class);
					startActivity(intent);
				} else if (bm_List.get(position).getName().equals("行政服务中心")) {
					Intent intent = new Intent(getActivity(),
							XingZhengActivity.class);
					intent.putExtra("xzid", bm_List.get(position).getId());
					startActivity(intent);
				} else
				if (bm_List.get(position).getName().equals("残联")) {
					Intent intent = new Intent(getActivity(),
							CanLianActivity.class);
					startActivity(intent);
				} else {
					if (!TextUtils.isEmpty(bm_List.get(position).getLink())) {

						Intent intent = new Intent(getActivity(),
								NewModulActivity.class);
						intent.putExtra("uri", bm_List.get(position).getLink());
						intent.putExtra("name", bm_List.get(position).getName());
						startActivity(intent);
					} else {
						Intent intent = new Intent(getActivity(),
								KaiFaZhongActivity.class);
						startActivity(intent);
					}
				}
			}
		});
		sy_scrollview = (PullToRefreshScrollView) v.findViewById(R.id.bs_scrollview);
		sy_scrollview.setMode(PullToRefreshBase.Mode.DISABLED);// 设置是否能上拉刷新,下拉刷新,既能上拉,也能下拉刷新
		sy_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// A pull-down refetches the data, which creates and shows a new progress dialog.
				getbianmin();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			}
		});

	}
	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		// The root view's visibility follows the menu-visibility flag; the null check covers calls
		// made while no view exists.
		if (this.getView() != null)
			this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
		if (this.getView() != null) {
		}
	}
	 public void getbianmin(){
		   // Each call builds a new dialog, and the field then points to it, so the handler
		   // dismisses the latest one.
		   pd_get = new ProgressDialog(getActivity());
		   pd_get.setMessage("获取数据中...");
		   pd_get.setCanceledOnTouchOutside(false);// 点击外部不能取消
		   pd_get.show();
		   new Thread(){
			   @Override
			   public void run() {
				   try {
					   HashMap<String, Object> params = new HashMap<String, Object>();
					   params.put("time", JIaMiUtils.time);
					   // The token is derived from the same time value sent as "time".
					   params.put("token",JIaMiUtils.encrypt32(JIaMiUtils.time+""));

					   String jsonStr = NetUtils.sendByClientPost(HttpIp.SYBianMin, params);
					   System.out.println(jsonStr);
					   // An empty or null response maps to code 1. Any exception in the request or
					   // the parsing also lands in the catch below and sends 1.
					   if (TextUtils.isEmpty(jsonStr)) {
						   handler_getbm.sendEmptyMessage(1);
					   }else {
						   Gson gson = new Gson();
						   BianMinData= gson.fromJson(jsonStr, BianMinM.class);  
						   // Only a code of "1" counts as success. Any other code forwards the
						   // response's msg as message 2.
						   if (BianMinData.getCode().equals("1")) {
							   handler_getbm.sendEmptyMessage(0);
						   }else {
							   Message msg=Message.obtain();
							   msg.what=2;
							   msg.obj=BianMinData.getMsg();
							   handler_getbm.sendMessage(msg);
						   }

					   }
				   } catch (Exception e) {
					   handler_getbm.sendEmptyMessage(1);
				   }
			   }
		   }.start();
	   }
	 private void showbmData(){
		 try {
			 // If nothing was parsed, the list keeps its previous contents.
			 if (BianMinData!= null) {
				 bm_List.clear();
				 bm_List.addAll(BianMinData.getData());
			 }
			 // The adapter is created and attached on the first successful load only. Later loads
			 // just notify it, since it already wraps bm_List.
			 if (adapterbm== null) {
				 adapterbm= new BianMinAdapter(bm_List, getActivity());
				 gridview_moretype.setAdapter(adapterbm);
			 }else {
				 adapterbm.notifyDataSetChanged();
			 }
		 } catch (Exception e) {}
	 }
	 /**
	  * Reads the list it is given, but draws through the outer fragment's mImageLoader and
	  * getActivity rather than its own context field.
	  */
	 public class BianMinAdapter extends BaseAdapter{
		 private List<BianMinData> bm_List;
		 private Context context;
		 private LayoutInflater mlayoutInflater;
		 private ImageView imv_coursepic;
		  private TextView tv_couser;
		  private TextView tv_seenum;
		  private String img;
		  private String free;
		  public ImageLoader getImageLoader() {
				return mImageLoader;
			}
		  
		 @Override
		 public int getCount() {
			 return bm_List.size();
		 }
		 public BianMinAdapter(List<BianMinData> bm_List,Context context) {
			 this.bm_List=bm_List;
			 this.context=context;
		 }
		 
		 @Override
		 public Object getItem(int position) {
			 return bm_List.get(position);
		 }
		 
		 @Override
		 public long getItemId(int position) {
			 return position;
		 }
		 
		 @Override
		 public View getView(int position, View convertView, ViewGroup parent) {
			 // Inflates a fresh cell on every call without reusing convertView, then fills it from
			 // the entry at this position.
			 final View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_sy_type1, null);
			 ImageView img_type1_pic = (ImageView) view.findViewById(R.id.img_type1_pic);
			 TextView tv_type1_name = (TextView) view.findViewById(R.id.tv_type1_name);
			  img=bm_List.get(position).getImg();
			   
			   // The image URL goes through the stored img field into the fragment's loader, which
			   // loads it into the cell's ImageView.
			   mImageLoader.DisplayImage(img, img_type1_pic, false);

			 tv_type1_name.setText(bm_List.get(position).getName());
			  return view;
		 }
		 
	 }
	 
	
}
