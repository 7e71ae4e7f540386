// Stands in for the JPush client's JPushInterface. There is no push service: it keeps the alias
// and whether push is stopped (static getters for tests) and reports success (0) to the callback.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

	private static String alias;
	private static boolean stopped;

	public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
		alias = newAlias;
		if (callback != null) {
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
}
