/*
 * Result-callback form of the home data handler: non-null success data fills the home screen's
 * banner ads, while failures and null data leave the banners untouched.
 */
package com.ct.client;

import com.ct.client.communication.task.ResultCallback;

class HomeDataResponseCallback implements ResultCallback {

	/**
	 * home data response callback
	 * 
	 * @param activity
	 */
	HomeDataResponseCallback(HomeIconActivity activity) {
		this.homeActivity = activity;
	}

	final HomeIconActivity homeActivity;

	@Override
	public void onSuccess(Object data) {
		if (data != null) {
			homeActivity.showBannerAds(data);
		}
	}

	@Override
	public void onFailure(Object data) { // do nothing

	}

}
