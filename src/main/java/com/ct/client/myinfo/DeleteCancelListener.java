/*
 * Dialog button handler in ModifyAddrActivity that only dismisses the dialog, leaving the address
 * and screen unchanged.
 */
package com.ct.client.myinfo;

import android.content.DialogInterface;

/**
 * Cancelling the dialog only closes it.
 */
class DeleteCancelListener implements DialogInterface.OnClickListener {

	final ModifyAddrActivity activity;

	DeleteCancelListener(ModifyAddrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
