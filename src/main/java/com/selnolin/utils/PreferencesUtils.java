/*
 * Reads and writes single values in the private preference file named by PREFERENCE_NAME, opening
 * it again on every call.
 */
package com.selnolin.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地偏好存取。与登录信息文件 "zhihui" 分开存放，退出登录清空 "zhihui" 时这里的暂存、引导页标记等保留。
 * getString 取不到时返回 ""（调用处直接 equals/split/startsWith），getInt 取不到时返回 -1。
 */
public class PreferencesUtils {

	private static final String PREFERENCE_NAME = "zhihuiluolong";

	private static SharedPreferences getSp(Context context) {
		return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	public static void putString(Context context, String key, String value) {
		// commit writes synchronously, so the value is stored before the call returns; the success
		// flag it returns is not used.
		getSp(context).edit().putString(key, value).commit();
	}

	public static String getString(Context context, String key) {
		return getString(context, key, "");
	}

	public static String getString(Context context, String key, String defaultValue) {
		return getSp(context).getString(key, defaultValue);
	}

	public static void putInt(Context context, String key, int value) {
		getSp(context).edit().putInt(key, value).commit();
	}

	public static int getInt(Context context, String key) {
		// Because -1 marks a missing key, a stored -1 cannot be told apart from having no value.
		return getSp(context).getInt(key, -1);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		getSp(context).edit().putBoolean(key, value).commit();
	}

	public static boolean getBoolean(Context context, String key, boolean defaultValue) {
		return getSp(context).getBoolean(key, defaultValue);
	}
}
