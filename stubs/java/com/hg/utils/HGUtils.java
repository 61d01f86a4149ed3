// Stand-in for the HG plugin loader's helpers: reads a plugin APK's package information, or null
// when there is no readable APK at that path (the customer-service plugin is not in the app).
package com.hg.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class HGUtils {
	public static PackageInfo getPackageInfo(Context context, String apkPath) {
		return context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
	}
}
