// Stands in for the Baidu location SDK's LocationClientOption: settings of a LocationClient.
package com.baidu.location;

public class LocationClientOption {

	private String coorType = "bd09ll";
	private int scanSpan;
	private boolean isNeedAddress;

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public String getCoorType() {
		return coorType;
	}

	/** Milliseconds between fixes; below 1000 means a single fix per start. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public int getScanSpan() {
		return scanSpan;
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
		this.isNeedAddress = isNeedAddress;
	}

	public boolean isNeedAddress() {
		return isNeedAddress;
	}
}
