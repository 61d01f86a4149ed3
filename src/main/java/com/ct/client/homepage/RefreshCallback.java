/*
 * Forwards a non-null successful response to homeData.onAdsLoaded while context is set, and on
 * failure posts what 100 with arg1 -1 to the handler.
 */
package com.ct.client.homepage;

import android.os.Message;

import com.ct.client.communication.task.ResultCallback;

/**
 * Update main circles view.
 */
class RefreshCallback implements ResultCallback {
	final HomeCirclesManager homeData;

	RefreshCallback(HomeCirclesManager hc) {
		homeData = hc;
	}

	@Override
	public void onSuccess(Object response) {
		if (homeData.context != null) {
			// A null response on success is dropped and no message is sent.
			if (response != null) {
				homeData.onAdsLoaded(response);
			}
		}
	}

	@Override
	public void onFailure(Object response) {
		if (homeData.handler != null) {
			android.os.Message msg = new android.os.Message();
			msg.what = 100;
			msg.arg1 = -1;
			homeData.handler.sendMessage(msg);
		}
	}
}
