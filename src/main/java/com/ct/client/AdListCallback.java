package com.ct.client;

import com.ct.client.communication.task.ResultCallback;

/**
 * Passes a successful ad query to onAdsLoaded. A failure is ignored, so the grid keeps its
 * current content.
 */
class AdListCallback implements ResultCallback {
	final BroadbandZoneActivity activity;

	AdListCallback(BroadbandZoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Object result) {
	}

	@Override
	public void onSuccess(Object result) {
		activity.onAdsLoaded(result);
	}
}
