/*
 * ResultCallback form of the ad-list handler. onSuccess casts the data and forwards only
 * successful responses to the owner, and onFailure does nothing.
 */
package com.ct.client.sidemenu;

import com.ct.client.communication.response.QueryAdListResponse;
import com.ct.client.communication.task.ResultCallback;

class AdListCallbackWithError implements ResultCallback {

	final HomeSideMenu owner;

	AdListCallbackWithError(HomeSideMenu owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object data) {
		QueryAdListResponse rsp = (QueryAdListResponse) data;
		if (rsp.isSuccess()) {
			owner.handleAdResponse(rsp);
		}
	}

	@Override
	public void onFailure(Object data) {
	}

}
