/*
 * Fills the activity's freight-area picker from an organization query and hides its progress bar
 * whichever way the request ends. cityNames and pendingNames are rebuilt together, so index i in
 * one matches index i in the other. areaCodeMap is not cleared, so it keeps entries from earlier
 * responses, and a repeated name keeps the last code seen.
 */
package com.ct.client.phoneshop;

import android.view.View;

import com.ct.client.communication.response.QryOrganizationResponse;
import com.ct.client.communication.response.model.QryOrganizationItem;
import com.ct.client.communication.task.ResultCallback;

final class FreightAreaCallback implements ResultCallback{
	final PhoneShopOrderInfoActivity activity;

	FreightAreaCallback(PhoneShopOrderInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object body) {
		activity.cityProgress.setVisibility(View.GONE);

		QryOrganizationResponse c = (QryOrganizationResponse) body;
		activity.cityNames.clear();
		activity.pendingNames.clear();

		for(QryOrganizationItem item : c.getItems()){
			activity.cityNames.add(item.getFreight_Area_Name());
			activity.pendingNames.add(item.getFreight_Area_Code());
			activity.areaCodeMap.put(item.getFreight_Area_Name(), item.getFreight_Area_Code());
		}
		activity.cityAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(Object body) {
		activity.cityProgress.setVisibility(View.GONE);
		activity.showShortToast("网络繁忙，请稍后再试");
	}
}
