/*
 * Holds the shared time value and an MD5 helper that turns text into a 32-character lowercase hex
 * digest.
 */
package com.selnolin.utils;

import java.security.MessageDigest;

/**
 * 请求校验：time 为服务器时间（秒，启动时取得后每秒递增），token = encrypt32(time)。
 */
public class JIaMiUtils {

	public static long time;

	/**
	 * 32 位小写 MD5
	 */
	public static String encrypt32(String str) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			byte[] bytes = md5.digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// Masking with 0xff turns negative bytes into 00 to ff. %02x pads each byte so it
				// always gives two characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
