/*
 * On any message, hands the stored last location to the business activity, whatever the message's
 * kind or contents.
 */
package com.ct.client.webview;

import android.os.Handler;
import android.os.Message;

class OnlineBusinessHandler extends Handler {

	final OnlineBusinessWebkitActivity activity;

	OnlineBusinessHandler(OnlineBusinessWebkitActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.applyLocation(OnlineBusinessWebkitActivity.lastLocation);
	}
}
