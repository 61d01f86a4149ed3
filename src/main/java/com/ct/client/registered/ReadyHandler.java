/*
 * Unregisters the layout listener first so later layout passes post no more messages, then marks
 * the screen loaded and lays out the map points.
 */
package com.ct.client.registered;

import android.os.Handler;
import android.os.Message;

class ReadyHandler extends Handler {

	final RegisteredSuccessActivity activity;

	ReadyHandler(RegisteredSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.contentLayout.getViewTreeObserver()
				.removeGlobalOnLayoutListener(activity.layoutListener);
		activity.hasLoaded = true;
		activity.layoutMapPoints();

	}

}
