/*
 * Cancel handler for the WaitDialogHelper dialog: cancelling the wait also ends the owning screen.
 */
package com.ct.client.common;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
	final WaitDialogHelper owner;

	DialogCancelListener(WaitDialogHelper helper) {
		super();
		owner = helper;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Reads the helper's current dialog field at cancel time rather than a reference captured
		// at construction.
		owner.dialog.dismiss();
		owner.activity.finish();
	}
}
