/*
 * Hands a non-null successful result to the owner's onAdsLoaded. Null results and failures are
 * ignored.
 */
package com.ct.client.homepage;

import com.ct.client.communication.task.ResultCallback;

class HomeHuanResultCallback implements ResultCallback {
	final HomeHuanActivity owner;

	HomeHuanResultCallback(HomeHuanActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object result) {
		if (result != null) {
			owner.onAdsLoaded(result);
		}
	}

	@Override
	public void onFailure(Object result) {
	}
}
