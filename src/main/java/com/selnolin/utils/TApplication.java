/*
 * Holds only two static fields shared across the app and adds no lifecycle code of its own.
 */
package com.selnolin.utils;

import android.app.Application;

import receiver.NetWorkChangeListener;

/**
 * 应用入口。isOnLineing 为当前是否联网，mnwcl 为网络变化时通知的监听（由 NetReceivernew 更新与调用）。
 */
public class TApplication extends Application {

	public static boolean isOnLineing = true;
	public static NetWorkChangeListener mnwcl = null;
}
