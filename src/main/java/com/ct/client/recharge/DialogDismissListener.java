/*
 * Closes the activity's dialog when the callback fires; the dialog field is read at call time, not
 * at construction.
 */
package com.ct.client.recharge;

import com.ct.client.widget.DismissCallback;

import com.ct.client.widget.MessageDialog;

class DialogDismissListener implements DismissCallback {
	final BuyPrepaidCardActivity activity;

	DialogDismissListener(BuyPrepaidCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClose() {
		activity.dialog.dismiss();
	}
}
