// Stands in for the Baidu location SDK's LocationClientOption: settings of a LocationClient. Only
// the scan span is used; the coordinate type and the address flag are taken and ignored.
package com.baidu.location;

public class LocationClientOption {

	private int scanSpan;

	public void setCoorType(String coorType) {
	}

	/** Milliseconds between fixes; below 1000 means a single fix per start. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public int getScanSpan() {
		return scanSpan;
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
	}
}
