/*
 * Sends one blocking form POST per call and returns the response text, so it must be called off
 * the main thread. A URL aimed at the map API host is moved onto the base in BaiduApi. The
 * parameters are URL-encoded into the body, and only a 200 reply is read back.
 */
package com.selnolin.utils;

import com.cysara.share.HttpIp;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 网络请求：以表单方式（application/x-www-form-urlencoded，UTF-8）POST，返回响应正文；失败时返回 ""。
 */
public class NetUtils {

	/**
	 * 百度 Web 接口（测距、逆地理编码）的地址设置：代码里写的 http://api.map.baidu.com/ 会换成这里的地址。
	 */
	public static String BaiduApi = HttpIp.IP;

	private static final String BAIDU_HOST = "http://api.map.baidu.com/";

	public static String sendByClientPost(String url, Map<String, Object> params) {
		HttpURLConnection conn = null;
		try {
			if (url.startsWith(BAIDU_HOST)) {
				// Only the host prefix changes: BAIDU_HOST + "x/y" becomes BaiduApi + "x/y".
				url = BaiduApi + url.substring(BAIDU_HOST.length());
			}
			StringBuilder body = new StringBuilder();
			if (params != null) {
				for (Map.Entry<String, Object> entry : params.entrySet()) {
					if (body.length() > 0) {
						body.append("&");
					}
					body.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
					body.append("=");
					// Each value goes through String.valueOf, so numbers are sent as their decimal
					// text and a null value as the text null.
					body.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
				}
			}
			byte[] data = body.toString().getBytes("UTF-8");

			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			// The fixed length comes from the encoded bytes, not the character count, because a
			// Chinese character takes three bytes in UTF-8.
			conn.setFixedLengthStreamingMode(data.length);
			OutputStream out = conn.getOutputStream();
			out.write(data);
			out.close();

			// Any final status other than 200 returns "", the same as a thrown failure.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "";
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, len);
			}
			in.close();
			return new String(bytes.toByteArray(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
