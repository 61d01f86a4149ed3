// Stand-in for the WeChat open SDK (obfuscated names): a payment request. c app id, d partner id,
// e prepay id, f nonce, g timestamp, h package, i sign.
package com.e.a.b.f;

public class a_2 extends com.e.a.b.d.a_2 {
	public String c;
	public String d;
	public String e;
	public String f;
	public String g;
	public String h;
	public String i;
}
