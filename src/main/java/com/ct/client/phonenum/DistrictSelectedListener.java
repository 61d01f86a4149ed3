/*
 * Reacts to a selection in a spinner of the address form by clearing the county list and then
 * requesting the areas below the chosen entry through cityAreaCallback.
 */
package com.ct.client.phonenum;

import android.view.View;
import android.widget.AdapterView;

/**
 * 地市Spinner选项监听器
 * 
 * 
 */
class DistrictSelectedListener implements AdapterView.OnItemSelectedListener {
	private final PhonenumOrderAddressActivity addressActivity;

	DistrictSelectedListener(PhonenumOrderAddressActivity addressActivity) {
		this.addressActivity = addressActivity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		addressActivity.countyNames.clear();
		addressActivity.countyAdapter.notifyDataSetChanged();
		// The area code is looked up through the province spinner's current text in areaNames.
		// position is then used to index provinceNames, which FreightAreaCallback fills with codes
		// in step with cityNames.
		int index = addressActivity.indexOfItem(addressActivity.areaNames, addressActivity.provinceSpinner.getSelectedItem().toString());
		addressActivity.loadArea(addressActivity.cityAreaCallback, addressActivity.areaCodes[index], addressActivity.provinceNames.get(position).toString());
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
