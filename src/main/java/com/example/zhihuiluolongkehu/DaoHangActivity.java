/*
 * Shows a map that guides the user to one of two fixed service offices, picked by whether the
 * launching intent carries a non-empty "cl" extra. onCreate sets that office's coordinates and
 * phone number, then init sets up the map, starts the Baidu location client and pins the office,
 * and showfgview adds a second marker drawn from a label layout. A worker thread asks the Baidu
 * distance service for the route length and posts the outcome to handler_getLocation, whose case 0
 * fills the distance and address texts on the UI thread. Location fixes arrive through
 * MyLocationListenner until onDestroy stops the client, and back navigation opens a screen chosen
 * by the "FromPer" and "cl" extras.
 */
package com.example.zhihuiluolongkehu;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.google.gson.Gson;
import com.selnolin.utils.NetUtils;
import com.cysara.share.Params;
import com.zendatix.domen.BaiDuGetLoactionM;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;

public class DaoHangActivity extends BaseActivity{
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private boolean isRequest = false;
	private boolean isFirstLoc = true; // 是否首次定位
	private LatLng point;
	private TextView tv_dh_title,tv_dh_address,tv_dh_juli;
	/**
	 * Latitude and longitude of the user's latest fix, overwritten by MyLocationListenner on every
	 * callback.
	 */
	private double mylocationla,mylocationlo;
	private LinearLayout li_dh_phone;
	private TextView tv_dh_phone;
	private Address myaddress;
	private MyLocationConfiguration.LocationMode mCurrentMode;
	BitmapDescriptor mCurrentMarker;
	RadioGroup.OnCheckedChangeListener radioButtonListener;
	Button requestLocButton;
	private double mLat1;
	private double mLon1;
	private double juli_double;
	private String phoneString;
	/**
	 * Office latitude and longitude, plus the latitude of the label marker, which shares the
	 * office longitude; all three are set in onCreate before init reads them.
	 */
	private double 	lan,lng,marker;
	//定位
	private LocationClient mLocClient;
	public MyLocationListenner myListener = new MyLocationListenner();
	private ProgressDialog pd_get;
	/**
	 * Parsed distance reply, written on the worker thread in getLocation and read by showData only
	 * after message 0 confirms a "Success" status.
	 */
	private BaiDuGetLoactionM locationdata;
	private String 	juludou[]	=null;
	private int juludou_int;
	private double juli;
	/**
	 * Sent as the mcode query parameter next to the ak key in every distance request.
	 */
	String mcodeString="3C:D6:49:2E:94:58:43:C1:7D:F1:A3:12:A9:76:BB:9A:E1:92:F4:69;com.example.zhihuiluolongkehu";

