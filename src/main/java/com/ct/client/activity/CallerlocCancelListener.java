package com.ct.client.activity;

import android.content.DialogInterface;

/**
 * Cancelling the progress dialog drops the running query's answer.
 */
class CallerlocCancelListener implements DialogInterface.OnCancelListener {
	final CallerlocQuery query;

	CallerlocCancelListener(CallerlocQuery query) {
		this.query = query;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		query.progressDialog = null;
	}
}
