/*
 * Result handler of the county query on the address-edit screen.
 */
package com.ct.client.myinfo;

import android.view.View;

import com.ct.client.communication.response.QryOrganizationResponse;
import com.ct.client.communication.response.model.QryOrganizationItem;
import com.ct.client.communication.task.ResultCallback;

/**
 * Fills the county list with the city's counties (codes into the shared cityCodeMap) and selects
 * the saved county.
 */
class ModifyCityLoadedCallback implements ResultCallback {

	final ModifyAddrActivity activity;

	ModifyCityLoadedCallback(ModifyAddrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		// The progress view is hidden first on both paths, so it never stays up after a reply.
		activity.countyProgress.setVisibility(View.GONE);
		QryOrganizationResponse response = (QryOrganizationResponse) result;
		activity.countyNames.clear();
		for (QryOrganizationItem item : response.getItems()) {
			activity.countyNames.add(item.getFreight_Area_Name());
			// Codes are keyed by name in the shared map, which is not cleared, so entries of
			// earlier cities stay.
			activity.cityCodeMap.put(item.getFreight_Area_Name(), item.getFreight_Area_Code());
		}
		activity.countyAdapter.notifyDataSetChanged();
		// Selects the saved county by its position in the rebuilt list; names must match exactly,
		// since indexOf compares with equals.
		activity.countySpinner.setSelection(activity.countyNames.indexOf(activity.countryName));
	}

	@Override
	public void onFailure(Object result) {
		activity.countyProgress.setVisibility(View.GONE);
		activity.showShortToast("网络繁忙，请稍后再试");
	}
}
