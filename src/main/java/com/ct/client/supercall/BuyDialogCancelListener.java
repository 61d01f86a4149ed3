/*
 * Cancelling the buy screen's loading dialog dismisses it and finishes BuyVirtualNumberActivity,
 * instead of leaving the screen with its loads unfinished.
 */
package com.ct.client.supercall;

import android.content.DialogInterface;

class BuyDialogCancelListener implements DialogInterface.OnCancelListener {
	final BuyVirtualNumberActivity activity;

	BuyDialogCancelListener(BuyVirtualNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.loadingDialog.dismiss();
		activity.finish();
	}
}
