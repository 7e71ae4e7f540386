/*
 * Shows one of two fixed destinations on a Baidu map, chosen by whether the launching intent
 * carries a non-empty "cl" extra, with its name, address, phone and straight-line distance.
 * onCreate sets the coordinates and phone, then init() builds the map, starts location updates and
 * fills the text views, and showfgview() adds a label marker just north of the destination. Each
 * location fix from MyLocationListenner re-runs juli() and re-centres on the destination. The
 * phone row opens a confirm dialog that calls or dials, and back (button or key) opens one of two
 * booking screens chosen by the same extra.
 */
package com.example.zhihuiluolongkehu;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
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
import com.cysara.share.Params;

import java.text.DecimalFormat;

public class PerDaoHangActivity extends BaseActivity {

	private TextView tv_dh_title,tv_dh_phone;// 标题\\电话
	private TextView tv_dh_juli;// 距离 
	private TextView tv_dh_address;// 地址
	
	private LinearLayout li_dh_phone;// 电话布局
	private String[] juludou = null;
	private int juludou_int;	
	private Address myaddress;
	private double juli_double;	
	private double lng; 		
	/**
	 * Latitude for the label marker drawn by showfgview(); it shares lng with the destination, so
	 * in the empty-"cl" case it sits 0.00071 degrees, about 79 m, north of the pin.
	 */
	private double marker;
	private double lan;			// 经纬度
	private String phoneString;// 电话
	/**
	 * Written only by the location listener; juli() reads Params.lat and Params.lng instead of
	 * these.
	 */
	private double mylocationla,mylocationlo;		// 我的经纬度
	
