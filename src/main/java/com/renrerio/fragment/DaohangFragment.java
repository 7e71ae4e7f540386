/*
 * Shows a Baidu map page with fixed destination markers, the user's position, a distance to the
 * destination and a phone-call button. onCreateView initialises the map SDK and inflates the
 * layout. onViewCreated then runs init, which configures the map, starts a location client and
 * fires a distance request, and then showfgview, which draws a marker rendered from a layout.
 * Network requests run on plain threads and report back through two Handlers using message codes
 * 0, 1 and 2, and both requests share one progress dialog field. Location fixes land in fields and
 * in the shared Params coordinates, which onResume checks to decide whether to start a second,
 * one-shot location client.
 */
package com.renrerio.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.example.zhihuiluolongkehu.R;
import com.geniusgithub.lazyloaddemo.cache.ImageLoader;
import com.google.gson.Gson;
import com.selnolin.utils.AsyncImageLoader;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PromptManager;
import com.cysara.share.Params;
import com.zendatix.domen.AddressM;
import com.zendatix.domen.BaiDuGetLoactionM;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;

public class DaohangFragment extends Fragment {
    /**
     * Map view whose lifecycle is forwarded from onResume, onPause and onDestroyView; it is set to
     * null on destroy, and MyLocationListenner checks that null to stop handling fixes.
     */
    private MapView mMapView;  
    private BaiduMap mBaiduMap;  
    private int pendingIndex;
    /**
     * Continuous location client started in init and stopped in onDestroyView; its fixes go to
     * myListener.
     */
    private LocationClient mLocClient;
    BitmapDescriptor mCurrentMarker;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private LatLng point;
    private TextView tv_dh_juli;
    private TextView tv_dh_address;
    private double mLon1;
    private double mLat1;
    private double juli_double;
    private double juli;
    private TextView tv_dh_title;
    private LinearLayout li_dh_phone;
    private MapView mv_mapview_bmap;
    private AddressM Addressdata;
    private ProgressDialog pd_get;
    RadioGroup.OnCheckedChangeListener radioButtonListener;
    Button requestLocButton;
    private boolean isRequest = false;
    /**
     * Lets only the first fix handled by MyLocationListenner move the camera to the user's
     * position.
     */
    private boolean isFirstLoc = true;
    public MyLocationListenner myListener = new MyLocationListenner();
    private String[] juludou = null;
    private int juludou_int;
    /**
     * One-shot client created by initmap; MyLocationListener stops it after the first usable fix.
     */
    private LocationClient mLocationClient;  
    private MyLocationListener mMyLocationListener;
    
    /**
     * Parsed distance response, written on the worker thread in getLocation and read on the main
     * thread by showData after message 0.
     */
    private BaiDuGetLoactionM locationdata;
    /**
     * Latest latitude and longitude from MyLocationListenner, used as the location parameter of
     * the geocoder request in getshingData; both stay 0 until a fix arrives.
     */
    private double mylocationla;
    private double mylocationlo;
    private Address myaddress;
    private SharedPreferences sp;
    private AsyncImageLoader asyncImageLoader;
    /**
     * Creates the fragment with no arguments; all state is built later in onViewCreated.
     */
    public static DaohangFragment  instantiation() {
    	DaohangFragment el_main = new DaohangFragment();
        return el_main;
    }
    
