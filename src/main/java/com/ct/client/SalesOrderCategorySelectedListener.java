/*
 * Reacts to a province choice by clearing the city and county lists and their codes, then loading
 * cities for the new province code.
 */
package com.ct.client;

import android.view.View;
import android.widget.AdapterView;

class SalesOrderCategorySelectedListener implements AdapterView.OnItemSelectedListener {

	final SalesOrderActivity activity;

	SalesOrderCategorySelectedListener(SalesOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// 清除地市及区县列表
		activity.cityNames.clear();
		activity.districtNames.clear();
		activity.cityCode = null;
		activity.cityAdapter.notifyDataSetChanged();
		activity.countyNames.clear();
		activity.townNames.clear();
		activity.countyCode = null;
		activity.countyAdapter.notifyDataSetChanged();
		// Clearing must come first because the city and county listeners append to these lists
		// without clearing them; provinceCodes is indexed by spinner position.
		activity.provinceCode = activity.provinceCodes[position];
		activity.loadCities(activity.provinceCode);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
