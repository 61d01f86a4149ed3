/*
 * Passes its query, proxy and three strings to BusLineBinaryQuery unchanged.
 */
package com.sydedex.mapapi.route;

import java.net.Proxy;

class BusLineTextQuery extends BusLineBinaryQuery
{
  public BusLineTextQuery(com.sydedex.mapapi.route.QueryTask query, Proxy proxy, String param1, String param2, String param3)
  {
    super(query, proxy, param1, param2, param3);
  }
}
