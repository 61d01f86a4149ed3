// Stand-in for the HG plugin loader: a loaded plugin APK (its class loader, resources and package
// information).
package com.hg.dynamicload.internal;

import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;

import dalvik.system.DexClassLoader;

public class HGPluginPackage {
	public final String packageName;
	public final String path;
	public final DexClassLoader classLoader;
	public final AssetManager assetManager;
	public final Resources resources;
	public final PackageInfo packageInfo;

	public HGPluginPackage(String packageName, String path, DexClassLoader classLoader, AssetManager assetManager,
			Resources resources, PackageInfo packageInfo) {
		this.packageName = packageName;
		this.path = path;
		this.classLoader = classLoader;
		this.assetManager = assetManager;
		this.resources = resources;
		this.packageInfo = packageInfo;
	}

	/** The plugin's first activity, or null when it declares none. */
	public String getDefaultActivity() {
		if (packageInfo.activities != null && packageInfo.activities.length > 0) {
			return packageInfo.activities[0].name;
		}
		return null;
	}
}
