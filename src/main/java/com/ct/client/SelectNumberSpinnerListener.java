/*
 * Stores the province code for the chosen position from areaCodes and queries that province's
 * cities only when cityPending is set, a flag SelectNumberCitySelectedListener raises and nothing
 * here clears.
 */
package com.ct.client;

import android.view.View;
import android.widget.AdapterView;

class SelectNumberSpinnerListener implements AdapterView.OnItemSelectedListener {

	final SelectNumberActivity activity;

	SelectNumberSpinnerListener(SelectNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedProvinceCode = activity.areaCodes[position];
		// 是否需要从默认的地市名称查起
		if (activity.cityPending) {
			activity.queryCities(activity.selectedProvinceCode);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
