// Stands in for the Baidu map SDK's MyLocationConfiguration: how the "my location" dot is shown.
// The stand-in map draws a plain dot, so the settings are taken and ignored.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

	public enum LocationMode {
		NORMAL
	}

	public MyLocationConfiguration(LocationMode mode, boolean enableDirection,
			BitmapDescriptor customMarker) {
	}
}
