package com.ct.client.myorder;

import android.view.View;
import android.widget.AdapterView;

/**
 * The first county pick sets hasChanged; after that the list callbacks stop restoring the saved
 * city and county.
 */
class ModifyAddrCountySelectListener implements AdapterView.OnItemSelectedListener {

	final ModifyAddrActivity activity;

	ModifyAddrCountySelectListener(ModifyAddrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (!activity.hasChanged) {
			activity.hasChanged = true;
		}
		activity.countryName = activity.countyNames.get(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
