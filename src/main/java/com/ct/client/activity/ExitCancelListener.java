package com.ct.client.activity;

import android.content.DialogInterface;

/**
 * Cancelling the exit dialog stays in the client.
 */
class ExitCancelListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	ExitCancelListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
