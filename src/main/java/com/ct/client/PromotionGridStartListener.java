/*
 * Passes non-null data from onReceive to onPhoneAdsLoaded; PromotionGridFinishListener calls the
 * same handler, so it can run once from each listener.
 */
package com.ct.client;

import com.ct.client.common.Logger;
import com.ct.client.communication.task.DataCallback;

class PromotionGridStartListener implements DataCallback {

	final PromotionActivity activity;

	PromotionGridStartListener(PromotionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Object obj) {
		Logger.log("updateMatroGrid onstart   obj = " + (obj == null ? "null" : "obj"));
		if (obj != null) {
			activity.onPhoneAdsLoaded(obj);
		}
	}
}
