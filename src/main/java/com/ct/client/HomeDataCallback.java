/*
 * Passes received home data to the home screen's banner ads; null data is ignored, so the banners
 * are left as they are.
 */
package com.ct.client;

import com.ct.client.communication.task.DataCallback;

class HomeDataCallback implements DataCallback {

	/**
	 * home data callback implements
	 * 
	 * @param activity
	 */
	HomeDataCallback(HomeIconActivity activity) {
		this.homeActivity = activity;
	}

	final HomeIconActivity homeActivity;

	@Override
	public void onReceive(Object data) {
		if (data != null) {
			homeActivity.showBannerAds(data);
		}
	}
}