	RadioGroup.OnCheckedChangeListener radioButtonListener;
	private MyLocationConfiguration.LocationMode mCurrentMode;
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	Button requestLocButton;
	BitmapDescriptor mCurrentMarker;
	private double juli, mLon1, mLat1;	
	private LocationClient mLocClient;
	private boolean isRequest = false; // 是否手动触发请求定位
	/**
	 * Cleared on the first fix so the camera moves to the user's position only once.
	 */
	private boolean isFirstLoc = true; // 是否首次定位
	public MyLocationListenner myListener = new MyLocationListenner();
	private LatLng point;				

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Baidu SDK has to be initialized before setContentView inflates the layout that holds
		// the MapView.
		SDKInitializer.initialize(getApplicationContext());
		// 无标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);   
		// The requestWindowFeature call above must come before this one, since Android rejects
		// window features requested after content is set.
		setContentView(R.layout.activity_dao_hang);		
		((LinearLayout)findViewById(R.id.in_tilte)).setVisibility(View.VISIBLE);
		changTitle("导航");
		// An absent or empty "cl" extra selects the second set of coordinates and phone, and any
		// non-empty value the first; every later branch repeats this test, so title, address,
		// label and back target stay consistent.
		if(TextUtils.isEmpty(getIntent().getStringExtra("cl"))){
			lan = 34.625692;
			lng = 112.471172;
			marker = 34.626402;
			phoneString = "000-00000002";
		}else{
			lan = 34.65484;
			lng = 112.48191;
			marker = 34.65564;
			phoneString = "000-00000001";
		}
		// init() must run before showfgview(), because it assigns mBaiduMap, which the label
		// marker is added to.
		init();
		showfgview();
	}
	
	public void init(){
		// 点返回
		((ImageView)findViewById(R.id.imv_tilte)).setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				if(TextUtils.isEmpty(getIntent().getStringExtra("cl"))){
					Intent intent = new Intent(PerDaoHangActivity.this,MyYuYueActivity.class);
					startActivity(intent);
				}else{
					Intent intent = new Intent(PerDaoHangActivity.this,MyCLYuYueActivity.class);
					startActivity(intent);
				}
				
				clearActivity();
				finish();
			}
		});
		
		mMapView = (MapView)findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		// Zoom 18 is set first; the later newLatLng updates only move the centre and keep this
		// zoom.
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(18.0f);
		mBaiduMap.animateMapStatus(msu);
		
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
		mBaiduMap.setMyLocationEnabled(true);		
		// Updates are stopped and the listener removed in onDestroy.
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		mLocClient.start();
		
		// Pins the destination with the blue_btn icon and centres the camera on it.
		point = new LatLng(lan, lng);
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.blue_btn);
		OverlayOptions option1 = new MarkerOptions().position(point).icon(bitmap);
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(point);  
		mBaiduMap.animateMapStatus(u);  
		mBaiduMap.addOverlay(option1);		
		
		tv_dh_title = (TextView)findViewById(R.id.tv_dh_title);
		tv_dh_phone = (TextView)findViewById(R.id.tv_dh_phone);
		tv_dh_phone.setText(phoneString);
		
		if(TextUtils.isEmpty(getIntent().getStringExtra("cl"))){
			tv_dh_title.setText("示例单位乙");			
		}else{
			tv_dh_title.setText("示例单位甲");
		}

		tv_dh_juli = (TextView)findViewById(R.id.tv_dh_juli);
		tv_dh_address= (TextView)findViewById(R.id.tv_dh_address);
		
		li_dh_phone = (LinearLayout)findViewById(R.id.li_dh_phone);
		li_dh_phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShowTIShinew();
			}
		});
		// juli() writes to tv_dh_juli and tv_dh_address, so it must follow their findViewById
		// calls above.
		juli();
		
		point = new LatLng(lan, lng);
		bitmap = BitmapDescriptorFactory.fromResource(R.drawable.blue_btn);
		option1 = new MarkerOptions().position(point).icon(bitmap);
		u = MapStatusUpdateFactory.newLatLng(point);  
		mBaiduMap.animateMapStatus(u);  
		mBaiduMap.addOverlay(option1);
	}
	
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 4 is the value of KeyEvent.KEYCODE_BACK; the handling matches the title-bar back button.
		if(keyCode==4){
			if(TextUtils.isEmpty(getIntent().getStringExtra("cl"))){
				Intent intent = new Intent(PerDaoHangActivity.this,MyYuYueActivity.class);
				startActivity(intent);
			}else{
				Intent intent = new Intent(PerDaoHangActivity.this,MyCLYuYueActivity.class);
				startActivity(intent);
			}
			
			clearActivity();
			finish();
		}
		// false is returned for every key, back included, so the event is not reported as
		// consumed.
		return false;
	}
	

	
	@Override
	protected void onResume() {
		super.onResume();
		// MapView needs the activity's resume, pause and destroy callbacks forwarded to it.
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Location updates stop before the map view is destroyed, since the listener draws on
		// mBaiduMap.
		mLocClient.unRegisterLocationListener(myListener);
		mLocClient.stop();
		mMapView.onDestroy();
		super.onDestroy();
	}

	// 计算距离
	public void juli(){
				
		mLat1 = lan;mLon1 = lng;
		// Distance returns metres from the destination to the coordinates held in Params, divided
		// by 1000 for kilometres; Double.parseDouble throws if either Params value is null or not
		// numeric.
		juli_double = Distance(mLon1, mLat1, Double.parseDouble(Params.lng),Double.parseDouble(Params.lat))/1000;
		// Two decimals: 0.1113 km is shown as 距你0.11公里.
		DecimalFormat df=new DecimalFormat("0.00");
		double x=juli_double; 
		String result=df.format(x);
		tv_dh_juli.setText("距你"+result+"公里");
		if(TextUtils.isEmpty(getIntent().getStringExtra("cl"))){
			tv_dh_address.setText("示例路二号");
		}else{
			tv_dh_address.setText("示例路一号");
		}
		
	}
	
	// 距离
	public static double Distance(double long1, double lat1, double long2,
			double lat2) {
		// Each point takes longitude before latitude, in degrees; the steps below convert to
		// radians.
		double a, b, R;
		// Equatorial radius in metres, so the result is in metres.
		R = 6378137; // 地球半径
		lat1 = lat1 * Math.PI / 180.0;
		lat2 = lat2 * Math.PI / 180.0;
		a = lat1 - lat2;
		b = (long1 - long2) * Math.PI / 180.0;
		double d;
		double sa2, sb2;
		sa2 = Math.sin(a / 2.0);
		sb2 = Math.sin(b / 2.0);
		// Haversine formula. For two points 0.001 degrees of latitude apart on one meridian, a is
		// about 1.745e-5 rad, b is 0, and d comes to about R times a, roughly 111.3 m.
		d = 2
				* R
				* Math.asin(Math.sqrt(sa2 * sa2 + Math.cos(lat1)
						* Math.cos(lat2) * sb2 * sb2));
		return d;
	}
	
	/**
	 * Gets fixes from mLocClient; every fix updates the position dot, recomputes the distance text
	 * and adds another destination marker.
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// 没有位置或地图视图时不处理
			if (location == null || mMapView == null) {
				return;
			}			
			// Direction is fixed at 100 degrees, not read from the fix; the accuracy circle uses
			// the fix radius.
			MyLocationData locData = new MyLocationData.Builder()					
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100)
					.latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();			
			mBaiduMap.setMyLocationData(locData);
			// Even on the first fix the camera ends on the destination, because the update further
			// down animates there on every fix.
			if (isFirstLoc) {
				isFirstLoc = false;
				LatLng ll = new LatLng(location.getLatitude(),
						location.getLongitude());
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);  
				mBaiduMap.animateMapStatus(u);  
			}		
			mylocationla = location.getLatitude();
			mylocationlo = location.getLongitude();
			juli();
			// 构建Marker图标
			point = new LatLng(lan, lng);
			BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.blue_btn);
			OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);								
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(point);  
			mBaiduMap.animateMapStatus(u);  
			mBaiduMap.addOverlay(option);			
		}

		/**
		 * Empty, so POI results are ignored.
		 */
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
	
	// 标记
	public void showfgview() {			
		View view;
		// The label layout is inflated without a parent and turned into a bitmap, because a map
		// marker takes an image, not a live view.
		view = getLayoutInflater().inflate(R.layout.fugaiwu, null);
		TextView tv_s = (TextView)view.findViewById(R.id.tv_s);
		if(TextUtils.isEmpty(getIntent().getStringExtra("cl"))){
			tv_s.setText("示例单位乙");
		}else{
			tv_s.setText("示例单位甲");
		}
		Bitmap bitmap = getViewBitmap(view);
		BitmapDescriptor bdA = BitmapDescriptorFactory.fromBitmap(bitmap);
		LatLng ll = new LatLng(marker, lng);		
		// No marker-click listener is set in this class, so the "1" title is not read here.
		OverlayOptions ooA = new MarkerOptions().icon(bdA).title("1").position(ll);
		Marker mMarkerA = (Marker) (mBaiduMap.addOverlay(ooA));
		
	}
	
	private Bitmap getViewBitmap(View addViewContent) {
		Bitmap bitmap = null;
		try {
			addViewContent.setDrawingCacheEnabled(true);

			// UNSPECIFIED with size 0 lets the parentless view report its natural size; layout
			// then applies that size so the drawing cache has content to capture.
			addViewContent.measure(View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(
					0, View.MeasureSpec.UNSPECIFIED));

			addViewContent.layout(0, 0, addViewContent.getMeasuredWidth(),
					addViewContent.getMeasuredHeight());

			addViewContent.buildDrawingCache();
			Bitmap cacheBitmap = addViewContent.getDrawingCache();
			// Copies out of the view's drawing cache, which the view owns; on any exception the
			// method returns null.
			bitmap = Bitmap.createBitmap(cacheBitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	
	public void ShowTIShinew() {
		View view2 = View.inflate(this, R.layout.kechengzixun_dialog, null);
		TextView tv_kz_cancel = (TextView) view2.findViewById(R.id.tv_kz_cancel);
		TextView tv_kz_sure = (TextView) view2.findViewById(R.id.tv_kz_sure);
		TextView tv_call = (TextView)view2.findViewById(R.id.tv_call);
		tv_call.setText(phoneString);
		// show() comes before setting the window content because an AlertDialog installs its own
		// content on show, which would replace a view set earlier.
		final Dialog dialog2 = new AlertDialog.Builder(this).create();
		dialog2.show();
		dialog2.getWindow().setContentView(view2);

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
				// ACTION_CALL needs the CALL_PHONE permission; without it startActivity throws
				// SecurityException and the fallback opens the dialer with the number filled in
				// for the user to confirm.
				Intent phoneIntent = new Intent("android.intent.action.CALL",
						Uri.parse("tel:"+phoneString));
				try {
					startActivity(phoneIntent);
				} catch (SecurityException e) {
					startActivity(new Intent(Intent.ACTION_DIAL, phoneIntent.getData()));
				}

			}
		});
	}
}
