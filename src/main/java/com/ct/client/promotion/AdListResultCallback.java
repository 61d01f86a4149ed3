/*
 * Receives the ad-list query result and, when the response reports success with a total count
 * above zero, passes its ad items to the gallery fragment. onFailure does nothing.
 */
package com.ct.client.promotion;

import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.QueryAdListResponse;

class AdListResultCallback implements ResultCallback {
	final PromotionGalleryFragment fragment;
	AdListResultCallback(PromotionGalleryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object object) {
		QueryAdListResponse response = (QueryAdListResponse) object;
		if (response != null && response.isSuccess() && response.getTotalCount() > 0) {
			fragment.onAdsLoaded(response.getAdItems());
		}
	}

	@Override
	public void onFailure(Object object) {

	}
}
