/*
 * Copies the spinner's selected string into the screen's cityName; losing the selection leaves the
 * previous name in place.
 */
package com.ct.client.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the chosen city.
 */
class CitySelectListener implements AdapterView.OnItemSelectedListener {
	final LocationQuery activity;

	CitySelectListener(LocationQuery activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The adapter's items must be strings or this cast fails.
		activity.cityName = (String) parent.getItemAtPosition(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
