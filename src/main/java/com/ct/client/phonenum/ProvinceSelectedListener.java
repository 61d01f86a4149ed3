/*
 * Handles a province selection: it empties the city and county lists and requests that province's
 * areas through provinceAreaCallback.
 */
package com.ct.client.phonenum;

import android.view.View;
import android.widget.AdapterView;

/**
 * 省份Spinner选项监听器
 * 
 * 
 */
class ProvinceSelectedListener implements AdapterView.OnItemSelectedListener {
	private final PhonenumOrderAddressActivity addressActivity;

	ProvinceSelectedListener(PhonenumOrderAddressActivity addressActivity) {
		this.addressActivity = addressActivity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		addressActivity.cityNames.clear();
		addressActivity.cityAdapter.notifyDataSetChanged();
		addressActivity.countyNames.clear();
		addressActivity.countyAdapter.notifyDataSetChanged();

		// position indexes areaCodes directly, so the province spinner's entries must be in the
		// same order as areaCodes. The name argument is passed as an empty string.
		addressActivity.loadArea(addressActivity.provinceAreaCallback, addressActivity.areaCodes[position], "");
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
