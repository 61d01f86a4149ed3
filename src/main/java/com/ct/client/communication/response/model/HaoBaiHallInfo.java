/*
 * Holds a hall's text fields and splits the comma-separated coord text, reading latitude from the
 * first part and longitude from the second, and falls back to 0.0 when coord is null, has too few
 * parts or is not numeric.
 */
package com.ct.client.communication.response.model;

public class HaoBaiHallInfo {
	public String name;
	public String addr;
	public String tel;
	public String coord;
	public String distance;

	public Double getLatitude() {
		Double dLatitude = 0.0;
		try {
			dLatitude = Double.valueOf(coord.split(",")[0]);
		} catch (Exception e) {
			// missing or malformed coord: fall back to 0.0
		}
		return dLatitude;
	}
	
	public Double getLongitude() {
		Double dLongitude = 0.0;
		try {
			// Example: coord "31.2,121.4" gives 121.4 here and 31.2 from getLatitude.
			dLongitude = Double.valueOf(coord.split(",")[1]);
		} catch (Exception e) {
			// missing or malformed coord: fall back to 0.0
		}
		return dLongitude;
	}
	
	@Override
	public String toString() {
		String s = "";
		
		s = s + "name:" + name + "\n";
		s = s + "addr:" + addr + "\n";
		s = s + "tel:" + tel + "\n";
		s = s + "coord:" + coord + "\n";
		s = s + "distance:" + distance + "\n";
		
		return s;
	}
}
