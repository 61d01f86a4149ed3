/*
 * On a successful city query, rebuilds the city names and their codes as two lists kept at
 * matching positions and refreshes the city adapter. It then messages the activity handler, whose
 * handleMessage in ModifyHandler calls setupCitySpinner, so the saved city is set up only after
 * the list is filled. A failure only hides the progress bar and toasts.
 */
package com.ct.client.myinfo;

import android.view.View;

import com.ct.client.communication.response.QryOrganizationResponse;
import com.ct.client.communication.response.model.QryOrganizationItem;
import com.ct.client.communication.task.ResultCallback;

/**
 * Fills the city list with the province's cities, then has the handler set up the city spinner
 * with the saved city.
 */
class ModifyProvinceLoadedCallback implements ResultCallback {

	final ModifyAddrActivity activity;

	ModifyProvinceLoadedCallback(ModifyAddrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		activity.cityProgress.setVisibility(View.GONE);
		QryOrganizationResponse response = (QryOrganizationResponse) result;
		activity.cityNames.clear();
		activity.areaList.clear();
		for (QryOrganizationItem item : response.getItems()) {
			activity.cityNames.add(item.getFreight_Area_Name());
			activity.areaList.add(item.getFreight_Area_Code());
			// cityCodeMap is never cleared here, so names from an earlier province stay mapped,
			// and a repeated name keeps the last code.
			activity.cityCodeMap.put(item.getFreight_Area_Name(), item.getFreight_Area_Code());
		}
		activity.cityAdapter.notifyDataSetChanged();
		activity.handler.sendEmptyMessage(0);
	}

	@Override
	public void onFailure(Object result) {
		activity.cityProgress.setVisibility(View.GONE);
		activity.showShortToast("网络繁忙，请稍后再试");
	}
}
