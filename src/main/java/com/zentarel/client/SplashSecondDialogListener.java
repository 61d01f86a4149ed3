/*
 * Cancelling the update dialog dismisses updateDialog and calls exitToBackground on the splash
 * activity.
 */
package com.zentarel.client;

import com.ct.client.widget.BaseDialog;

class SplashSecondDialogListener implements BaseDialog.BaseDialogCallback {

	final SplashActivity activity;
	
	SplashSecondDialogListener(SplashActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		activity.updateDialog.dismiss();
		activity.exitToBackground();
	}
}
