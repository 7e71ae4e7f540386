// Stands in for the Baidu map SDK's MapStatusUpdate: a change of map centre and/or zoom level.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {

	/** New centre, or null to keep the current one. */
	final LatLng target;
	/** New zoom level, or NaN to keep the current one. */
	final float zoom;

	MapStatusUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
