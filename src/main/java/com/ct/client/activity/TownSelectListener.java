/*
 * Records the selected town's text in townName and its spinner position in townIndex.
 * SearchClickListener appends townName only when it is non-null.
 */
package com.ct.client.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the chosen town.
 */
class TownSelectListener implements AdapterView.OnItemSelectedListener {
	final LocationQuery activity;

	TownSelectListener(LocationQuery activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.townName = (String) parent.getItemAtPosition(position);
		activity.townIndex = position;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
