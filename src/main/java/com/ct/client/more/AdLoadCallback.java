package com.ct.client.more;

import com.ct.client.communication.task.ResultCallback;

/**
 * Passes a successful ad query to showAds. A failure is ignored, so the grid keeps its current
 * content.
 */
class AdLoadCallback implements ResultCallback {
	final BroadbandZoneActivity activity;

	AdLoadCallback(BroadbandZoneActivity paramBroadbandZoneActivity) {
		this.activity = paramBroadbandZoneActivity;
	}

	@Override
	public void onFailure(Object paramObject) {
	}

	@Override
	public void onSuccess(Object paramObject) {
		this.activity.showAds(paramObject);
	}
}
