/*
 * On this fee-dialog action, dismisses feeDialog and sends the splash activity to the background
 * through exitToBackground.
 */
package com.zentarel.client;

import com.ct.client.widget.callback.ActionCallback;

class SplashAltDialogCallback implements ActionCallback {
	
	final SplashActivity activity;

	SplashAltDialogCallback(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCallback() {
		activity.feeDialog.dismiss();
		activity.exitToBackground();
	}
}
