package com.ct.client.myorder;

import android.view.View;

import com.ct.client.communication.response.QryOrganizationResponse;
import com.ct.client.communication.response.model.QryOrganizationItem;
import com.ct.client.communication.task.ResultCallback;

/**
 * Fills the county spinner from the area query response; county codes go into the same
 * cityCodeMap that submitAddress reads. Until the user has changed the county, the saved county is
 * selected again.
 */
class ModifyAddrCityCallback implements ResultCallback {

	final ModifyAddrActivity activity;

	ModifyAddrCityCallback(ModifyAddrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj) {
		activity.countyProgress.setVisibility(View.GONE);
		QryOrganizationResponse res = (QryOrganizationResponse) obj;
		activity.countyNames.clear();
		for (QryOrganizationItem item : res.getItems()) {
			activity.countyNames.add(item.getFreight_Area_Name());
			activity.cityCodeMap.put(item.getFreight_Area_Name(), item.getFreight_Area_Code());
		}
		activity.countyAdapter.notifyDataSetChanged();
		if (!activity.hasChanged) {
			activity.countySpinner.setSelection(activity.countyNames.indexOf(activity.countryName));
		}
	}

	@Override
	public void onFailure(Object obj) {
		activity.countyProgress.setVisibility(View.GONE);
		activity.showShortToast("网络繁忙，请稍后再试");
	}
}
