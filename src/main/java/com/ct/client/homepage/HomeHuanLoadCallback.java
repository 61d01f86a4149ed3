package com.ct.client.homepage;

import android.os.Message;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.task.DataCallback;

class HomeHuanLoadCallback implements DataCallback {
	final HomeHuanActivity owner;
	final boolean fromCache;

	HomeHuanLoadCallback(HomeHuanActivity owner, boolean fromCache) {
		this.owner = owner;
		this.fromCache = fromCache;
	}

	@Override
	public void onReceive(Object result) {
		// startTime is taken when the result arrives, before ad processing starts.
		owner.startTime = System.currentTimeMillis();
		if (result != null) {
			// Ad processing runs on a new thread. The false here, against true in
			// HomeHuanBottomLoadCallback, tells DelayedAdLoader which load this is.
			Runnable runnable = owner.new DelayedAdLoader(result, false,
					fromCache);
			new Thread(runnable).start();
		} else {
			// On a null result, default items are shown after firstDelay, but only when logged out
			// and MyApplication.firstRun is clear.
			if (!owner.isLoggedIn) {
				if (!MyApplication.firstRun) {
					Message msg = owner.handler.obtainMessage(owner.MSG_DEFAULT_ITEMS);
					owner.handler.sendMessageDelayed(msg, owner.firstDelay);
				}
			}
		}
	}
}
