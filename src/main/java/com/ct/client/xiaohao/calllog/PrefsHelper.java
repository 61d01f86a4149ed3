/*
 * Reads and writes boolean flags in the default SharedPreferences. The instance is fetched on the
 * first call and cached in a static field, so later context arguments do not change it. Missing
 * keys read as false, and putBoolean commits synchronously.
 */
package com.ct.client.xiaohao.calllog;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsHelper {
	public static SharedPreferences prefs = null;
	
	public static SharedPreferences getPrefs(Context context) {
		if (prefs == null) {
			prefs = PreferenceManager.getDefaultSharedPreferences(context);
		}
		return prefs;
	}
	
	public static boolean getBoolean(Context context, String key) {
		return getPrefs(context).getBoolean(key, false);
	}

	public static void putBoolean(Context context, String key, boolean val) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putBoolean(key, val);
		editor.commit();
	}
}
