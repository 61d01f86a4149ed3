/*
 * Empties the number field of the caller-location screen when its reset control is tapped.
 */
package com.ct.client.activity;

import android.view.View;

/**
 * Clears the number field.
 */
class CallerlocResetClickListener implements View.OnClickListener {
	final CallerlocQuery query;

	CallerlocResetClickListener(CallerlocQuery query) {
		this.query = query;
	}

	@Override
	public void onClick(View v) {
		query.numberEdit.setText("");
	}
}
