// Stands in for the JPush client's JPushInterface. There is no push service: it keeps the alias
// and whether push is stopped (static getters for tests) and reports success (0) to the callback.
// push/open play the service's part: they broadcast a notification (received, or tapped by the
// user) to the app's own receiver, as the JPush client does, unless push is stopped.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushInterface {

	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

	private static String alias;
	private static boolean stopped;

	public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
		alias = newAlias;
		if (callback != null) {
			// Called at once, inside setAlias, always with code 0; the JPush client answers later,
			// after reaching its server, and can report failure codes.
			callback.gotResult(0, newAlias, null);
		}
	}

	public static void stopPush(Context context) {
		stopped = true;
	}

	public static void resumePush(Context context) {
		stopped = false;
	}

	/** For tests: the last alias set, or null if none was set. */
	public static String getAlias() {
		return alias;
	}

	/** For tests: true after stopPush until resumePush. */
	public static boolean isStopped() {
		return stopped;
	}

	/** For tests (the push service): a notification with text alert and JSON extras reaches the app. */
	public static void push(Context context, String alert, String extras) {
		send(context, ACTION_NOTIFICATION_RECEIVED, alert, extras);
	}

	/** For tests (the user): the notification with text alert and JSON extras is tapped. */
	public static void open(Context context, String alert, String extras) {
		send(context, ACTION_NOTIFICATION_OPENED, alert, extras);
	}

	private static void send(Context context, String action, String alert, String extras) {
		if (stopped) {
			return;
		}
		Intent intent = new Intent(action);
		intent.setPackage(context.getPackageName());
		intent.putExtra(EXTRA_ALERT, alert);
		intent.putExtra(EXTRA_EXTRA, extras);
		context.sendBroadcast(intent);
	}
}
