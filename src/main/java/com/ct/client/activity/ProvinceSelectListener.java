/*
 * Stores the spinner's selected item, cast to String, in provinceName, which SearchClickListener
 * reads to build its message. Clearing the selection leaves the last value in place.
 */
package com.ct.client.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the chosen province.
 */
class ProvinceSelectListener implements AdapterView.OnItemSelectedListener {
	final LocationQuery activity;

	ProvinceSelectListener(LocationQuery activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.provinceName = (String) parent.getItemAtPosition(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
