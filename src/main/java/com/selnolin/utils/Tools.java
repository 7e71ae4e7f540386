/*
 * Static helpers for regex checks on form input, today's date and date comparison, toasts, and
 * reading and applying photo EXIF rotation.
 */
package com.selnolin.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 常用工具：输入校验、日期、图片方向。
 */
public class Tools {

	/**
	 * 是否有 SD 卡
	 */
	public static boolean hasSdcard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 手机号：1 开头的 11 位数字
	 */
	public static boolean isMobileNO(String mobiles) {
		// The second digit must be 3 to 9. 13812345678 passes, while 12012345678 and 1381234567
		// fail. null gives false.
		return mobiles != null && mobiles.matches("^1[3-9]\\d{9}$");
	}

	public static boolean isEmail(String email) {
		return email != null && email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	}

	/**
	 * 数字，可带小数，如 50、0.5、12.25
	 */
	public static boolean isNumeric(String str) {
		// No sign and no bare dot are allowed: 0.5 passes, while -1, .5 and 5. fail.
		return str != null && str.matches("^\\d+(\\.\\d+)?$");
	}

	/**
	 * 全部为汉字
	 */
	public static boolean ishanzi(String str) {
		// The + means an empty string fails.
		return str != null && str.matches("^[\u4e00-\u9fa5]+$");
	}

	/**
	 * 只含字母和数字（证件号码）
	 */
	public static boolean isLetterDigit(String str) {
		// The * lets an empty string pass, unlike in ishanzi.
		return str != null && str.matches("^[a-zA-Z0-9]*$");
	}

	/**
	 * 邮政编码：6 位数字
	 */
	public static boolean checkPost(String post) {
		return post != null && post.matches("^\\d{6}$");
	}

	/**
	 * 今天的日期，如 2025-03-07
	 */
	public static String getStringTime() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
	}

	/**
	 * 所选日期（年-月-日）是否早于今天；无法识别的日期返回 false
	 */
	public static boolean getBoolean(String time) {
		try {
			// The y-M-d pattern accepts both one-digit and two-digit month and day. Text that
			// cannot be parsed throws, and the method returns false.
			Date date = new SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(time);
			Calendar today = Calendar.getInstance();
			// Today is cut back to midnight, so a date equal to today is not earlier and gives
			// false.
			today.set(Calendar.HOUR_OF_DAY, 0);
			today.set(Calendar.MINUTE, 0);
			today.set(Calendar.SECOND, 0);
			today.set(Calendar.MILLISECOND, 0);
			return date.before(today.getTime());
		} catch (Exception e) {
			return false;
		}
	}

	public static void showToast(Context context, String msg, int duration) {
		Toast.makeText(context, msg, duration).show();
	}

	/**
	 * 读取图片的旋转角度
	 */
	public static int readPictureDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Mirrored and transposed orientations match no case and keep 0, as does any read
			// error.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * 旋转图片
	 */
	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		if (bitmap == null || angle == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		// With 90 or 270 the new bitmap has width and height swapped. Filtering smooths the
		// rotated pixels.
		matrix.postRotate(angle);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
