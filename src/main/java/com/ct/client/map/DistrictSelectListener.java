/*
 * Spinner selection listener that copies the areaCodes entry at the chosen position into the
 * activity's areaCode; clearing the selection changes nothing.
 */
package com.ct.client.map;

import android.view.View;
import android.widget.AdapterView;

class DistrictSelectListener implements AdapterView.OnItemSelectedListener {
	final BroadbandQueryActivity activity;

	DistrictSelectListener(BroadbandQueryActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemSelected(AdapterView<?> adapter, View view, int position,
			long id) {
		// areaCodes needs an entry for every position the adapter offers, or get throws.
		activity.areaCode = activity.areaCodes.get(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapter) {

	}
}
