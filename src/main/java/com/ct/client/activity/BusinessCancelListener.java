/*
 * Negative-button handler for TypeBusinessActivity's confirm dialog: it dismisses the dialog and
 * does nothing else.
 */
package com.ct.client.activity;

import android.content.DialogInterface;

/**
 * "取消" closes the confirm dialog.
 */
class BusinessCancelListener implements DialogInterface.OnClickListener {
	final TypeBusinessActivity activity;

	BusinessCancelListener(TypeBusinessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
