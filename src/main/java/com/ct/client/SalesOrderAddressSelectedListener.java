/*
 * Records the code of the chosen county. townNames holds codes parallel to countyNames, so the
 * same position selects the code.
 */
package com.ct.client;

import android.view.View;
import android.widget.AdapterView;

class SalesOrderAddressSelectedListener implements AdapterView.OnItemSelectedListener {

	final SalesOrderActivity activity;

	SalesOrderAddressSelectedListener(SalesOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Once set, autoFillAddress stops SalesOrderProvinceListener and SalesOrderCityListener
		// from auto-selecting default entries.
		if (!activity.autoFillAddress) {
			activity.autoFillAddress = true;
		}
		activity.countyCode = activity.townNames.get(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
