/*
 * Feeds non-null data received on refresh to the home screen's second banner area; null data is
 * ignored.
 */
package com.ct.client;

import com.ct.client.communication.task.DataCallback;

class HomeRefreshCallback implements DataCallback {

	HomeRefreshCallback(HomeIconActivity activity) {
		this.homeActivity = activity;
	}

	final HomeIconActivity homeActivity;

	@Override
	public void onReceive(Object data) {
		if (data != null) {
			homeActivity.showSecondBannerAds(data);
		}
	}
}
