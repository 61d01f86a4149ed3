/*
 * Passes each non-null payload from onReceive to MoreActivity's handleAdResponse, the same handler
 * MoreResponseListener uses; null payloads are dropped.
 */
package com.ct.client;

import com.ct.client.communication.task.DataCallback;

class MoreResultListener implements DataCallback {

	final MoreActivity activity;

	MoreResultListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Object obj) {
		if (obj != null) {
			activity.handleAdResponse(obj);
		}
	}
}
