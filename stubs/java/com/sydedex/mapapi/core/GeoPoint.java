// Stand-in for the sydedex map SDK: a point in millionths of a degree
// (a() = longitude, b() = latitude).
package com.sydedex.mapapi.core;

import java.io.Serializable;

public class GeoPoint implements Serializable {
	private final int latitudeE6;
	private final int longitudeE6;

	public GeoPoint(int latitudeE6, int longitudeE6) {
		this.latitudeE6 = latitudeE6;
		this.longitudeE6 = longitudeE6;
	}

	/** Longitude in millionths of a degree. */
	public int a() {
		return longitudeE6;
	}

	/** Latitude in millionths of a degree. */
	public int b() {
		return latitudeE6;
	}

	public GeoPoint copy() {
		return new GeoPoint(latitudeE6, longitudeE6);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof GeoPoint)) {
			return false;
		}
		GeoPoint p = (GeoPoint) o;
		return p.latitudeE6 == latitudeE6 && p.longitudeE6 == longitudeE6;
	}

	@Override
	public int hashCode() {
		return 31 * latitudeE6 + longitudeE6;
	}
}
