// Stand-in for the sydedex map SDK: one segment of a route.
package com.sydedex.mapapi.route;

public class BusSegment {
}
