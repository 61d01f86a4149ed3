// Stand-in for the sydedex map SDK: one line of a route result.
package com.sydedex.mapapi.route;

public class BusLine {
}
