// Stand-in for the Baidu map SDK: its start-up call. The stand-in map needs no set-up; the
// context is kept.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	static Context context;

	public static void initialize(Context ctx) {
		context = ctx;
	}
}
