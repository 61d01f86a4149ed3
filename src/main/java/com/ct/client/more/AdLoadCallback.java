/*
 * Passes a successful ad query result to BroadbandZoneActivity.showAds. A failure is ignored, so
 * the grid keeps whatever it already showed.
 */
package com.ct.client.more;

import com.ct.client.communication.task.ResultCallback;

class AdLoadCallback implements ResultCallback {
	final BroadbandZoneActivity activity;

	AdLoadCallback(BroadbandZoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Object result) {
	}

	@Override
	public void onSuccess(Object result) {
		this.activity.showAds(result);
	}
}
