// Stand-in for the sydedex map SDK: the base of its server queries (query, proxy and three
// request strings). The stand-in keeps them and sends nothing.
package com.sydedex.mapapi.core;

import java.net.Proxy;

public abstract class BaseRequest<T, V> {
	protected final T query;
	protected final Proxy proxy;
	protected final String param1;
	protected final String param2;
	protected final String param3;

	public BaseRequest(T query, Proxy proxy, String param1, String param2, String param3) {
		this.query = query;
		this.proxy = proxy;
		this.param1 = param1;
		this.param2 = param2;
		this.param3 = param3;
	}
}
