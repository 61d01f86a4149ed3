/*
 * Handler that answers every message, whatever it contains, by reloading the activity's nearby
 * data.
 */
package com.ct.client.map;

import android.os.Handler;
import android.os.Message;

class ResultHandler extends Handler {
	final AroundPositionActivity activity;
	ResultHandler(AroundPositionActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		activity.loadNearbyData();
	}
}
