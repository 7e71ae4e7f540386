/*
 * Runs a settings screen that turns push messages on or off, shows the installed version, checks
 * for updates, installs a downloaded update and logs the user out. The checkbox stores "xtmess"
 * and "xtbutton". It then either binds the JPush alias "zhll_" plus user_id and resumes push, or
 * clears the alias and stops push; init applies the same rule on start from the stored "xtmess".
 * An update check posts the current version on a worker thread, parses the reply into VersionData
 * with Gson and signals the main-thread handler. When the reply carries a link, the handler offers
 * a download, and installApk opens the installer only for a file with this app's package name and
 * signatures.
 */
package com.example.zhihuiluolongkehu;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.PromptManager;
import com.selnolin.utils.Tools;
import com.cysara.share.HttpIp;
import com.zendatix.domen.VersionM;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

public class SetActivity extends BaseActivity {

	private LinearLayout li_version;
	private LinearLayout li_check_update;
	private Button btn_setting_quit;
	private SharedPreferences sp;
	private TextView tv_banben;
	private ProgressDialog pg;
	/**
	 * Stored "xtmess" value read in init; "0" means push off, and any other value is treated as
	 * on.
	 */
	private String isopen;
	private CheckBox ck_ms;
	/**
	 * Assigned by the update-check thread before it sends what=0, so the handler reads the parsed
	 * reply, not a stale one.
	 */
	private VersionM VersionData;// 版本更新解析实体类
	private ProgressDialog pd_reg;
	/**
	 * Download URL copied from VersionData by the handler; the update dialog's confirm button
	 * passes it to downLoadApk.
	 */
	private String link;
	/**
	 * Built with the default constructor while the activity is created on the main thread, so
	 * handleMessage runs there and may touch dialogs. Each message first closes pd_reg, which
	 * updateversion creates before starting the thread that sends messages.
	 */
	private Handler handler = new Handler() {

		// 更新UI
		@Override
		public void handleMessage(Message msg) {
			if (pd_reg.isShowing()) {
				pd_reg.dismiss();
			}
			// Only what=0 has a branch; codes 1 (empty reply or exception) and 2 (server message
			// in obj) just close the progress dialog.
			switch (msg.what) {
			// 检查版本更新回调数据
			case 0:
				// A reply with code "1" but an empty link means no newer version, so a toast is
				// shown instead of the dialog.
				if (!TextUtils.isEmpty(VersionData.getData().getLink())) {
					link = VersionData.getData().getLink();
					showUpdataDialog();
				} else {
					PromptManager.showToast(getApplicationContext(), "当前已是最新版本");
				}
				break;
			}
		}

		private String now_version;
		private String newest_version;
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_set);
		// The same "zhihui" file is cleared entirely when the user confirms logout.
		sp = getSharedPreferences("zhihui", MODE_PRIVATE);
		changTitle("设置");
		back();
		init();
	}

	public void init() {
		ck_ms = (CheckBox) findViewById(R.id.ck_ms);
		isopen = PreferencesUtils.getString(this, "xtmess");
		// "0" clears the JPush alias and stops push; otherwise the device is re-bound to "zhll_"
		// plus the stored user_id and push resumes.
		if (isopen.equals("0")) {
			ck_ms.setChecked(false);
			PreferencesUtils.putString(this, "xtbutton", "off");
			JPushInterface.setAlias(this, "", new TagAliasCallback() {

				@Override
				public void gotResult(int responseCode, String alias, Set<String> tags) {
					Log.i("info", responseCode + ":" + alias);
				}
			});
			JPushInterface.stopPush(getApplicationContext());
		} else {
			ck_ms.setChecked(true);
			PreferencesUtils.putString(this, "xtbutton", "ok");
			JPushInterface.setAlias(this,
					"zhll_"
							+ PreferencesUtils.getString(this,
									"user_id"),
					new TagAliasCallback() {

						@Override
						public void gotResult(int responseCode, String alias,
								Set<String> tags) {
							Log.i("info", responseCode + ":" + alias);
						}
					});
			JPushInterface.resumePush(getApplicationContext());
		}
		// The click fires after the box has toggled, so isChecked gives the new state; storing it
		// in "xtmess" makes the next init restore the user's choice.
		ck_ms.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (ck_ms.isChecked()) {
					PreferencesUtils.putString(SetActivity.this,
							"xtmess", "1");
					PreferencesUtils.putString(SetActivity.this,
							"xtbutton", "ok");
					JPushInterface.setAlias(SetActivity.this,
							"zhll_"
									+ PreferencesUtils.getString(
											SetActivity.this, "user_id"),
							new TagAliasCallback() {

								@Override
								public void gotResult(int responseCode, String alias,
										Set<String> tags) {
									Log.i("info", responseCode + ":" + alias);
								}
							});
					JPushInterface.resumePush(getApplicationContext());
				} else {
					PreferencesUtils.putString(SetActivity.this,
							"xtmess", "0");
					PreferencesUtils.putString(SetActivity.this,
							"xtbutton", "off");
					JPushInterface.setAlias(SetActivity.this, "",
							new TagAliasCallback() {

								@Override
								public void gotResult(int responseCode, String alias,
										Set<String> tags) {
									Log.i("info", responseCode + ":" + alias);
								}
							});
					JPushInterface.stopPush(getApplicationContext());
				}
			}
		});
		li_version = (LinearLayout) findViewById(R.id.li_version);
		tv_banben = (TextView) findViewById(R.id.tv_banben);
		// Appending "" turns a null versionName into the text "null" instead of passing null to
		// setText.
		tv_banben.setText(getVersionName(this) + "");
		li_check_update = (LinearLayout) findViewById(R.id.li_check_update);
		li_check_update.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				updateversion();
			}
		});
		btn_setting_quit = (Button) findViewById(R.id.btn_setting_quit);
		btn_setting_quit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				View view = View.inflate(SetActivity.this,
						R.layout.setting_custom_dialog, null);
				TextView textView = (TextView) view
						.findViewById(R.id.text_dialog);
				textView.setText("是否确认退出登录");

				// The dialog is shown first and then given the custom layout as its window
				// content, which supplies the prompt text and both buttons.
				final Dialog dialog = new AlertDialog.Builder(SetActivity.this)
						.create();
				dialog.show();

				dialog.getWindow().setContentView(view);

				TextView btn_Cancel = (TextView) view
						.findViewById(R.id.cancle);
				btn_Cancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				TextView btn_OK = (TextView) view.findViewById(R.id.sure);
				btn_OK.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// Logout wipes the whole "zhihui" file, then sets islog to 0 and xtmess to
						// 0 so the next init starts with push off, and clears the alias.
						Editor editor = sp.edit();
						editor.clear();
						editor.commit();
						PreferencesUtils.putInt(SetActivity.this, "islog", 0);
						PreferencesUtils.putString(SetActivity.this, "xtmess",
								"0");
						JPushInterface.setAlias(SetActivity.this, "",
								new TagAliasCallback() {

									@Override
									public void gotResult(int responseCode,
											String alias, Set<String> tags) {
										Log.i("info", responseCode + ":" + alias);
									}
								});
						// Finishing first removes settings from the back stack, so Back from Login
						// does not return here.
						finish();
						Intent intent = new Intent(SetActivity.this,
								Login.class);
						startActivity(intent);
					}
				});
			}
		});
	}

	/**
	 * 版本更新 弹出更新框
	 */
	protected void showUpdataDialog() {
		// Same custom dialog pattern as logout, relabelled for an update; confirm passes the
		// stored link to downLoadApk.
		View view = View.inflate(this, R.layout.setting_custom_dialog, null);
		TextView textView = (TextView) view.findViewById(R.id.text_dialog);
		textView.setText("发现新版本，是否更新");

		final Dialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();

		dialog.getWindow().setContentView(view);
		TextView btn_Cancel = (TextView) view.findViewById(R.id.cancle);
		btn_Cancel.setText("取消");
		btn_Cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		TextView btn_OK = (TextView) view.findViewById(R.id.sure);
		btn_OK.setText("去更新");
		btn_OK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				downLoadApk(link);
			}
		});
	}

	/**
	 * 更新下载最新版本
	 */
	protected void downLoadApk(final String path) {
		// 进度条
		final ProgressDialog pd; // 进度条对话框
		// The horizontal bar's max and progress are set from the download thread as bytes arrive.
		pd = new ProgressDialog(this);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage("正在下载更新...");
		pd.show();

		new Thread() {
			@Override
			public void run() {
				try {
					// Download, a three-second pause, then installApk all run off the UI thread;
					// any exception closes the bar and posts a failure toast to the UI thread.
					File file = getFileFromServer(path, pd);
					sleep(3000);
					installApk(file);
					pd.dismiss(); // 结束掉进度条对话框
				} catch (Exception e) {
					e.printStackTrace();
					pd.dismiss();
					runOnUiThread(new Runnable() {
						public void run() {
							PromptManager.showToast(SetActivity.this, "下载失败，请重试");
						}
					});
				}
			}
		}.start();
	}

	public File getFileFromServer(String path, ProgressDialog pd)
			throws Exception {
		// Returns null without any network access when Tools.hasSdcard() is false.
		if (Tools.hasSdcard()) {
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5000);
			// The Content-Length header becomes the bar's max (-1 when the server sends none). For
			// example, a 2,048,000-byte file reaches max after 2,000 full 1024-byte reads.
			pd.setMax(conn.getContentLength());
			InputStream is = conn.getInputStream();
			// Written to the external storage root as YouErYuan_new.apk; FileOutputStream
			// overwrites an earlier file of that name.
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

	protected void installApk(File file) {
		// A file that fails the signature check is deleted, and no installer is opened.
		if (!isSignedAsThisApp(file)) {
			file.delete();
			return;
		}
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	private boolean isSignedAsThisApp(File file) {
		PackageManager pm = getPackageManager();
		// Reads the package name and signing certificates straight from the APK without installing
		// it; null means the file could not be parsed as a package.
		PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(),
				PackageManager.GET_SIGNATURES);
		// Rejects an unparsed file, an archive with no signatures or a different package name
		// before comparing certificates.
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0
				|| !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo own = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			// Arrays.equals compares element by element in order, so the installed app and the
			// archive must carry the same signatures in the same order.
			return Arrays.equals(own.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 获取当前应用程序的版本号
	 */
	public static String getVersionName(Context context) {
		return getPackageInfo(context).versionName;
	}

	public static int getVersionCode(Context context) {
		return getPackageInfo(context).versionCode;
	}

	/**
	 * Looks up this app's own PackageInfo; on any exception it logs the stack trace and returns
	 * null.
	 */
	private static PackageInfo getPackageInfo(Context context) {
		PackageInfo pi = null;

		try {
			PackageManager pm = context.getPackageManager();
			pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);

			return pi;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return pi;
	}

	/**
	 * 检查版本更新，新接口
	 */
	public void updateversion() {

		// Created on the UI thread before the worker starts, so the handler can dismiss it for
		// every result code.
		pd_reg = new ProgressDialog(SetActivity.this);
		pd_reg.setMessage("检测版本中...");
		pd_reg.setCanceledOnTouchOutside(false);
		pd_reg.show();

		new Thread() {
			String version;

			@Override
			public void run() {
				try {
					version = getVersionName(SetActivity.this);

					// The request carries the current versionName, type "1", JIaMiUtils.time and a
					// token from JIaMiUtils.encrypt32 of that same time, posted to
					// HttpIp.updateversion_new.
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("version", version);
					params.put("type", "1");
					params.put("time", JIaMiUtils.time);
					params.put("token",
							JIaMiUtils.encrypt32(JIaMiUtils.time + ""));

					String jsonStr = NetUtils.sendByClientPost(
							HttpIp.updateversion_new, params);

					// An empty reply sends what=1, a code of "1" sends what=0, and any other code
					// sends what=2 with the server's msg as obj.
					if (TextUtils.isEmpty(jsonStr)) {
						handler.sendEmptyMessage(1);
					} else {
						Gson gson = new Gson();
						VersionData = gson.fromJson(jsonStr, VersionM.class);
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
}
