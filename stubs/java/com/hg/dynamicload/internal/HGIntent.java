// Stand-in for the HG plugin loader: an intent for a page (class) of a plugin package.
package com.hg.dynamicload.internal;

import android.content.Intent;

public class HGIntent extends Intent {
	private final String pluginPackage;
	private final String pluginClass;

	public HGIntent(String pluginPackage, String pluginClass) {
		this.pluginPackage = pluginPackage;
		this.pluginClass = pluginClass;
	}

	public String getPluginPackage() {
		return pluginPackage;
	}

	public String getPluginClass() {
		return pluginClass;
	}
}
