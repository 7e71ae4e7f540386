// Stands in for the Baidu map SDK's SDKInitializer (com.baidu.mapapi). No native engine: there is
// nothing to initialise.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	public static void initialize(Context c) {
	}
}
