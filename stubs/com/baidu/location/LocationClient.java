// Stands in for the Baidu location SDK's LocationClient. There is no positioning engine: the
// device position comes from the Java system properties "device.lat" and "device.lng" (default a
// point in Luoyang's Luolong district). start() posts a fix to every registered listener on the
// main looper, and again every scan span (if 1000 ms or more) until stop().
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {

	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable report = new Runnable() {
		public void run() {
			if (!started) {
				return;
			}
			BDLocation location = new BDLocation();
			location.setLatitude(Double.parseDouble(System.getProperty("device.lat", "34.619")));
			location.setLongitude(Double.parseDouble(System.getProperty("device.lng", "112.455")));
			location.setRadius(30.0f);
			location.setLocType(BDLocation.TypeGpsLocation);
			for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
				l.onReceiveLocation(location);
			}
			if (started && option.getScanSpan() >= 1000) {
				handler.postDelayed(this, option.getScanSpan());
			}
		}
	};

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		handler.post(report);
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(report);
	}
}
