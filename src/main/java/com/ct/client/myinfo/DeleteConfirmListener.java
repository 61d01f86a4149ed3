/*
 * Dialog button handler in ModifyAddrActivity that hands the delete to submitDelete; the dialog is
 * not dismissed here.
 */
package com.ct.client.myinfo;

import android.content.DialogInterface;

/**
 * Confirming the dialog deletes the address.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {

	final ModifyAddrActivity activity;

	DeleteConfirmListener(ModifyAddrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.submitDelete();
	}
}
