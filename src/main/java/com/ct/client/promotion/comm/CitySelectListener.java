/*
 * Reacts to a city choice by emptying the county list and then querying the regions under the
 * chosen province and city.
 */
package com.ct.client.promotion.comm;

import android.view.View;
import android.widget.AdapterView;

class CitySelectListener implements AdapterView.OnItemSelectedListener {
	final WidgetAddressInfo widget;

	CitySelectListener(WidgetAddressInfo widget) {
		this.widget = widget;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		widget.countyNames.clear();
		widget.countyAdapter.notifyDataSetChanged();
		// This listener only gets the city position, so the province index comes from matching the
		// province spinner's selected text in provinceNames. That index then picks the province
		// code.
		int proviceIndex = widget.indexOfItem(widget.provinceNames, widget.provinceSpinner
				.getSelectedItem().toString());
		// position indexes cityCodeNames, which SubAreaListCallback fills in the same order as
		// cityNames.
		widget.queryRegion(
				widget.regionCallback,
				widget.provinceCodes[proviceIndex],
				widget.cityCodeNames.get(position)
						.toString());
	}

	public void onNothingSelected(AdapterView<?> parent) {

	}
}
