package com.ct.client.homepage;

import com.ct.client.communication.task.ResultListener;

class HomeHuanSimpleCallback implements ResultListener {
	final HomeHuanActivity owner;

	HomeHuanSimpleCallback(HomeHuanActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(Object result) {
		// Null results are dropped, so onAdsLoaded never receives null from here.
		if (result != null) {
			owner.onAdsLoaded(result);
		}
	}
}
