// Stand-in for the Baidu map SDK (first version): the activity that hosts a MapView.
package com.baidu.mapapi;

import android.app.Activity;

public abstract class MapActivity extends Activity {
	BMapManager manager;

	protected abstract boolean isRouteDisplayed();

	public boolean initMapActivity(BMapManager manager) {
		this.manager = manager;
		return true;
	}
}
