// Stand-in for the HG plugin loader's log helper.
package com.hg.utils;

import android.util.Log;

public class HGLog {
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
