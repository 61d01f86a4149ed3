// Stand-in for the sydedex map SDK: the bus line query. The stand-in sends nothing.
package com.sydedex.mapapi.route;

import com.sydedex.mapapi.core.ListResultRequest;

import java.net.Proxy;

class BusLineBinaryQuery extends ListResultRequest<QueryTask, BusLine> {
	BusLineBinaryQuery(QueryTask query, Proxy proxy, String param1, String param2, String param3) {
		super(query, proxy, param1, param2, param3);
	}
}
