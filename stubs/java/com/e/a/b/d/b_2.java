// Stand-in for the WeChat open SDK (obfuscated names): WeChat's answer to a request. Field a is the
// error code (0 = done); a() is the kind of request answered (5 = payment).
package com.e.a.b.d;

public class b_2 {
	public int a;
	private final int type;

	public b_2(int type, int errorCode) {
		this.type = type;
		this.a = errorCode;
	}

	public int a() {
		return type;
	}
}
