package com.sydedex.mapapi.route;

import java.net.Proxy;

/**
 * Adds nothing to BusLineBinaryQuery; every request and parse step is inherited.
 */
class BusLineTextQuery extends BusLineBinaryQuery
{
  public BusLineTextQuery(com.sydedex.mapapi.route.QueryTask paramQueryTask, Proxy paramProxy, String paramString1, String paramString2, String paramString3)
  {
    super(paramQueryTask, paramProxy, paramString1, paramString2, paramString3);
  }
}
