/*
 * Serves as the query's status listener. It casts the received object to the ad-list response and
 * forwards the ad items to the gallery fragment only when the response succeeded and counts at
 * least one item.
 */
package com.ct.client.promotion;

import com.ct.client.communication.task.DataCallback;
import com.ct.client.communication.response.QueryAdListResponse;

class AdListSuccessCallback implements DataCallback {
	final PromotionGalleryFragment fragment;
	AdListSuccessCallback(PromotionGalleryFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onReceive(Object object) {
		QueryAdListResponse response = (QueryAdListResponse) object;
		if (response != null && response.isSuccess() && response.getTotalCount() > 0) {
			fragment.onAdsLoaded(response.getAdItems());
		}
	}
}
