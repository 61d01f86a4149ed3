/*
 * Passes a successful ad response to MoreActivity's handleAdResponse; failures are ignored, so the
 * handler is not called for them.
 */
package com.ct.client;

import com.ct.client.communication.task.ResultCallback;

class MoreResponseListener implements ResultCallback {

	final MoreActivity activity;

	MoreResponseListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		activity.handleAdResponse(result);
	}

	@Override
	public void onFailure(Object result) {
	}
}
