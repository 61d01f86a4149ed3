/*
 * Fills the city list of the address widget from a region query response. The city loading
 * indicator is hidden in both outcomes, and a failure shows a busy toast.
 */
package com.ct.client.promotion.comm;

import android.view.View;

import com.ct.client.communication.response.QryOrganizationResponse;
import com.ct.client.communication.response.model.QryOrganizationItem;
import com.ct.client.communication.task.ResultCallback;

class SubAreaListCallback implements ResultCallback {
	final WidgetAddressInfo widget;

	SubAreaListCallback(WidgetAddressInfo widget) {
		this.widget = widget;
	}

	public void onSuccess(Object obj) {
		QryOrganizationResponse response = (QryOrganizationResponse) obj;
		widget.cityLoading.setVisibility(View.GONE);
		widget.cityNames.clear();
		// cityNames and cityCodeNames are rebuilt together, so index i in one matches index i in
		// the other. CitySelectListener relies on this to turn a spinner position into a city
		// code.
		widget.cityCodeNames.clear();

		for (QryOrganizationItem item : response.getItems()) {
			widget.cityNames.add(item.getFreight_Area_Name());
			widget.cityCodeNames.add(item.getFreight_Area_Code());
			widget.cityCodes.put(item.getFreight_Area_Name(),
					item.getFreight_Area_Code());
		}
		widget.cityAdapter.notifyDataSetChanged();

	}

	public void onFailure(Object obj) {
		widget.cityLoading.setVisibility(View.GONE);
		widget.showToast("网络繁忙，请稍后再试");
	}
}
