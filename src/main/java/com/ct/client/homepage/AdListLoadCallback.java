/*
 * Handles the status callback of the ad-list query. A successful response with at least one ad
 * replaces the gallery items. Anything else, including null, falls back to the built-in items for
 * the current network.
 */
package com.ct.client.homepage;

import com.ct.client.communication.response.QueryAdListResponse;
import com.ct.client.communication.task.DataCallback;

class AdListLoadCallback implements DataCallback {
	final HomeFragment owner;

	AdListLoadCallback(HomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Object data) {
		QueryAdListResponse response = (QueryAdListResponse) data;
		if (response != null && response.isSuccess()
				&& response.getTotalCount() > 0) {
			owner.onAdListLoaded(response.getAdItems());
		} else {
			owner.refreshGallery(owner.getGalleryItems());
		}
	}

}
