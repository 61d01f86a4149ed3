// Stand-in for the Baidu location SDK: the options of a location request. They are kept; the
// stand-in's location comes from a setting, so none of them changes the fix.
package com.baidu.location;

public class LocationClientOption {
	boolean openGps;
	String coorType;
	String addrType;
	int scanSpan;
	boolean needAddress;

	public void setOpenGps(boolean openGps) { this.openGps = openGps; }
	public void setCoorType(String coorType) { this.coorType = coorType; }
	public void setAddrType(String addrType) { this.addrType = addrType; }
	public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
	public void setIsNeedAddress(boolean needAddress) { this.needAddress = needAddress; }
}
