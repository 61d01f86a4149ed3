/*
 * Receives spinner selections on the switch-user screen but does nothing, both for a chosen item
 * and for no selection, so a choice has no effect here.
 */
package com.ct.client;

import android.view.View;
import android.widget.AdapterView;

class SwitchUserSpinnerListener implements AdapterView.OnItemSelectedListener {
	final SwitchUserActivity activity;

	SwitchUserSpinnerListener(SwitchUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
