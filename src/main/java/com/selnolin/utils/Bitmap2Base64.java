/*
 * Encodes a bitmap as a JPEG at quality 100 and returns it as one Base64 string; NO_WRAP keeps
 * line breaks out of the text.
 */
package com.selnolin.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片转 Base64（JPEG），用于上传
 */
public class Bitmap2Base64 {

	/**
	 * 图片为空或出错时返回 null
	 */
	public static String bitmapToBase64(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			baos.close();
			return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
