// Stand-in for the mellerex app-usage statistics: it records the installed-package changes that it
// is given (package name and state) in memory and sends nothing.
package com.mellerex.appstat.db;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.LinkedHashMap;
import java.util.Map;

public class AppInfoRecorder {
	public static boolean shutdown = false;
	private static AppInfoRecorder instance;
	final Map<String, Integer> apps = new LinkedHashMap<String, Integer>();

	public static synchronized AppInfoRecorder getInstance(Context context) {
		if (instance == null) {
			instance = new AppInfoRecorder();
		}
		return instance;
	}

	/** Records an installed or updated package. */
	public void saveAppInfo(PackageInfo info) {
		apps.put(info.packageName, 1);
	}

	/** Records a package with the given state (4 = removed). */
	public void saveAppInfo(String packageName, int state) {
		apps.put(packageName, state);
	}
}
