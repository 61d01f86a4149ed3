/*
 * Passes non-null onReceive data to onTopAdsLoaded, the same handler PromotionResponseListener
 * calls on success.
 */
package com.ct.client;

import com.ct.client.communication.task.DataCallback;

class PromotionResultListener implements DataCallback {

	final PromotionActivity activity;

	PromotionResultListener(PromotionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Object obj) {
		if (obj != null) {
			activity.onTopAdsLoaded(obj);
		}
	}
}
