// Stand-in for the WeChat open SDK (obfuscated names): the app's link to the WeChat client.
package com.e.a.b.g;

import android.content.Intent;

public interface a_2 {
	/** The API level of the installed WeChat client; 0 when none is installed. */
	int a();

	/** Registers the app id with WeChat. */
	boolean a(String appId);

	/** Sends a request to WeChat. */
	boolean a(com.e.a.b.d.a_2 req);

	/** Hands WeChat's answer carried by intent to handler; false when it carries none. */
	boolean a(Intent intent, b_2 handler);
}
