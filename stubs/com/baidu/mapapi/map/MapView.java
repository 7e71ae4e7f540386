// Stands in for the Baidu map SDK's MapView. A plain View with no map tiles: it draws a background,
// the markers (their icons, or a dot) and the my-location dot around the map centre at the zoom
// level, using a simple equirectangular projection.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {

	private final BaiduMap map = new BaiduMap(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	// No tiles, threads or GL surface are held, so the lifecycle calls have nothing to pause or free.
	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	/** Screen x of a longitude: 256 * 2^zoom pixels span 360 degrees. */
	private float x(double lng) {
		double pxPerDeg = 256 * Math.pow(2, map.getZoom()) / 360.0;
		return (float) (getWidth() / 2.0 + (lng - map.getTarget().longitude) * pxPerDeg);
	}

	private float y(double lat) {
		double pxPerDeg = 256 * Math.pow(2, map.getZoom()) / 360.0;
		return (float) (getHeight() / 2.0 - (lat - map.getTarget().latitude) * pxPerDeg);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(Color.rgb(0xF2, 0xEF, 0xE9));
		for (Marker m : map.getMarkers()) {
			LatLng p = m.getPosition();
			if (p == null) {
				continue;
			}
			Bitmap icon = m.getIcon() == null ? null : m.getIcon().getBitmap(getContext());
			if (icon != null) {
				canvas.drawBitmap(icon, x(p.longitude) - icon.getWidth() / 2f,
						y(p.latitude) - icon.getHeight(), paint);
			} else {
				paint.setColor(Color.RED);
				canvas.drawCircle(x(p.longitude), y(p.latitude), 10, paint);
			}
		}
		MyLocationData me = map.getLocationData();
		if (map.isMyLocationEnabled() && me != null) {
			paint.setColor(Color.BLUE);
			canvas.drawCircle(x(me.longitude), y(me.latitude), 12, paint);
		}
	}
}
