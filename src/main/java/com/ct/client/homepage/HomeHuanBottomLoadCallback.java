/*
 * On success it records endTime and loads ads on a new thread through DelayedAdLoader, passing
 * true and fromCache. Failures are ignored.
 */
package com.ct.client.homepage;

import com.ct.client.communication.task.ResultCallback;

class HomeHuanBottomLoadCallback implements ResultCallback {
	final HomeHuanActivity owner;
	final boolean fromCache;

	HomeHuanBottomLoadCallback(HomeHuanActivity owner, boolean fromCache) {
		this.owner = owner;
		this.fromCache = fromCache;
	}

	@Override
	public void onSuccess(Object result) {
		owner.endTime = System.currentTimeMillis();
		Runnable runnable = owner.new DelayedAdLoader(result, true, fromCache);
		new Thread(runnable).start();
	}

	@Override
	public void onFailure(Object result) {

	}
}
