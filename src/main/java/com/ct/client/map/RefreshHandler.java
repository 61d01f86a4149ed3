/*
 * Any message, whatever its content, stops location updates and reprocesses the activity's last
 * known location through handleLocationChanged.
 */
package com.ct.client.map;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {

	final LocationListActivity activity;
	
	RefreshHandler(final LocationListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.stopLocating();
		LocationListActivity.handleLocationChanged(activity, LocationListActivity.lastLocation);
	}
}
