// Stand-in for the WeChat open SDK (obfuscated names): hears requests and answers from WeChat.
package com.e.a.b.g;

public interface b_2 {
	void a(com.e.a.b.d.a_2 req);

	void a(com.e.a.b.d.b_2 resp);
}