	/**
	 * Created on the main thread, so handleMessage runs there and may touch views filled in by the
	 * worker thread's result.
	 */
	private Handler handler_getLocation=new Handler(){
		public void handleMessage(Message msg) {
			// Dismissed for every outcome, so a failed request (what 1 or 2) still clears the
			// progress dialog even though nothing else changes.
			if (pd_get.isShowing()) {
				pd_get.dismiss();
			}
			switch (msg.what) {
			case 0:
				showData();
				break;

			// Codes 1 (empty reply or exception) and 2 (status other than "Success") leave the
			// distance and address texts as they were.
			default:
				break;
			}
		}
	};





	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SDK must be initialized before setContentView inflates the layout that holds the
		// MapView.
		SDKInitializer.initialize(getApplicationContext());
		// Window features have to be requested before any content is set, so this call must stay
		// above setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除窗口的标题
		setContentView(R.layout.activity_dao_hang);
		((LinearLayout) findViewById(R.id.in_tilte)).setVisibility(View.VISIBLE);
		changTitle("导航");
		// A non-empty "cl" extra selects the first office; a missing or empty one selects the
		// second, and the same test picks titles, addresses and back targets later.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("cl"))) {
			lan=34.654840; lng=112.481910;
			// The label marker sits 0.0008 degrees of latitude north of the pin here (0.0007 in
			// the other branch), so the label is drawn just above the pin.
			marker=34.655640;
			phoneString="0379-63196178";
		}else {
			lan=34.627497;   lng=112.471109;
			marker=34.628197;
			phoneString="0379-63322616";
		}
		// init must run first because showfgview adds its overlay to mBaiduMap, which init
		// assigns.
		init();
		showfgview();
	}
	public void init(){
		((ImageView)findViewById(R.id.imv_tilte)).setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			public void onClick(View v) {
				// No "FromPer" extra means the user came from an office page, so that page is
				// reopened; otherwise the matching appointment list is opened.
				if (TextUtils.isEmpty(DaoHangActivity.this.getIntent().getStringExtra("FromPer"))) {
					if (!TextUtils.isEmpty(DaoHangActivity.this.getIntent().getStringExtra("cl"))) {
						Intent intent=new Intent(DaoHangActivity.this,CanLianActivity.class);
						DaoHangActivity.this.startActivity(intent);
					}else{
						Intent intent=new Intent(DaoHangActivity.this,GongShangActivity.class);
						DaoHangActivity.this.startActivity(intent);
					}
				}else{
					if (!TextUtils.isEmpty(DaoHangActivity.this.getIntent().getStringExtra("cl"))) {
						Intent intent=new Intent(DaoHangActivity.this,MyCLYuYueActivity.class);
						DaoHangActivity.this.startActivity(intent);
					}else{
						Intent intent=new Intent(DaoHangActivity.this,MyYuYueActivity.class);
						DaoHangActivity.this.startActivity(intent);
					}
				}
				clearActivity();
				DaoHangActivity.this.finish();

			}
		});
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		// Zoom level 18 is a close street-level view; the pan below keeps this zoom.
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(18.0f);
		mBaiduMap.animateMapStatus(mapStatusUpdate);
		//指定定位模式，跟随、罗盘、普通
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
		mBaiduMap.setMyLocationEnabled(true);
		// The listener is registered before start so the first fix is not missed.
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		mLocClient.start();

		// Pins the office position with the blue_btn icon and centres the map on it.
		point = new LatLng(lan, lng);
		//构建Marker图标
		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(R.drawable.blue_btn);
		//构建MarkerOption，用于在地图上添加Marker
		OverlayOptions option = new MarkerOptions()
				.position(point)
				.icon(bitmap);
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(point);
		mBaiduMap.animateMapStatus(u);
		mBaiduMap.addOverlay(option);
		tv_dh_title=(TextView)findViewById(R.id.tv_dh_title);
		tv_dh_phone=(TextView)findViewById(R.id.tv_dh_phone);
		tv_dh_phone.setText(phoneString);
		if (!TextUtils.isEmpty(getIntent().getStringExtra("cl"))) {
			tv_dh_title.setText("洛阳市洛龙区残联管理局");
		}else {
			tv_dh_title.setText("洛阳市洛龙区行政服务中心");
		}
		tv_dh_juli=(TextView)findViewById(R.id.tv_dh_juli);
		tv_dh_address=(TextView)findViewById(R.id.tv_dh_address);
		li_dh_phone=(LinearLayout)findViewById(R.id.li_dh_phone);
		li_dh_phone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ShowTIShinew();
			}
		});
		// Passes the stored user position to the distance request, which shows a progress dialog
		// and returns before the reply arrives.
		getLocation(Params.lng+"", Params.lat+"");
			// Adds one more pin at the same office point and centres on it again while the request
			// is still running.
			point = new LatLng(lan, lng);
			//构建Marker图标
			bitmap = BitmapDescriptorFactory
					.fromResource(R.drawable.blue_btn);
			//构建MarkerOption，用于在地图上添加Marker
			option = new MarkerOptions()
					.position(point)
					.icon(bitmap);
			u = MapStatusUpdateFactory.newLatLng(point);
			mBaiduMap.animateMapStatus(u);
			mBaiduMap.addOverlay(option);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the same screen the title icon would, picked by the "FromPer" and "cl"
		// extras, then finishes this activity.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (TextUtils.isEmpty(getIntent().getStringExtra("FromPer"))) {
				if (!TextUtils.isEmpty(getIntent().getStringExtra("cl"))) {
					Intent intent=new Intent(this,CanLianActivity.class);
					startActivity(intent);
				}else{
					Intent intent=new Intent(this,GongShangActivity.class);
					startActivity(intent);
				}
			}else{
				if (!TextUtils.isEmpty(getIntent().getStringExtra("cl"))) {
					Intent intent=new Intent(this,MyCLYuYueActivity.class);
					startActivity(intent);
				}else{
					Intent intent=new Intent(this,MyYuYueActivity.class);
					startActivity(intent);
				}
			}
			clearActivity();
			finish();
		}
		// Returns false for every key, so the key is not reported as consumed.
		return false;
	}
	/**
	 * 使用GPS定位第一次定位刷新地图界面显示当前位置
	 * */
	public class MyLocationListenner implements BDLocationListener {
		/**
		 * Each fix moves the user's location dot; the first one also pans to the user, and every
		 * fix then pans back to the office and adds another office pin.
		 */
		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null)
				return;
			// The heading is fixed at 100 degrees instead of coming from a sensor, so the dot's
			// arrow does not follow the device.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);

			// Cleared after the first fix so the pan to the user happens only once per activity
			// instance.
			if (isFirstLoc) {
				isFirstLoc = false;
				LatLng ll = new LatLng(location.getLatitude(),
						location.getLongitude());
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
				mBaiduMap.animateMapStatus(u);
			}
			mylocationla=location.getLatitude();
			mylocationlo=location.getLongitude();
			point = new LatLng(lan, lng);
			//构建Marker图标
			BitmapDescriptor bitmap = BitmapDescriptorFactory
					.fromResource(R.drawable.blue_btn);
			//构建MarkerOption，用于在地图上添加Marker
			OverlayOptions option = new MarkerOptions()
					.position(point)
					.icon(bitmap);
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(point);
			mBaiduMap.animateMapStatus(u);
			mBaiduMap.addOverlay(option);
		}

		/**
		 * Kept empty; POI callbacks are ignored.
		 */
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
	@Override
	protected void onDestroy() {
		// 退出时停止定位并销毁地图
		mLocClient.unRegisterLocationListener(myListener);
		mLocClient.stop();
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		// Nulling the view makes the listener's null check drop any fix that still arrives after
		// destruction.
		mMapView = null;
		super.onDestroy();
	}
	public void juli(){
		mLat1= lan;
		mLon1= lng;
		juli_double=Distance(mLon1,mLat1,Double.parseDouble(Params.lng),Double.parseDouble(Params.lat));
		juli_double=juli_double/1000;
		DecimalFormat df = new DecimalFormat("0.00");
		double x = juli_double;
		String result = df.format(x);
		tv_dh_juli.setText("距你"+result+"公里");
		if (!TextUtils.isEmpty(getIntent().getStringExtra("cl"))) {
			tv_dh_address.setText("景石路与新西街交叉口东侧");
		}else {
			tv_dh_address.setText("政和路和广利街交叉口西南角");
		}
	}
	//计算两个经纬度点相距多少米
	public static double Distance(double long1, double lat1, double long2,
								  double lat2) {
		double a, b, R;
		// Equatorial Earth radius in metres, so the result is in metres.
		R = 6378137; // 地球半径
		lat1 = lat1 * Math.PI / 180.0;
		lat2 = lat2 * Math.PI / 180.0;
		a = lat1 - lat2;
		b = (long1 - long2) * Math.PI / 180.0;
		double d;
		double sa2, sb2;
		sa2 = Math.sin(a / 2.0);
		sb2 = Math.sin(b / 2.0);
		// Haversine distance: d = 2R·asin(sqrt(sin²(Δlat/2) + cos lat1·cos lat2·sin²(Δlon/2))).
		// Example: same longitude, latitudes 0.001 degrees apart gives Δlat ≈ 1.745e-5 rad, so d ≈
		// 6378137 × 1.745e-5 ≈ 111.3 m.
		d = 2
				* R
				* Math.asin(Math.sqrt(sa2 * sa2 + Math.cos(lat1)
				* Math.cos(lat2) * sb2 * sb2));
		return d;
	}
	public void showfgview() {
		// Inflated with no parent because the view is only turned into a bitmap for a marker and
		// never attached to the window.
		View view = getLayoutInflater().inflate(R.layout.fugaiwu, null);
		TextView tv_s =(TextView)view.findViewById(R.id.tv_s);
		if (!TextUtils.isEmpty(getIntent().getStringExtra("cl"))) {
			tv_s.setText("洛阳市洛龙区残联管理局");
		}else {
			tv_s.setText("洛阳市洛龙区行政服务中心");
		}
		Bitmap bitmap = getViewBitmap(view);

		BitmapDescriptor bdA = BitmapDescriptorFactory.fromBitmap(bitmap);
		// Uses the offset latitude so the label does not cover the office pin.
		LatLng pt1 = new LatLng(marker,lng);
		OverlayOptions option = new MarkerOptions().icon(bdA).title("1")
				.position(pt1);
		final Marker marker = (Marker) mBaiduMap.addOverlay(option);
	}
	/**
	 * 将布局转化成bitmap图片
	 */
	private Bitmap getViewBitmap(View addViewContent) {

		Bitmap bitmap = null;
		try {
			addViewContent.setDrawingCacheEnabled(true);

			// UNSPECIFIED specs let the detached view measure itself at its natural content size,
			// since it has no parent to size it.
			addViewContent.measure(
					View.MeasureSpec.makeMeasureSpec(0,
							View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0,
							View.MeasureSpec.UNSPECIFIED));

			// A view must be laid out before its drawing cache can be built; without this the
			// cache would have zero size.
			addViewContent.layout(0, 0, addViewContent.getMeasuredWidth(),
					addViewContent.getMeasuredHeight());

			addViewContent.buildDrawingCache();
			Bitmap cacheBitmap = addViewContent.getDrawingCache();
			bitmap = Bitmap.createBitmap(cacheBitmap);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null when any step throws; the caller passes this straight to BitmapDescriptorFactory.
		return bitmap;
	}
	public void ShowTIShinew(){
		final Dialog dialog2;
		View view2 = View.inflate(this, R.layout.kechengzixun_dialog, null);
		TextView tv_kz_cancel = (TextView) view2.findViewById(R.id.tv_kz_cancel);
		TextView tv_kz_sure=(TextView)view2.findViewById(R.id.tv_kz_sure);
		TextView tv_call = (TextView) view2.findViewById(R.id.tv_call);
		tv_call.setText(phoneString);
		// The dialog is shown first and its window content replaced afterwards, so the inflated
		// layout takes the place of the default alert layout.
		dialog2 = new AlertDialog.Builder(this).create();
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
				// ACTION_CALL dials at once and needs the CALL_PHONE permission. Without it,
				// startActivity throws a SecurityException, and the dialer opens with the number instead.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phoneString));
				try {
					startActivity(intent);
				} catch (SecurityException e) {
					startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phoneString)));
				}
			}
		});
	}
	/*
	 * 获取与行政服务中心的距离
	 */
	public void getLocation(final String lat,final String lng) {
		// The dialog is created here, before the thread starts, because the handler dismisses
		// pd_get for every message.
		pd_get=new ProgressDialog(this);
		pd_get.setMessage("获取数据中...");
		pd_get.setCanceledOnTouchOutside(false);
		pd_get.show();
		new Thread(){
			public void run() {
				try {
					HashMap<String, Object> params = new HashMap<String, Object>();
					// The waypoints are the office as longitude,latitude followed by the two
					// passed strings in their given order; the response is requested as JSON.
					String jsonStr = NetUtils.sendByClientPost("http://api.map.baidu.com/telematics/v3/distance?waypoints="+DaoHangActivity.this.lng+","+lan+";"+lat+","+lng+";"+"&ak=YOUR_BAIDU_AK&mcode="+mcodeString+"&output=json", params);
					System.out.println(jsonStr);

					// An empty reply is reported as code 1, the same code as an exception.
					if (TextUtils.isEmpty(jsonStr)) {
						handler_getLocation.sendEmptyMessage(1);
					} else {
						Gson gson = new Gson();
						locationdata = gson.fromJson(jsonStr,BaiDuGetLoactionM.class);
						// Only the status "Success" leads to showData; any other status is sent as
						// code 2.
						if (locationdata.getStatus().equals("Success")) {
							handler_getLocation.sendEmptyMessage(0);
						}else {
							Message msg=Message.obtain();
							msg.what = 2;
							handler_getLocation.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					handler_getLocation.sendEmptyMessage(1);
				}
			}
		}.start();
	}
	public void showData() {
		// Grouping size 0 leaves out group separators, and FLOOR truncates to two decimals instead
		// of rounding.
		DecimalFormat formater = new DecimalFormat();
		formater.setMaximumFractionDigits(2);
		formater.setGroupingSize(0);
		formater.setRoundingMode(RoundingMode.FLOOR);
		// The first result is taken as metres and scaled to kilometres, e.g. 3456 becomes 3.456
		// and prints as "3.45".
		System.out.println(formater.format(locationdata.getResults().get(0)*0.001));
		tv_dh_juli.setText("距你"+formater.format(locationdata.getResults().get(0)*0.001)+"公里");
		if (!TextUtils.isEmpty(getIntent().getStringExtra("cl"))) {
			tv_dh_address.setText("景石路与新西街交叉口东侧");
		}else {
			tv_dh_address.setText("政和路和广利街交叉口西南角");
		}

	}
}
