// Stands in for the Baidu map SDK's SDKInitializer (com.baidu.mapapi). No native engine: it only
// remembers that the SDK was initialised and with which application context.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	private static Context context;

	public static void initialize(Context c) {
		context = c;
	}

	/** For tests: whether initialize ran. */
	public static boolean isInitialized() {
		return context != null;
	}

	public static Context getContext() {
		return context;
	}
}
