// Stand-in for the sydedex map SDK: a route query, as handed to its route requests.
package com.sydedex.mapapi.route;

public class QueryTask {
}
