/*
 * Hosts the main screen, where a NestRadioGroup tab bar swaps four fragments in one container. The
 * home fragment is kept, and the other three are rebuilt each time they are selected. At startup,
 * onCreate starts a Baidu LocationClient and fetches the server time. handler_lunbo then seeds
 * JIaMiUtils.time, starts a one-second clock thread and launches the version check, whose handler
 * can open an update dialog that downloads, signature-checks and installs an APK. State is shared
 * through static fields here, in Params and in JIaMiUtils.time. Background threads only post
 * Messages, and the Handlers make every UI change.
 */
package com.example.zhihuiluolongkehu;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PromptManager;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.Tools;
import com.cysara.share.HttpIp;
import com.cysara.share.Params;
import com.cysara.view.NestRadioGroup;
import com.zendatix.domen.VersionM;
import com.renrerio.fragment.BanshiFragment;
import com.renrerio.fragment.DaohangFragment;
import com.renrerio.fragment.MineFragment;
import com.renrerio.fragment.ShouYeFragment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class MainActivity extends BaseActivity implements
		View.OnClickListener, NestRadioGroup.OnCheckedChangeListener {
	public static boolean isForeground = false;
	private RadioButton rb_shouye;
	private RadioButton rb_wode;
	/**
	 * Static, so it outlives this activity; onCheckedChanged re-creates it when it is null or
	 * attached to a different fragment manager, for example after the activity is rebuilt.
	 */
	public static ShouYeFragment shouyefragment;
	private BanshiFragment banshifragment;
	private DaohangFragment daohangfragment;
	public static MineFragment minefragment;
	/**
	 * Static holder of the transaction begun by the latest onCheckedChanged; onResume adds and
	 * shows the home fragment on it.
	 */
	public static FragmentTransaction transaction;
	private NestRadioGroup rg_main_check;
	private LinearLayout in_title;
	private LinearLayout li_message;
	// ----
	private static Boolean isExit = false;
	private int IndexTag = -1;
	private LinearLayout lay_shouye, lay_daohang, lay_banshi, lay_perso;
	private ImageView img_shouye, img_daohang, img_banshi, img_person,img_zhoubian;
	private ProgressDialog pd_reg;
	private TextView tv_shouye, tv_daohang, tv_banshi, tv_person;
	private FrameLayout mContainer;
	Fragment fragment1 = null;
	/**
	 * Download URL taken from the version reply in handler case 0 and read when the update
	 * dialog's confirm button is pressed.
	 */
	private String link;
	public static ImageView imv_tongzhi_pic;
	private ProgressDialog pd_get;
	private LocationClient mLocationClient;// 定位相关
	public MyLocationListener mMyLocationListener;

	/**
	 * Written by the updateversion worker thread before it sends message 0, so the handler reads
	 * the parsed reply.
	 */
	private VersionM VersionData;
	private SharedPreferences sp;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置无标题
		setContentView(R.layout.activity_main);
		sp = getSharedPreferences("zhihui", Context.MODE_PRIVATE);
		// A launch that only brings an existing task to the front finishes this new instance at
		// once, without building views or starting location.
		int flag = getIntent().getFlags();
		System.out.println("getFlags---"+flag+"------"+(flag & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
		if ( (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0){    
		    finish();    
		    return;
		}else{
			// in_title must be set before init(), because init clicks the first tab and
			// onCheckedChanged then changes its visibility.
			in_title = (LinearLayout) findViewById(R.id.in_title);
			init();
			HiddentvTitle();
			// Location and the time request both start here; the version check waits until the
			// time reply is handled.
			initmap();
			ceshijiekou();
		}
	}
	/**
	 * Requests bd09ll coordinates with an address every 1000 ms; MyLocationListener stops the
	 * client after the first usable fix, so polling normally ends early.
	 */
	private void initmap() {
		// 声明LocationClient类
		mLocationClient = new LocationClient(getApplicationContext());
		// 注册监听函数
		mMyLocationListener = new MyLocationListener();
		mLocationClient.registerLocationListener(mMyLocationListener);

		LocationClientOption option = new LocationClientOption();
		option.setCoorType("bd09ll");
		option.setScanSpan(1000);
		option.setIsNeedAddress(true);
		mLocationClient.setLocOption(option);
		mLocationClient.start();
	}

	/**
	 * Stops location updates whenever the activity leaves the screen; onResume does not start the
	 * client again.
	 */
	protected void onStop() {
		mLocationClient.stop();
		super.onStop();
	}

	
	private void init() {
		Params.getyear();
		li_message = (LinearLayout) findViewById(R.id.li_message);
		mContainer = (FrameLayout) findViewById(R.id.container);
		rg_main_check = (NestRadioGroup) findViewById(R.id.rg_main_check);
		// The listener is attached before the click, so the programmatic click on the first child
		// runs onCheckedChanged and adds that tab's fragment.
		rg_main_check.setOnCheckedChangeListener(this);
		rg_main_check.getChildAt(0).performClick();
		imv_tongzhi_pic = (ImageView)findViewById(R.id.imv_tongzhi_pic);
		rb_shouye = (RadioButton)findViewById(R.id.rb_shouye);

	}
	/**
	 * Params.isfromjpush or Params.isfromback forces the home tab, and each flag is cleared after
	 * use so it acts once.
	 */
	public void onResume() {
		super.onResume();
		if (Params.isfromjpush){
			rb_shouye.performClick();
			Params.isfromjpush = false;
		}
		if (Params.isfromback){
			rb_shouye.performClick();
			Params.isfromback = false;
		}
		// When home is checked, the home fragment is added if missing and shown on the static
		// transaction from the last tab change.
		if (rb_shouye.isChecked()){
			if (shouyefragment == null)
			{
				shouyefragment = ShouYeFragment.instantiation();
				transaction.add(R.id.container, shouyefragment);
			}
			fragement = shouyefragment;
			transaction.show(shouyefragment);
		}
		// Icon rule: islog 1 with Params.getjpushmess 1 shows d_tongzhi, islog other than 1 shows
		// tongzhi, and islog 1 with no pending message keeps the current icon.
		if (PreferencesUtils.getInt(this, "islog") ==1){
			if (Params.getjpushmess == 1){
				imv_tongzhi_pic.setBackgroundResource(R.drawable.d_tongzhi);	
			}
		}else {
			imv_tongzhi_pic.setBackgroundResource(R.drawable.tongzhi);	
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitBy2Click();
		}
		return false;
	}

	/**
	 * Example: a press at 0 s sets isExit and shows a toast. A second press at 1.5 s closes
	 * Params.welcomeactivity if set, finishes and ends the process. A second press at 2.5 s comes
	 * after the timer reset, so it only shows the toast again.
	 */
	private void exitBy2Click() {
		if (isExit == false) {
			isExit = true;
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			// 利用定时器延迟重置退出状态
			Timer tExit = new Timer();
			tExit.schedule(new TimerTask() {
				@Override
				public void run() {
					isExit = false; // 取消退出
				}
			}, 2000); // 2秒后重置，需重新按两次返回键才退出
		} else {
			if (Params.welcomeactivity != null){
				Params.welcomeactivity.finish();
			}
			System.out.println("退出状态＝"+PreferencesUtils.getString(this, "xtmess"));
			finish();
			// 销毁了整个进程
			System.exit(0);
		}
	}

	/**
	 * Fragment currently shown; every tab change hides it first, so only one fragment is visible
	 * at a time.
	 */
	private Fragment fragement;

	@Override
	public void onCheckedChanged(NestRadioGroup group, int checkedId) {
		transaction = getSupportFragmentManager()
				.beginTransaction();
		if (fragement!=null){
			transaction.hide(fragement);
		}
		switch (checkedId) {
		case R.id.rb_shouye:
			in_title.setVisibility(View.VISIBLE);
			changTitle("智慧洛龙");
			li_message.setVisibility(View.GONE);
			Log.i("fragment", "radiobutton_1");
			if (shouyefragment == null
					|| shouyefragment.getFragmentManager() != getSupportFragmentManager())
			{
				shouyefragment = ShouYeFragment.instantiation();
				transaction.add(R.id.container, shouyefragment);
			}
			fragement = shouyefragment;
			transaction.show(shouyefragment);
			break;
		case R.id.rb_dating:
			in_title.setVisibility(View.VISIBLE);
			changTitle("办事大厅");
			li_message.setVisibility(View.GONE);
			Log.i("fragment", "radiobutton_2");
			if (banshifragment != null)
				transaction.remove(banshifragment);
			banshifragment = new BanshiFragment();
			transaction.add(R.id.container, banshifragment);
			fragement = banshifragment;
			transaction.show(banshifragment);
			break;
		case R.id.rb_daohang:
			in_title.setVisibility(View.VISIBLE);
			changTitle("导航");
			li_message.setVisibility(View.GONE);
			Log.i("fragment", "radiobutton_3");
			if (daohangfragment != null)
				transaction.remove(daohangfragment);
			daohangfragment = new DaohangFragment();
			transaction.add(R.id.container, daohangfragment);
			fragement = daohangfragment;
			transaction.show(daohangfragment);
			break;
		// This tab leaves in_title as it was and shows li_message, whose click handler is replaced
		// on each visit.
		case R.id.rb_wode:
			changTitle("我的");
			li_message.setVisibility(View.VISIBLE);
			li_message.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// No stored id in the zhihui preferences opens Login; otherwise any pending
					// message flag and its icon are cleared before MyMessageActivity opens.
					if(TextUtils.isEmpty(sp.getString("id", ""))){
						Intent intent = new Intent(MainActivity.this, Login.class);
						startActivity(intent);
					}else{
						if (Params.getjpushmess == 1){
							imv_tongzhi_pic.setBackgroundResource(R.drawable.tongzhi);		
							Params.getjpushmess =0;
						}
						Intent intent = new Intent(MainActivity.this, MyMessageActivity.class);
						startActivity(intent);
					}
				}
			});
			Log.i("fragment", "radiobutton_4");
			if (minefragment != null)
				transaction.remove(minefragment);
			minefragment = new MineFragment();
			transaction.add(R.id.container, minefragment);
			fragement = minefragment;
			transaction.show(minefragment);
			break;
		default:
			break;
		}
		transaction.commit();

	}

	public void hideRadioGroup() {
		rg_main_check.setVisibility(View.GONE);
	}

	public void showRadioGroup() {
		rg_main_check.setVisibility(View.VISIBLE);
	}


	@Override
	public void onClick(View v) {
	}

	/**
	 * 提示发现新版本，确认后下载更新
	 */
	protected void showUpdataDialog() {
		// The custom layout is set on the dialog window after show(), since AlertDialog installs
		// its own content when shown. Confirm dismisses the dialog and downloads from link; cancel
		// only dismisses it.
		View view2 = View.inflate(this, R.layout.setting_custom_dialog, null);
		TextView tv_message = (TextView) view2.findViewById(R.id.text_dialog);
		tv_message.setText("发现新版本，是否更新");
		final Dialog dialog2 = new AlertDialog.Builder(this).create();
		dialog2.show();
		dialog2.getWindow().setContentView(view2);

		TextView btn_Cancel = (TextView) view2.findViewById(R.id.cancle);
		btn_Cancel.setText("取消");
		btn_Cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog2.dismiss();

			}
		});
		TextView btn_OK = (TextView) view2.findViewById(R.id.sure);
		btn_OK.setText("去更新");
		btn_OK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog2.dismiss();
				downLoadApk(link);
			}
		});

	}

	/**
	 * Runs the download on a new thread. The file is installed only when isSignedLikeThisApp
	 * accepts it; otherwise a non-null file is deleted, and a null result from a missing SD card
	 * just closes the dialog. Any exception closes the dialog and posts the failure toast to the
	 * UI thread.
	 */
	protected void downLoadApk(final String path) {
		final ProgressDialog pd = new ProgressDialog(this); // 进度条对话框
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage("正在下载更新...");
		pd.show();

		new Thread() {
			public void run() {
				try {
					File file = getFileFromServer(path, pd);
					sleep(3000);
					if (isSignedLikeThisApp(file)) {
						installApk(file);
					} else if (file != null) {
						file.delete();
					}
					pd.dismiss(); // 结束掉进度条对话框
				} catch (Exception e) {
					e.printStackTrace();
					pd.dismiss();
					runOnUiThread(new Runnable() {
						public void run() {
							PromptManager.showToast(MainActivity.this, "下载失败，请重试");
						}
					});
				}
			}
		}.start();

	}

	/**
	 * Returns null without a mounted SD card. Otherwise streams the URL into a fixed file name on
	 * external storage, overwriting any earlier download. Example: a 3000-byte reply read as 1024,
	 * 1024 and 952 bytes moves progress to 1024, 2048 and 3000 against a max of 3000.
	 */
	public File getFileFromServer(String path, ProgressDialog pd)
			throws Exception {
		// sdcard已挂载且可用时才下载

		if (Tools.hasSdcard()) {
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5000);
			// 获取到文件的大小
			pd.setMax(conn.getContentLength());
			InputStream is = conn.getInputStream();
			File file = new File(Environment.getExternalStorageDirectory(),
					"YouErYuan_new.apk");
			FileOutputStream fos = new FileOutputStream(file);
			BufferedInputStream bis = new BufferedInputStream(is);
			byte[] buffer = new byte[1024];
			int len;
			int total = 0;
			while ((len = bis.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
				total += len;
				// 获取当前下载量
				pd.setProgress(total);
			}
			fos.close();
			bis.close();
			is.close();
			return file;
		} else {
			return null;
		}

	}

	/**
	 * Accepts the archive only if it parses, carries signatures, has this app's package name and
	 * has a signature array equal to the installed app's, element by element in the same order.
	 * Any failed step, including a missing file, returns false.
	 */
	private boolean isSignedLikeThisApp(File file) {
		if (file == null || !file.exists()) {
			return false;
		}
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0
				|| !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo own = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			return own.signatures != null
					&& Arrays.equals(own.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Passes the file URI with the APK MIME type to ACTION_VIEW so the system package installer
	 * can open it.
	 */
	protected void installApk(File file) {
		Intent intent = new Intent();
		// 执行动作
		intent.setAction(Intent.ACTION_VIEW);
		// 执行的数据类型
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);

	}

	/**
	 * Both read the installed package info; getPackageInfo returns null when the lookup throws.
	 */
	public static String getVersionName(Context context) {

		return getPackageInfo(context).versionName;
	}
	public static int getVersionCode(Context context) {

		return getPackageInfo(context).versionCode;
	}

	private static PackageInfo getPackageInfo(Context context) {
		PackageInfo pi = null;
		try {
			PackageManager pm = context.getPackageManager();
			pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return pi;
	}

	/**
	 * Posts the current version name, type 1, JIaMiUtils.time and a token built from that time. An
	 * empty reply or any exception sends 1, code "1" sends 0, and any other code sends 2 with the
	 * server message.
	 */
	public void updateversion() {

		new Thread() {
			private String version;
			public void run() {
				try {
					version = getVersionName(MainActivity.this);
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("version", version);
					params.put("type", "1");
					params.put("time", JIaMiUtils.time);
					params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time
							+ ""));
					String jsonStr = NetUtils.sendByClientPost(
							HttpIp.updateversion_new, params);
					if (TextUtils.isEmpty(jsonStr)) {
						handler.sendEmptyMessage(1);
					} else {
						Gson gson = new Gson();
						VersionData = gson.fromJson(jsonStr,
								VersionM.class);
						if (VersionData.getCode().equals("1")) {
							handler.sendEmptyMessage(0);
						} else {
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = VersionData.getMsg();
							handler.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					handler.sendEmptyMessage(1);
					e.printStackTrace();
				}

			}
		}.start();
	}

	/**
	 * Ensures that only the first handler_lunbo message starts the version check.
	 */
	private int first_version = 0;
	private Handler handler = new Handler() {
		private String newest_version;
		private String now_version;

		// Only message 0 does anything: it stores a non-empty download link and opens the update
		// dialog. Messages 1 and 2, and an empty link, show nothing.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (!TextUtils.isEmpty(VersionData.getData().getLink())) {
					link = VersionData.getData().getLink();
					
					
					showUpdataDialog();
					
					
				}
				break;
			case 1:

				break;
			}
		}
	};
	/**
	 * Fetches the server time. A non-empty reply with a "time" field reaches handler_lunbo as 0; a
	 * failed request or a reply without it as 1, which still closes the dialog and checks the version.
	 */
	private void ceshijiekou(){
		pd_get = new ProgressDialog(this);
		pd_get.setMessage("获取数据中...");
		pd_get.setCanceledOnTouchOutside(false);
		pd_get.show();
		
		new Thread() {
			@Override
			public void run() {
			try {
				HashMap<String, Object> hashMap = new HashMap<String, Object>();
				// The time request is posted with no parameters.
				jsonStr = NetUtils.sendByClientPost(HttpIp.gettime, hashMap);
				System.out.println();
				if (!TextUtils.isEmpty(jsonStr)) {
					JSONObject jsonObject = new JSONObject(jsonStr);
					time = jsonObject.getString("time");
						System.out.println(time+"time====");
					handler_lunbo.sendEmptyMessage(0);
					
				} else {
					handler_lunbo.sendEmptyMessage(1);
				}
				} catch (Exception e) {
					handler_lunbo.sendEmptyMessage(1);
				}
			};
		}.start();
	}
	
	/**
	 * Runs for both outcomes: it closes the progress dialog, and the first message starts the
	 * version check. On message 1 the time field is still null, so parseLong throws and the catch
	 * leaves JIaMiUtils.time and the clock untouched.
	 */
	private Handler handler_lunbo = new Handler() {
		private Date date1;

		public void handleMessage(Message msg) {
			try {
				if (pd_get.isShowing())
					pd_get.dismiss();
				if (first_version == 0){
					first_version = 1;
					updateversion();
				}
	
				// noclock is read before the assignment, so the clock thread starts only when
				// JIaMiUtils.time was still 0. A server value of 1000 becomes 1000, then 1001,
				// 1002 and so on, one step per second.
				boolean noclock = JIaMiUtils.time == 0;
				JIaMiUtils.time=Long.parseLong(time);
				if (noclock) mClockThread.start();
			} catch (Exception e) {
			}
		}
	};
	private String jsonStr;
	private String time;
	//定时器
	class ClockThread extends Thread {
		@SuppressLint("SimpleDateFormat")
		public void run() {
			super.run();
			while (true) {
				try {
					Thread.sleep(1000);
					JIaMiUtils.time+=1;
					// Multiplying seconds by 1000 gives the milliseconds java.sql.Date expects.
					java.sql.Date dat=new java.sql.Date(JIaMiUtils.time*1000);
					GregorianCalendar gc=new GregorianCalendar();
					gc.setTime(dat);
					SimpleDateFormat format =   new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					String s = format.format(gc.getTime());
					System.out.println("当前时间启动"+format.format(gc.getTime()));
					
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * A Thread can be started only once; handler_lunbo starts this one only while JIaMiUtils.time
	 * is still 0.
	 */
	private ClockThread mClockThread = new ClockThread();
	/**
	 * Stores latitude and longitude as strings in Params and stops the client after the first
	 * successful fix, so each start yields one reading.
	 */
	public class MyLocationListener implements BDLocationListener {

		/**
		 * Other location types, such as errors, are ignored, and the client keeps reporting every
		 * 1000 ms until a usable fix arrives or onStop runs.
		 */
		@Override
		public void onReceiveLocation(final BDLocation location) {
			// Receive Location
			if (location != null && (location.getLocType() == BDLocation.TypeGpsLocation
					|| location.getLocType() == BDLocation.TypeNetWorkLocation
					|| location.getLocType() == BDLocation.TypeOffLineLocation
					|| location.getLocType() == BDLocation.TypeCacheLocation)) {
				Params.lat = location.getLatitude() + "";
				Params.lng = location.getLongitude() + "";
				mLocationClient.stop();
			}

		}
	}
	public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
	public static final String KEY_TITLE = "title";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";

}
