// Stand-in for the Baidu location SDK: one location fix, as read by LocationClient from the
// "stub.location" setting. Radius, speed and altitude are not part of the setting, so they are
// reported as absent.
package com.baidu.location;

public class BDLocation {
	double latitude;
	double longitude;
	String province;
	String city;
	String cityCode;
	String district;
	String street;

	public double getLatitude() { return latitude; }
	public double getLongitude() { return longitude; }
	public String getProvince() { return province; }
	public String getCity() { return city; }
	public String getCityCode() { return cityCode; }
	public String getDistrict() { return district; }
	public String getStreet() { return street; }

	public String getAddrStr() {
		StringBuilder sb = new StringBuilder();
		for (String part : new String[] { province, city, district, street }) {
			if (part != null) {
				sb.append(part);
			}
		}
		return sb.toString();
	}

	public boolean hasRadius() { return false; }
	public float getRadius() { return 0f; }
	public boolean hasSpeed() { return false; }
	public float getSpeed() { return 0f; }
	public boolean hasAltitude() { return false; }
	public double getAltitude() { return 0d; }
}
