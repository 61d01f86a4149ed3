/*
 * Posts an empty message to the success screen's handler on every global layout pass, for as long
 * as this listener stays registered.
 */
package com.ct.client.registered;

import android.view.ViewTreeObserver;

class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final RegisteredSuccessActivity activity;

	LayoutReadyListener(RegisteredSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		activity.handler.sendMessage(activity.handler.obtainMessage());
	}

}
