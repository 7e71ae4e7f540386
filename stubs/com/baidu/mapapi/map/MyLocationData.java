// Stands in for the Baidu map SDK's MyLocationData (and its Builder): the position shown as "my location".
package com.baidu.mapapi.map;

public class MyLocationData {

	public final double latitude;
	public final double longitude;

	MyLocationData(Builder b) {
		this.latitude = b.latitude;
		this.longitude = b.longitude;
	}

	public static class Builder {
		private double latitude;
		private double longitude;

		public Builder latitude(double latitude) {
			this.latitude = latitude;
			return this;
		}

		public Builder longitude(double longitude) {
			this.longitude = longitude;
			return this;
		}

		/** Taken and ignored: the stand-in map draws a plain dot. */
		public Builder accuracy(float accuracy) {
			return this;
		}

		/**
		 * Dropped too; the real data keeps the heading for the location marker.
		 */
		public Builder direction(float direction) {
			return this;
		}

		public MyLocationData build() {
			return new MyLocationData(this);
		}
	}
}
