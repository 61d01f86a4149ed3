/*
 * Dismisses the fee dialog and calls the splash activity's exitToBackground, the same steps as
 * SplashAltDialogCallback.
 */
package com.zentarel.client;

import com.ct.client.widget.callback.ActionCallback;

class SplashDialogCallback implements ActionCallback {

	final SplashActivity activity;
	
	SplashDialogCallback(SplashActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCallback() {
		activity.feeDialog.dismiss();
		activity.exitToBackground();
	}
}
