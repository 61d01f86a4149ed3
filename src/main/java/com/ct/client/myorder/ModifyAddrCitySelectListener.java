package com.ct.client.myorder;

import android.view.View;
import android.widget.AdapterView;

/**
 * When a city is picked, the county list is emptied and the city's counties are queried.
 */
class ModifyAddrCitySelectListener implements AdapterView.OnItemSelectedListener {

	final ModifyAddrActivity activity;

	ModifyAddrCitySelectListener(ModifyAddrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.countyNames.clear();
		activity.countyAdapter.notifyDataSetChanged();
		// areaList is filled in step with cityNames, so a city position also indexes its code.
		int provincePosition = activity.indexOf(activity.provinceNames,
				activity.provinceSpinner.getSelectedItem().toString());
		activity.queryArea(activity.cityCallback, activity.provinceCodes[provincePosition],
				activity.areaList.get(position));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
