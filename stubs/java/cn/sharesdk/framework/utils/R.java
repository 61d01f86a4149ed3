// Stand-in for ShareSDK's resource helper: finds the app's own resources by name and gives the
// folder where share images are cached.
package cn.sharesdk.framework.utils;

import android.content.Context;

import java.io.File;

public class R {
	/** Id of the app's string resource with this name, 0 when there is none. */
	public static int getStringRes(Context context, String name) {
		return context.getResources().getIdentifier(name, "string", context.getPackageName());
	}

	/** The cache folder (under the app's cache dir, in sub-folder dir when given), ending in "/". */
	public static String getCachePath(Context context, String dir) {
		File folder = dir == null ? context.getCacheDir() : new File(context.getCacheDir(), dir);
		folder.mkdirs();
		return folder.getAbsolutePath() + "/";
	}
}
