/*
 * Records the chosen county. The spinner position indexes the parallel areaCodes and areaNames
 * lists, so the code goes to the activity and the name goes to the application-wide
 * communicationManager.
 */
package com.ct.client.map;

import android.view.View;
import android.widget.AdapterView;

import com.ct.client.common.MyApplication;

class CountySelectListener implements AdapterView.OnItemSelectedListener {
	final BroadbandQueryActivity activity;

	CountySelectListener(BroadbandQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		activity.areaCode = activity.areaCodes.get(position);
		String selectedAreaName = activity.areaNames.get(position);
		MyApplication.communicationManager.areaName = selectedAreaName;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
