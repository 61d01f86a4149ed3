/*
 * Fills the county list of the address widget from a region query response. The county loading
 * indicator is hidden in both outcomes, and a failure shows a busy toast.
 */
package com.ct.client.promotion.comm;

import android.view.View;

import com.ct.client.communication.response.QryOrganizationResponse;
import com.ct.client.communication.response.model.QryOrganizationItem;
import com.ct.client.communication.task.ResultCallback;

class AreaListCallback implements ResultCallback {
	final WidgetAddressInfo widget;

	AreaListCallback(WidgetAddressInfo widget) {
		this.widget = widget;
	}

	public void onSuccess(Object obj) {
		QryOrganizationResponse response = (QryOrganizationResponse) obj;
		widget.countyLoading.setVisibility(View.GONE);
		// countyCodes is not cleared here, so earlier entries stay. A name seen again overwrites
		// its code, so a lookup by name returns the latest code.
		widget.countyNames.clear();
		for (QryOrganizationItem item : response.getItems()) {
			widget.countyNames.add(item.getFreight_Area_Name());
			widget.countyCodes.put(item.getFreight_Area_Name(),
					item.getFreight_Area_Code());
		}
		// The adapter is refreshed after the list is rebuilt so the county spinner shows the new
		// names.
		widget.countyAdapter.notifyDataSetChanged();
	}

	public void onFailure(Object obj) {
		widget.countyLoading.setVisibility(View.GONE);
		widget.showToast("网络繁忙，请稍后再试");
	}
}
