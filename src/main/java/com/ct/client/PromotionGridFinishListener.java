/*
 * On success, hands a non-null result to PromotionActivity.onPhoneAdsLoaded, the same handler
 * PromotionGridStartListener feeds; failures are ignored. The log line records only whether the
 * result was null.
 */
package com.ct.client;

import com.ct.client.common.Logger;
import com.ct.client.communication.task.ResultCallback;

class PromotionGridFinishListener implements ResultCallback {

	final PromotionActivity activity;

	PromotionGridFinishListener(PromotionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj) {
		Logger.log("updateMatroGrid onfinish   obj = " + (obj == null ? "null" : "obj"));
		if (obj != null) {
			activity.onPhoneAdsLoaded(obj);
		}
	}

	@Override
	public void onFailure(Object obj) {
	}
}
