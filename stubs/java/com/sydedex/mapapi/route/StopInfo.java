// Stand-in for the sydedex map SDK: a road segment of a route, as read from a route reply.
package com.sydedex.mapapi.route;

import com.sydedex.mapapi.core.GeoPoint;

class StopInfo extends BusSegment {
	String roadName;
	int roadLength;
	String action;
	String accessorialInfo;
	GeoPoint[] coordinates;

	void setRoadName(String roadName) { this.roadName = roadName; }
	void setRoadLength(int roadLength) { this.roadLength = roadLength; }
	void setAction(String action) { this.action = action; }
	void setAccessorialInfo(String accessorialInfo) { this.accessorialInfo = accessorialInfo; }
	void setCoordinates(GeoPoint[] coordinates) { this.coordinates = coordinates; }
}
