/*
 * Fills the activity's city lists from the freight-area query and refreshes the city spinner. It
 * hides the loading indicator whether the request succeeds or fails.
 */
package com.ct.client.phonenum;

import android.view.View;

import com.ct.client.communication.response.QryOrganizationResponse;
import com.ct.client.communication.response.model.QryOrganizationItem;
import com.ct.client.communication.task.ResultCallback;

/**
 * 发运地区列表查询回调
 * 
 * 
 */
class FreightAreaCallback implements ResultCallback {

	private final PhonenumOrderAddressActivity addressActivity;

	FreightAreaCallback(PhonenumOrderAddressActivity addressActivity) {
		this.addressActivity = addressActivity;
	}

	@Override
	public void onSuccess(Object response) {
		addressActivity.cityLoading.setVisibility(View.GONE);
		QryOrganizationResponse organizationResponse = (QryOrganizationResponse) response;
		// Both lists are cleared and refilled together, so cityNames holds names and provinceNames
		// holds the matching codes at the same index. cityCodeMap also maps each name to its code,
		// and a repeated name keeps the last code.
		addressActivity.cityNames.clear();
		addressActivity.provinceNames.clear();
		for (QryOrganizationItem item : organizationResponse.getItems()) {
			addressActivity.cityNames.add(item.getFreight_Area_Name());
			addressActivity.provinceNames.add(item.getFreight_Area_Code());
			addressActivity.cityCodeMap.put(item.getFreight_Area_Name(), item.getFreight_Area_Code());
		}
		addressActivity.cityAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(Object response) {
		addressActivity.cityLoading.setVisibility(View.GONE);
		addressActivity.showShortToast("网络繁忙，请稍后再试");
	}
}
