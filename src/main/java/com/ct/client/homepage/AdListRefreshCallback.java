/*
 * Handles the result callback of the ad-list query set up in HomeFragment.loadAdList. Only a
 * successful response with a positive total count reaches the gallery, and a failure leaves the
 * current items in place.
 */
package com.ct.client.homepage;

import com.ct.client.communication.response.QueryAdListResponse;
import com.ct.client.communication.task.ResultCallback;

class AdListRefreshCallback implements ResultCallback {

	final HomeFragment owner;

	AdListRefreshCallback(HomeFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onSuccess(Object data) {
		QueryAdListResponse response = (QueryAdListResponse) data;
		if (response != null && response.isSuccess()
				&& response.getTotalCount() > 0) {
			owner.onAdListLoaded(response.getAdItems());						
		}
	}

	@Override
	public void onFailure(Object reason) {
	}

}
