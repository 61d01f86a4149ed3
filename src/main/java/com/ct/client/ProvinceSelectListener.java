/*
 * On a province pick, records its code. When deliveryInfoMissing is set, it empties both the city
 * and county lists and reloads cities; counties are then reloaded by the city listener once a city
 * is picked.
 */
package com.ct.client;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选择省份后重新加载市列表
 * 
 * 
 */
class ProvinceSelectListener implements android.widget.AdapterView.OnItemSelectedListener
{

	final WriteOrderActivity activity;

	ProvinceSelectListener(WriteOrderActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		// provinceCodes is an array indexed by spinner position.
		activity.provinceCode = activity.provinceCodes[position];
		if (activity.deliveryInfoMissing)
		{
			activity.cityNames.clear();
			activity.cityCodes.clear();
			activity.cityCode = null;
			activity.cityAdapter.notifyDataSetChanged();
			activity.countyNames.clear();
			activity.countyCodes.clear();
			activity.countyCode = null;
			activity.countyAdapter.notifyDataSetChanged();
			activity.loadCities(activity.provinceCode);
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
	}

}
