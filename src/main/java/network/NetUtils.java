/*
 * Answers connectivity questions from the active network that the system connectivity service
 * reports. Each public method asks afresh, so a result reflects the moment of the call and nothing
 * is cached. All four treat a missing service or no active network as not connected.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态查询
 */
public class NetUtils {

	/**
	 * Returns null both when the service is unavailable and when there is no active network, so
	 * callers only need one null test.
	 */
	private static NetworkInfo getActiveInfo(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager == null ? null : manager.getActiveNetworkInfo();
	}

	/**
	 * 是否有可用网络
	 */
	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = getActiveInfo(context);
		return info != null && info.isConnected();
	}

	/**
	 * 当前是否通过 WiFi 联网
	 */
	public static boolean isWifiConnected(Context context) {
		NetworkInfo info = getActiveInfo(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * 当前是否通过移动网络联网
	 */
	public static boolean isMobileConnected(Context context) {
		NetworkInfo info = getActiveInfo(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	/**
	 * 当前联网类型（ConnectivityManager.TYPE_*），未联网时为 -1
	 */
	public static int getConnectedType(Context context) {
		NetworkInfo info = getActiveInfo(context);
		// For example, on Wi-Fi this returns ConnectivityManager.TYPE_WIFI. With an active network
		// that is not yet connected it returns -1, the same as with no network at all.
		return info != null && info.isConnected() ? info.getType() : -1;
	}
}
