/*
 * Forwards ad-loader notices to the registration success screen: a successful load and a sorted
 * list both end in setAds, while failure and raw-response notices do nothing.
 */
package com.ct.client.registered;

import com.ct.client.common.AdListLoader;
import com.ct.client.communication.response.QueryAdListResponse;
import com.ct.client.communication.response.model.AdItem;

import java.util.List;

class AdListCallback implements AdListLoader.AdListListener {

	final RegisteredSuccessActivity activity;

	AdListCallback(RegisteredSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdSuccess(QueryAdListResponse response) {

		// Passes the activity's current adItems, not items taken from the response.
		activity.setAds(activity.adItems);

	}

	@Override
	public void onAdFailure(QueryAdListResponse response) {

	}

	@Override
	public void onAdResponse(QueryAdListResponse response) {

	}

	@Override
	public void onAdItemsSorted(List<AdItem> adItems) {
		activity.setAds(adItems);

	}

}
