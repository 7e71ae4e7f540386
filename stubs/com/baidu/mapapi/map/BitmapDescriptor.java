// Stands in for the Baidu map SDK's BitmapDescriptor: a marker icon given either as a bitmap or
// as a drawable resource id.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDescriptor {

	private Bitmap bitmap;
	private boolean decoded;
	private final int resId;

	BitmapDescriptor(Bitmap bitmap, int resId) {
		this.bitmap = bitmap;
		this.resId = resId;
	}

	/** The bitmap given to fromBitmap, or the resource decoded (once) with the context. May be null. */
	public Bitmap getBitmap(Context context) {
		if (!decoded && bitmap == null && resId != 0 && context != null) {
			decoded = true;
			bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
		}
		return bitmap;
	}
}
