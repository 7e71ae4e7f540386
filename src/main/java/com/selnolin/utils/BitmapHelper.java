/*
 * Decodes image files at a reduced size and re-encodes bitmaps as JPEG to apply lossy compression.
 */
package com.selnolin.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * 图片读取与压缩
 */
public class BitmapHelper {

	/** 读取本地图片时长、宽的上限 */
	private static final int MAX_SIDE = 1280;

	/**
	 * 读取本地图片，按 2 的倍数缩小到长、宽都不超过 1280；读不出时返回 null
	 */
	public static Bitmap getImage(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Doubles the sample until both sides fit. For 4000x3000, 4000/2=2000 is still too big and
		// 4000/4=1000 fits, so the sample is 4.
		while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * 按给定质量（0-100）重新压成 JPEG 后再读出
	 */
	public static Bitmap compressImage(Bitmap image, int quality) {
		if (image == null) {
			return null;
		}
		// The JPEG bytes are decoded back so the caller gets a bitmap with the compression loss
		// applied; the pixel size stays the same.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		return Bytes2Bimap(baos.toByteArray());
	}

	public static Bitmap Bytes2Bimap(byte[] b) {
		if (b == null || b.length == 0) {
			return null;
		}
		return BitmapFactory.decodeByteArray(b, 0, b.length);
	}
}
