package com.sydedex.mapapi.core;

import java.net.Proxy;
import java.util.ArrayList;

/**
 * A BaseRequest whose result type is fixed to an ArrayList of V.
 */
public abstract class ListResultRequest<T, V> extends BaseRequest<T, ArrayList<V>>
{
  public ListResultRequest(T paramT, Proxy paramProxy, String paramString1, String paramString2, String paramString3)
  {
    super(paramT, paramProxy, paramString1, paramString2, paramString3);
  }
}
