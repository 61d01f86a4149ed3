/*
 * Cancelling the fee dialog dismisses it and calls exitToBackground on the splash activity rather
 * than proceed.
 */
package com.zentarel.client;

import com.ct.client.widget.BaseDialog;

class SplashFirstDialogListener implements BaseDialog.BaseDialogCallback {
	
	final SplashActivity activity;
	
	SplashFirstDialogListener(SplashActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		activity.feeDialog.dismiss();
		activity.exitToBackground();
	}
}
