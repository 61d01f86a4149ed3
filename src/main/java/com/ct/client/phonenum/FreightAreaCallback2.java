/*
 * Fills the county picker of PhonenumOrderAddressActivity from an organization query. Both
 * outcomes first hide the county loading indicator. Success rebuilds the name list, adds
 * name-to-code entries and refreshes the adapter; failure shows a busy toast.
 */
package com.ct.client.phonenum;

import android.view.View;

import com.ct.client.communication.response.QryOrganizationResponse;
import com.ct.client.communication.response.model.QryOrganizationItem;
import com.ct.client.communication.task.ResultCallback;

class FreightAreaCallback2 implements ResultCallback{

	final PhonenumOrderAddressActivity activity;

	FreightAreaCallback2(PhonenumOrderAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object r) {
		// Hidden before any parsing, so the indicator goes away whatever the response holds.
		activity.countyLoading.setVisibility(View.GONE);
		// Names are cleared so each response replaces the list. countyCodeMap is never cleared, and a
		// repeated name keeps the last code.
		activity.countyNames.clear();
		QryOrganizationResponse response = (QryOrganizationResponse) r;
		for (QryOrganizationItem item : response.getItems()) {
			activity.countyNames.add(item.getFreight_Area_Name());
			activity.countyCodeMap.put(item.getFreight_Area_Name(),item.getFreight_Area_Code());
		}
		// Run once after the loop so the list redraws a single time with the complete set.
		activity.countyAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(Object response) {
		// The existing county list and map are left as they were.
		activity.countyLoading.setVisibility(View.GONE);
		activity.showShortToast("网络繁忙，请稍后再试");

	}

}
