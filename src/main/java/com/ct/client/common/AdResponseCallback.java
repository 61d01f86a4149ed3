/*
 * Relays task results to the owning loader as QueryAdListResponse objects.
 */
package com.ct.client.common;

import com.ct.client.communication.response.QueryAdListResponse;
import com.ct.client.communication.task.ResultCallback;

class AdResponseCallback implements ResultCallback {
	final AdListLoader owner;

	AdResponseCallback(AdListLoader owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object obj) {
		QueryAdListResponse response = (QueryAdListResponse) obj;
		// A response not marked successful is dropped here: neither onAdSuccess nor sorting runs,
		// and onAdFailure is not called either.
		if (response.isSuccess()) {
			owner.notifyAdResponseSuccess(response);
			owner.processAdResponse(response);
		}
	}

	@Override
	public void onFailure(Object obj) {
		QueryAdListResponse response = (QueryAdListResponse) obj;
		owner.notifyAdResponseFailure(response);
	}
}
