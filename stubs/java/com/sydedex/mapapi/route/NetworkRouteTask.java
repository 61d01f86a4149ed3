// Stand-in for the sydedex map SDK: the base of the route queries, with the steps a subclass
// gives for reading a route reply. The stand-in sends no query, so it reads no reply.
package com.sydedex.mapapi.route;

import com.sydedex.mapapi.core.GeoPoint;
import com.sydedex.mapapi.core.ListResultRequest;

import org.w3c.dom.Node;

import java.net.Proxy;
import java.util.ArrayList;

abstract class NetworkRouteTask extends ListResultRequest<QueryTask, BusLine> {
	NetworkRouteTask(QueryTask query, Proxy proxy, String param1, String param2, String param3) {
		super(query, proxy, param1, param2, param3);
	}

	protected abstract BusSegment buildSegment(Node node);

	protected abstract void buildLines(ArrayList<BusLine> lines);

	protected abstract int getServiceCode();

	protected abstract void parseLines(Node node, ArrayList<BusLine> lines);

	protected abstract boolean getRequestType();

	/** The text inside an element. */
	protected String getNodeText(Node node) {
		return node.getTextContent();
	}

	/** Points from "longitude,latitude,longitude,latitude,..." in degrees. */
	protected GeoPoint[] parseCoordinates(String[] values) {
		GeoPoint[] points = new GeoPoint[values.length / 2];
		for (int i = 0; i < points.length; i++) {
			double lng = Double.parseDouble(values[2 * i].trim());
			double lat = Double.parseDouble(values[2 * i + 1].trim());
			points[i] = new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6));
		}
		return points;
	}
}
