/*
 * Stores the code of the chosen city; cityNames and cityCodes share positions. It sets cityPending
 * when the chosen position is where the NumberCache city sits in cityNames.
 */
package com.ct.client;

import android.view.View;
import android.widget.AdapterView;

import com.ct.client.communication.Cache.NumberCache;

class SelectNumberCitySelectedListener implements AdapterView.OnItemSelectedListener {

	final SelectNumberActivity activity;

	SelectNumberCitySelectedListener(SelectNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// 当前选择的地市code
		activity.selectedCityCode = activity.cityCodes.get(position);
		// 选中的是缓存中的地市时做标记
		if (NumberCache.getCity() != null && position == activity.cityNames.indexOf(NumberCache.getCity())) {
			activity.cityPending = true;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