    @Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
    	 // The map SDK has to be initialised before the layout holding the MapView is inflated, so
    	 // this runs first.
    	 SDKInitializer.initialize(getActivity().getApplicationContext()); 
    	return inflater.inflate(R.layout.activity_dao_hang, null);
		}
    
		private ImageLoader mImageLoader;
    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
    	super.onViewCreated(view, savedInstanceState);
    	sp = getActivity().getSharedPreferences("zhihui", Context.MODE_PRIVATE);
    	mImageLoader = new ImageLoader(getActivity());
    	asyncImageLoader = AsyncImageLoader.getInstance(getActivity());
		// init must run before showfgview, because showfgview adds its marker through mBaiduMap,
		// which init assigns.
		init(view);
		showfgview();
	}
    
	@Override
	public void onResume() {
		super.onResume();
		// Params.lat and Params.lng are strings; this check is an exact double comparison against
		// the fixed coordinates, so initmap only starts while both still parse to exactly those
		// values, for example "112.471172" and "34.625692". A non-numeric value would make
		// parseDouble throw.
		mMapView.onResume();
		// 当前位置仍为默认坐标时重新定位
		if(Double.parseDouble(Params.lng) == 112.471172 && Double.parseDouble(Params.lat) == 34.625692){
			initmap();
		}
	}

	@Override
	public void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		// The location client is stopped and its listener unregistered before the map is
		// destroyed. Nulling mMapView afterwards makes any late callback in MyLocationListenner
		// return early.
		mLocClient.stop();
		mLocClient.unRegisterLocationListener(myListener);
		mMapView.onDestroy();
		mMapView = null;
		super.onDestroyView();
	}
    
    /**
     * 初始化视图
     */
    public void init(View v) {
    	
    	LinearLayout li_in_tilte = (LinearLayout)v.findViewById(R.id.in_tilte);
    	// Hides the included title bar, so this page shows no header of its own.
    	li_in_tilte.setVisibility(View.GONE);
		// 获取地图控件引用
		mMapView = (MapView)v.findViewById(R.id.bmapView);
		// 获取地图对象
		mBaiduMap = mMapView.getMap();
        // Sets zoom level 18 before the camera is moved to the fixed point below.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(18.0f);  
        mBaiduMap.animateMapStatus(msu); 
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		// Uses NORMAL mode, so location updates draw the position dot without rotating or
		// following the camera.
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
		// 地图上标识我目前位置
		mBaiduMap.setMyLocationEnabled(true);
		mLocClient = new LocationClient(getActivity());
		mLocClient.registerLocationListener(myListener);
		// Started without a LocationClientOption, so this client runs on the SDK's default
		// options, unlike the one in initmap.
		mLocClient.start();

	        // First marker at the fixed point; the camera is centred on it before the overlay is
	        // added.
	        point = new LatLng(34.627497, 112.471109);
	          
		      //构建Marker图标  
		      BitmapDescriptor bitmap = BitmapDescriptorFactory  
		          .fromResource(R.drawable.blue_btn);  
		      //构建MarkerOption，用于在地图上添加Marker  
		      OverlayOptions option1 = new MarkerOptions()  
		          .position(point)  
		          .icon(bitmap);  
		      MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(point);   
				   mBaiduMap.animateMapStatus(u);
		      //在地图上添加Marker，并显示  
			  mBaiduMap.addOverlay(option1);
		      
		  tv_dh_title = (TextView)v.findViewById(R.id.tv_dh_title);
	      tv_dh_juli = (TextView)v.findViewById(R.id.tv_dh_juli);
	      tv_dh_address = (TextView)v.findViewById(R.id.tv_dh_address);
	      li_dh_phone = (LinearLayout)v.findViewById(R.id.li_dh_phone);
	      li_dh_phone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ShowTIShinew();
			}
		});
	      
	      // The second waypoint of the distance request is built from the arguments in the order
	      // they are passed, so longitude is passed first here.
	      getLocation(Params.lng+"", Params.lat+"");
	        // Adds another marker at the same fixed point and recentres, after the distance
	        // request has been started on its thread.
	        point = new LatLng(34.627497, 112.471109);
	          
		      //构建Marker图标  
		      BitmapDescriptor bitmap1 = BitmapDescriptorFactory  
		          .fromResource(R.drawable.blue_btn);  
		      //构建MarkerOption，用于在地图上添加Marker  
		      OverlayOptions option2 = new MarkerOptions()  
		          .position(point)  
		          .icon(bitmap1);  
		      MapStatusUpdate v1 = MapStatusUpdateFactory.newLatLng(point);   
				   mBaiduMap.animateMapStatus(v1);
		      //在地图上添加Marker，并显示  
			  mBaiduMap.addOverlay(option2);
		
		
	}
    
    private void initmap(){
    	mLocationClient = new LocationClient(getActivity()); //声明LocationClient类
        mMyLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(mMyLocationListener); //注册监听函数
        
        LocationClientOption option = new LocationClientOption();
        // bd09ll returns coordinates in Baidu's own latitude/longitude system, the same system the
        // map uses.
        option.setCoorType("bd09ll");
        // Requests a fix every 1000 ms until MyLocationListener stops the client.
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }
    
	  public void juli(){
	      	// Fixed reference point; the result is the straight-line distance from it to the
	      	// stored Params position.
	      	mLon1 = 112.471172;
	        mLat1 = 34.625692;
          // Distance returns metres, so dividing by 1000 gives kilometres; for example, 1234.5 m
          // becomes 1.2345 km, which the "0.00" pattern shows as "1.23".
          juli_double = Distance(mLon1, mLat1,Double.parseDouble(Params.lng),Double.parseDouble(Params.lat))/1000;	
          DecimalFormat df=new DecimalFormat("0.00"); 
          String result=df.format(juli_double);
          tv_dh_juli.setText("距你"+result+"公里");
          tv_dh_address.setText("示例路和样板街路口西南角");
          
	  }
	  
	  /**
	   * Haversine great-circle distance in metres. Degrees are converted to radians, and
	   * half-angle sines of the latitude and longitude differences are combined. Example: two
	   * points on the equator 0.001 degrees of longitude apart give b ≈ 1.745e-5 rad, so d ≈
	   * 6378137 × 1.745e-5 ≈ 111.3 m.
	   */
	  public  static double Distance(double long1, double lat1, double long2,  
              double lat2) {  
          double a, b, R;  
          // Uses the equatorial radius in metres, which sets the unit of the result.
          R = 6378137; // 地球半径  
          lat1 = lat1 * Math.PI / 180.0;  
          lat2 = lat2 * Math.PI / 180.0;  
          a = lat1 - lat2;  
          b = (long1 - long2) * Math.PI / 180.0;  
          double d;  
          double sa2, sb2;  
          sa2 = Math.sin(a / 2.0);  
          sb2 = Math.sin(b / 2.0);  
          d = 2  
                  * R  
                  * Math.asin(Math.sqrt(sa2 * sa2 + Math.cos(lat1)  
                          * Math.cos(lat2) * sb2 * sb2));  
          return d;  
      } 
	  
	  /**
	   * Renders a small layout to a bitmap and uses it as a marker icon, so the text label is
	   * drawn on the map as part of the marker.
	   */
	  public void showfgview(){
		  View view = this.getActivity().getLayoutInflater().inflate(R.layout.fugaiwu, null);
          TextView mTextView = (TextView) view.findViewById(R.id.tv_s);
          mTextView.setText("示例市示例区办事大厅");
          Bitmap bitmap=getViewBitmap(view);
          //构建地图图标BitmapDescriptor对象
          //参数类型为Bitmap 直接通过BitmapDescriptorFactory导入Bitmap对象
          BitmapDescriptor bdA = BitmapDescriptorFactory .fromBitmap(bitmap);
          // Marker position is a fixed point slightly north of the blue markers placed in init.
          LatLng pt1 = new LatLng(34.628197, 112.471109);
          //构建MarkerOptions对象
          OverlayOptions option  =
              new MarkerOptions().icon(bdA).title("1").position(pt1);
          //在地图中添加Marker，将view转换成的图片加载到map上
          Marker marker=(Marker)(mBaiduMap.addOverlay(option));
              
	  }
     
      /**
       * Off-screen views have no size, so the view is measured with UNSPECIFIED specs to take its
       * natural size and laid out at that size before the drawing cache is built. A new bitmap is
       * then created from the cache. Any exception is printed and null is returned.
       */
      private Bitmap getViewBitmap(View addViewContent) {
          Bitmap bitmap = null;
          try {
              addViewContent.setDrawingCacheEnabled(true);
              addViewContent.measure(
                      View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                      View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
              addViewContent.layout(0, 0, addViewContent.getMeasuredWidth(),
                      addViewContent.getMeasuredHeight());
              addViewContent.buildDrawingCache();
              Bitmap cacheBitmap = addViewContent.getDrawingCache();
              bitmap = Bitmap.createBitmap(cacheBitmap);
          } catch (Exception e) {
              e.printStackTrace();
          }
          return bitmap;
      }
	  /**
	   * Reverse-geocodes the last fix from MyLocationListenner on a background thread. An empty
	   * reply or any exception sends message 1. Status "OK" sends 0, and any other status sends 2
	   * with the status string attached, which handler_get shows as a toast.
	   */
	  public void getshingData(){
			pd_get = new ProgressDialog(getActivity());
			pd_get.setMessage("获取数据中...");
			pd_get.show();
			new Thread() {
				@SuppressWarnings("unchecked")
				public void run() {
					try {
						String json = "";
						HashMap<String, Object> map = new HashMap<String, Object>();
						// 调用地址解析接口
						json = NetUtils.sendByClientPost(
								"http://api.map.baidu.com/geocoder?output=json&location="+mylocationla+","+mylocationlo+"&key=" +
								"YOUR_BAIDU_AK",
								null);
						System.out.println(json);
						// 判断服务端返回的JSON数据是否为空
						if (TextUtils.isEmpty(json)) {
							handler_get.sendEmptyMessage(1);
						} else {
							// 解析JSON数据
							Gson gson = new Gson();
							// Addressdata is assigned here on the worker thread and read by
							// handler_get only after message 0 is posted to the main thread.
							Addressdata = gson.fromJson(json, AddressM.class);
							
							//判断返回状态是否正常
							if (Addressdata.getStatus().equals("OK")) {
								
								//返回正确的数据到主线程中
								handler_get.sendEmptyMessage(0);
							} else {
								handler_get.obtainMessage(2, Addressdata.getStatus()).sendToTarget();
							}

						}
					} catch (Exception e) {
						handler_get.sendEmptyMessage(1);
					}
				};
			}.start();
	  }
      /**
       * Asks for confirmation, then places a call to a fixed number.
       */
      public void ShowTIShinew(){
  		View view2 = View.inflate(getActivity(), R.layout.kechengzixun_dialog, null);
  		final TextView tv_kz_cancel =(TextView)view2.findViewById(R.id.tv_kz_cancel);
  		TextView tv_kz_sure =(TextView)view2.findViewById(R.id.tv_kz_sure);
  		final Dialog dialog2 = new AlertDialog.Builder(getActivity()).create();
  		// The window content can only be replaced after show(), so the custom layout is set after
  		// the dialog is displayed.
  		dialog2.show();
  		dialog2.getWindow().setContentView(view2); // 布局文件（自定义）
  		tv_kz_cancel.setOnClickListener(new View.OnClickListener() {
  			@Override
  			public void onClick(View v) {
  				dialog2.dismiss();
  			}
  		});
          tv_kz_sure.setOnClickListener(new View.OnClickListener() {
  			
  			@Override
  			public void onClick(View v) {
  				dialog2.dismiss();
  				// ACTION_CALL needs the call permission. If starting it throws SecurityException,
  				// the same tel: URI is opened with ACTION_DIAL, which shows the dialer without
  				// calling.
  				Intent phoneIntent = new Intent("android.intent.action.CALL",
  						Uri.parse("tel:000-00000000")); 
  				//启动 
  				try {
  					startActivity(phoneIntent);
  				} catch (SecurityException e) {
  					startActivity(new Intent(Intent.ACTION_DIAL, phoneIntent.getData()));
  				}  
  				
  			}
  		});
  	}
      @Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		if (this.getView() != null)
			this.getView()
					.setVisibility(menuVisible ? View.VISIBLE : View.GONE);
		if (getView() != null) {
		}

	}
      
      /**
       * Requests a distance from the web service between a fixed waypoint and the given point. The
       * reply is parsed on a background thread, and the result goes to handler_getLocation: 0 for
       * status "Success", 2 for another status, and 1 for an empty reply or any exception.
       */
      public void getLocation(final String lat, final String lng) {
  		// pd_get is shared with getshingData; each request replaces it, so whichever handler runs
  		// dismisses the dialog created most recently.
  		pd_get = new ProgressDialog(getActivity());
  		pd_get.setMessage("获取数据中...");
  		// Touches outside the dialog do not close it, so it stays until the handler dismisses it.
  		pd_get.setCanceledOnTouchOutside(false);
  		pd_get.show();

  		new Thread() {
  			@SuppressWarnings("unchecked")
  			public void run() {
  				try {
					String json = "";
					HashMap<String, Object> map = new HashMap<String, Object>();
					
					json = NetUtils
							.sendByClientPost(
									"http://api.map.baidu.com/telematics/v3/distance?" +
											"waypoints=112.471172,34.625692;"+lat+","+lng+";" +
											"&ak=YOUR_BAIDU_AK&mcode="+mcodeString+"&output=json",
									map);
							System.out.println(json);

					if (TextUtils.isEmpty(json)) {
						handler_getLocation.sendEmptyMessage(1);
					} else {
						Gson gson = new Gson();
						locationdata = gson.fromJson(json, BaiDuGetLoactionM.class);
						if (locationdata.getStatus().equals("Success")) {
  							handler_getLocation.sendEmptyMessage(0);
  						} else {
  							Message msg = Message.obtain();
  							msg.what = 2;
  							handler_getLocation.sendMessage(msg);
  						}
  					}
					
  				} catch (Exception e) {
  					handler_getLocation.sendEmptyMessage(1);
  				}
  			};
  		}.start();
  	}
      
      /**
       * Runs on the main thread. It always dismisses the progress dialog first. Code 0 reads the
       * address parts and places a marker at the fixed point, code 2 shows the status toast, and
       * code 1 only dismisses the dialog.
       */
      private Handler handler_get = new Handler() {
    	private String city;
    	private String street;
    	private String street_number;

  		public void handleMessage(Message msg) {
  			if (pd_get.isShowing()) {
  				pd_get.dismiss();
  			}
  			switch (msg.what) {
  			case 0:
  				
  				city = Addressdata.getResult().getAddressComponent().getCity();
				street = Addressdata.getResult().getAddressComponent().getStreet();
				street_number = Addressdata.getResult().getAddressComponent().getStreet_number();
  				// This marker uses the same coordinates as the reference point in juli and the
  				// first waypoint in getLocation.
  				point = new LatLng(34.625692, 112.471172);
  		          
  			      //构建Marker图标  
  			      BitmapDescriptor bitmap = BitmapDescriptorFactory  
  			          .fromResource(R.drawable.blue_btn);  
  			      //构建MarkerOption，用于在地图上添加Marker  
  			      OverlayOptions option1 = new MarkerOptions()  
  			          .position(point)  
  			          .icon(bitmap);  
  			      MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(point);   
  					   mBaiduMap.animateMapStatus(u);
  			      //在地图上添加Marker，并显示  
  				  mBaiduMap.addOverlay(option1);
  				
  				break;
  			case 2:
  				PromptManager.showToast(getActivity(), (String) msg.obj);
  				break;
  			default:
  				break;
  			}

  		}

  	};
  	
  	
  	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null){
				return;
			}
			// Accuracy comes from the fix radius; direction is a constant 100 degrees, not a
			// measured heading.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			if (isFirstLoc) {
				isFirstLoc = false;
				LatLng ll = new LatLng(location.getLatitude(),
						location.getLongitude());
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
				mBaiduMap.animateMapStatus(u);
			}
			// Stored for the geocoder request in getshingData.
			mylocationla = location.getLatitude();// 获取纬度
			mylocationlo = location.getLongitude();// 获取经度
			
	        // Every fix adds another marker at the fixed point. Its recentre is issued after the
	        // first-fix camera move, so the last requested centre is always the fixed point.
	        point = new LatLng(34.627497, 112.471109);
	          
		      //构建Marker图标  
		      BitmapDescriptor bitmap = BitmapDescriptorFactory  
		          .fromResource(R.drawable.blue_btn);  
		      //构建MarkerOption，用于在地图上添加Marker  
		      OverlayOptions option1 = new MarkerOptions()  
		          .position(point)  
		          .icon(bitmap);  
		      MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(point);   
				   mBaiduMap.animateMapStatus(u);
		      //在地图上添加Marker，并显示  
			  mBaiduMap.addOverlay(option1);
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
    
  /**
	 * 定位SDK监听函数
	 */
	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Null or failed fixes are skipped without stopping the client, so scanning goes on every second
			// until a real position arrives.
			if (location != null && (location.getLocType() == BDLocation.TypeGpsLocation
					|| location.getLocType() == BDLocation.TypeNetWorkLocation
					|| location.getLocType() == BDLocation.TypeOffLineLocation
					|| location.getLocType() == BDLocation.TypeCacheLocation)) {
				Params.lat = location.getLatitude() + "";
				Params.lng = location.getLongitude() + "";
				// Stopping after the first accepted fix makes initmap a one-shot lookup, even
				// though it asked for one-second scans.
				mLocationClient.stop();
			}
		}
	}
    
    private Handler handler_getLocation = new Handler(){
    	// Always dismisses the shared progress dialog. Only code 0 updates the screen; codes 1 and
    	// 2 just close the dialog.
    	public void handleMessage(Message msg) {
    		if(pd_get.isShowing()){
    			pd_get.dismiss();
    		}
    		switch(msg.what){
    		case 0:
    			showData();
    	     break;
    		default:
    			break;
    		}
    	};
    };
    
    /**
     * Sent as the mcode parameter of the distance request in getLocation.
     */
    String mcodeString = "YOUR_BAIDU_MCODE";
    
    public void showData(){
    	// Keeps at most two decimals and rounds toward negative infinity. For example, a result of
    	// 1567 m × 0.001 = 1.567 km is shown as "1.56", not "1.57".
    	DecimalFormat formater=new DecimalFormat();     
        formater.setMaximumFractionDigits(2);     
        formater.setGroupingSize(0);     
        formater.setRoundingMode(RoundingMode.FLOOR);     
        // Reads the first entry of results as the distance in metres.
        System.out.println(formater.format(locationdata.getResults().get(0)*0.001));  
        tv_dh_juli.setText("距你"+formater.format(locationdata.getResults().get(0)*0.001)+"公里");
        tv_dh_address.setText("示例路和样板街路口西南角");
    }
}
