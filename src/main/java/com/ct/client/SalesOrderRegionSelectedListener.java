/*
 * Reacts to a city choice. It clears the county names, codes and selected county code, takes the
 * city code from districtNames at the same position, and loads counties for the current province
 * and that city.
 */
package com.ct.client;

import android.view.View;
import android.widget.AdapterView;

class SalesOrderRegionSelectedListener implements AdapterView.OnItemSelectedListener {

	final SalesOrderActivity activity;

	SalesOrderRegionSelectedListener(SalesOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.countyNames.clear();
		activity.townNames.clear();
		activity.countyCode = null;
		activity.countyAdapter.notifyDataSetChanged();
		activity.cityCode = activity.districtNames.get(position);
		activity.loadCounties(activity.provinceCode, activity.cityCode);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
