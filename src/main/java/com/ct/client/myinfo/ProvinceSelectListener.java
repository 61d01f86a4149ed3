package com.ct.client.myinfo;

import android.view.View;
import android.widget.AdapterView;

/**
 * When a province is picked, the city and county lists are emptied and its cities are queried.
 */
class ProvinceSelectListener implements AdapterView.OnItemSelectedListener {

	final AddAddressActivity activity;

	ProvinceSelectListener(AddAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.cityNames.clear();
		activity.cityAdapter.notifyDataSetChanged();
		activity.countyNames.clear();
		activity.countyAdapter.notifyDataSetChanged();
		activity.queryOrganization(activity.provinceTaskCallback, activity.provinceCodes[position], "");
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
