/*
 * Narrows BaseRequest so that a query of type T produces an ArrayList of V results.
 */
package com.sydedex.mapapi.core;

import java.net.Proxy;
import java.util.ArrayList;

public abstract class ListResultRequest<T, V> extends BaseRequest<T, ArrayList<V>>
{
  public ListResultRequest(T query, Proxy proxy, String param1, String param2, String param3)
  {
    super(query, proxy, param1, param2, param3);
  }
}
