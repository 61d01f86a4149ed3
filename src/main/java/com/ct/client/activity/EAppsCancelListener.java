package com.ct.client.activity;

import android.content.DialogInterface;

/**
 * Cancelling the progress dialog leaves the screen.
 */
class EAppsCancelListener implements DialogInterface.OnCancelListener {
	final EApps activity;

	EAppsCancelListener(EApps activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
