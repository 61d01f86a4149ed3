/*
 * On a city pick, records the matching code. When deliveryInfoMissing is set, it also empties the
 * county lists and reloads counties for the current province and city.
 */
package com.ct.client;

import android.view.View;
import android.widget.AdapterView;

/**
 * 地址详情的市配送
 * 
 * 
 */
class CitySelectListener implements android.widget.AdapterView.OnItemSelectedListener
{

	final WriteOrderActivity activity;

	CitySelectListener(WriteOrderActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		// cityCodes shares positions with the spinner's cityNames.
		activity.cityCode = activity.cityCodes.get(position);
		if (activity.deliveryInfoMissing)
		{
			activity.countyNames.clear();
			activity.countyCodes.clear();
			activity.countyCode = null;
			// The adapter is notified before the reload, so the spinner shows the emptied list
			// until counties arrive.
			activity.countyAdapter.notifyDataSetChanged();
			activity.loadCounties(activity.provinceCode, activity.cityCode);
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
	}

}
