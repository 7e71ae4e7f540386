// Stands in for the Baidu map SDK's BaiduMap, the controller of a MapView. No map engine: it keeps
// what the code sets (centre, zoom, my location, overlays), exposes it for tests and asks
// the MapView to redraw.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {

	private final MapView view;
	private LatLng target = new LatLng(0, 0);
	private float zoom = 12.0f;
	private boolean myLocationEnabled;
	private MyLocationData myLocationData;
	private final List<Overlay> overlays = new ArrayList<Overlay>();

	BaiduMap(MapView view) {
		this.view = view;
	}

	/**
	 * Applies at once; the real map animates the change over time.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		if (update.target != null) {
			target = update.target;
		}
		if (!Float.isNaN(update.zoom)) {
			zoom = update.zoom;
		}
		view.invalidate();
	}

	/**
	 * Ignored here; the real map draws the location marker by it.
	 */
	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		view.invalidate();
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
		view.invalidate();
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.build();
		overlays.add(overlay);
		view.invalidate();
		return overlay;
	}

	/** Centre of the map. */
	public LatLng getTarget() {
		return target;
	}

	public float getZoom() {
		return zoom;
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	public MyLocationData getLocationData() {
		return myLocationData;
	}

	/** The markers among the overlays, in order. */
	public List<Marker> getMarkers() {
		List<Marker> markers = new ArrayList<Marker>();
		for (Overlay o : overlays) {
			if (o instanceof Marker) {
				markers.add((Marker) o);
			}
		}
		return markers;
	}
}
