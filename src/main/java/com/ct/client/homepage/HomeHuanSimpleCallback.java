/*
 * Passes any non-null received result to the owner's onAdsLoaded and ignores null.
 */
package com.ct.client.homepage;

import com.ct.client.communication.task.DataCallback;

class HomeHuanSimpleCallback implements DataCallback {
	final HomeHuanActivity owner;

	HomeHuanSimpleCallback(HomeHuanActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Object result) {
		if (result != null) {
			owner.onAdsLoaded(result);
		}
	}
}
