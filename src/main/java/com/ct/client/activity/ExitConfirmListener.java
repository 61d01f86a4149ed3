/*
 * Confirm button of the exit dialog: dismisses the dialog, finishes the home screen, then asks the
 * application to exit.
 */
package com.ct.client.activity;

import android.content.Context;
import android.content.DialogInterface;

import com.ct.client.common.MyApplication;

/**
 * Confirming the exit dialog closes the client.
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	final Context context;

	ExitConfirmListener(MainActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismissed first so the dialog does not outlive the finished activity.
		dialog.dismiss();
		activity.finish();
		MyApplication.exitApp();
	}
}
