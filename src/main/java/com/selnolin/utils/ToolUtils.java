/*
 * Formats timestamps and wraps values into JSON with fastjson.
 */
package com.selnolin.utils;

import com.alibaba.fastjson.JSON;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * 暂存用的时间与 JSON 工具
 */
public class ToolUtils {

	/**
	 * 当前时间，如 2025-03-07 14:05:09
	 */
	public static String getNowTime() {
		// Builds a new formatter on each call because a SimpleDateFormat is not safe to share
		// between threads. It uses the device time zone.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}

	/**
	 * 包在 "list" 下转成 JSON，如 ["x"] 得到 {"list":["x"]}
	 */
	public static String getJson(Object object) {
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("list", object);
		return JSON.toJSONString(hashMap);
	}
}
