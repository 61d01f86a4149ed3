/*
 * Applies a loaded ad list to the sign-in activity only when the response is non-null, successful
 * and has a total count above zero. Any other success result, and every failure, leaves the
 * current ads as they are.
 */
package com.ct.client.myinfo;

import com.ct.client.communication.response.QueryAdListResponse;
import com.ct.client.communication.task.ResultCallback;

class AdListLoadCallback implements ResultCallback {
	final MySignInActivity activity;
	AdListLoadCallback(MySignInActivity signInActivity){
		this.activity = signInActivity;
	}
	@Override
	public void onSuccess(Object data) {
		QueryAdListResponse resp = (QueryAdListResponse) data;
		if (resp != null && resp.isSuccess() && resp.getTotalCount() > 0) {
			activity.applyAds(resp.getAdItems());
		}
	}

	@Override
	public void onFailure(Object data) {
	}

}
