package com.ct.client.activity;

import android.content.DialogInterface;

/**
 * Cancelling the progress dialog drops the running query's answer.
 */
class CityQueryCancelListener implements DialogInterface.OnCancelListener {
	final AreaCodeQuery query;

	CityQueryCancelListener(AreaCodeQuery query) {
		this.query = query;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		query.progressDialog = null;
	}
}
