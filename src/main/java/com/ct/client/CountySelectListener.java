/*
 * Records the chosen county code and sets two flags read by the other address listeners and
 * callbacks.
 */
package com.ct.client;

import android.view.View;
import android.widget.AdapterView;

import com.ct.client.communication.Cache.WriteOrderCache;

/**
 * 县城配送时选择器的监听
 * 
 * 
 */
class CountySelectListener implements AdapterView.OnItemSelectedListener
{

	final WriteOrderActivity activity;

	CountySelectListener(WriteOrderActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		// The first selection turns on useCachedAddress, so later city and county replies no
		// longer move their spinners.
		if (!activity.useCachedAddress)
		{
			activity.useCachedAddress = true;
		}
		// Reaching the cached county's position sets deliveryInfoMissing, after which province and
		// city picks reload the dependent lists.
		if (WriteOrderCache.getDeliveryInfo() != null
				&& position == activity.countyNames.indexOf(WriteOrderCache.getDeliveryInfo().get("COUNTY_NAME").toString()))
		{
			activity.deliveryInfoMissing = true;
		}

		activity.countyCode = activity.countyCodes.get(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
	}

}
