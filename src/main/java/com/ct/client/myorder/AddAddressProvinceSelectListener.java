package com.ct.client.myorder;

import android.view.View;
import android.widget.AdapterView;

/**
 * When a province is picked, the city and county lists are emptied and the province's cities are
 * queried.
 */
class AddAddressProvinceSelectListener implements AdapterView.OnItemSelectedListener {

	final AddAddressActivity activity;

	AddAddressProvinceSelectListener(AddAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.cityNames.clear();
		activity.cityAdapter.notifyDataSetChanged();
		activity.countyNames.clear();
		activity.countyAdapter.notifyDataSetChanged();
		activity.queryArea(activity.provinceCallback, activity.provinceCodes[position], "");
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
