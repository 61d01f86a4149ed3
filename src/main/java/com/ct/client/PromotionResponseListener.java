/*
 * Sends a non-null successful result to PromotionActivity.onTopAdsLoaded; null results and
 * failures are ignored.
 */
package com.ct.client;

import com.ct.client.communication.task.ResultCallback;

class PromotionResponseListener implements ResultCallback {

	final PromotionActivity activity;

	PromotionResponseListener(PromotionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		if (result != null) {
			activity.onTopAdsLoaded(result);
		}
	}

	@Override
	public void onFailure(Object result) {
	}
}
