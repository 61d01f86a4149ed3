/*
 * Refills the city spinner of AddAddressActivity after a successful area query; a failure hides
 * the city progress bar and toasts.
 */
package com.ct.client.myorder;

import android.view.View;

import com.ct.client.communication.response.QryOrganizationResponse;
import com.ct.client.communication.response.model.QryOrganizationItem;
import com.ct.client.communication.task.ResultCallback;

/**
 * Fills the city spinner from the area query response and records each city's code.
 */
class AddAddressProvinceCallback implements ResultCallback {

	final AddAddressActivity activity;

	AddAddressProvinceCallback(AddAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj) {
		QryOrganizationResponse res = (QryOrganizationResponse) obj;
		activity.cityProgress.setVisibility(View.GONE);
		// cityNames and areaList are cleared and filled together because
		// AddAddressCitySelectListener reads areaList.get(position) with a city spinner position;
		// filling one without the other would send the wrong code.
		activity.cityNames.clear();
		activity.areaList.clear();
		for (QryOrganizationItem item : res.getItems()) {
			activity.cityNames.add(item.getFreight_Area_Name());
			activity.areaList.add(item.getFreight_Area_Code());
			activity.cityCodeMap.put(item.getFreight_Area_Name(), item.getFreight_Area_Code());
		}
		activity.cityAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(Object obj) {
		activity.cityProgress.setVisibility(View.GONE);
		activity.showShortToast("网络繁忙，请稍后再试");
	}
}
