package com.ct.client.activity;

import android.content.DialogInterface;

/**
 * Cancelling the progress dialog drops the running query's answer.
 */
class AreaCodeQueryCancelListener implements DialogInterface.OnCancelListener {
	final AreaCodeQuery query;

	AreaCodeQueryCancelListener(AreaCodeQuery query) {
		this.query = query;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		query.progressDialog = null;
	}
}
