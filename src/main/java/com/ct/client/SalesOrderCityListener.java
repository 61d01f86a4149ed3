/*
 * Fills the county spinner from an organization query. Each item adds its name to countyNames and
 * its code to townNames at the same index, then the adapter is refreshed; failure hides the
 * progress view and shows the address error toast.
 */
package com.ct.client;

import android.view.View;

import com.ct.client.communication.response.QryOrganizationResponse;
import com.ct.client.communication.response.model.QryOrganizationItem;
import com.ct.client.communication.task.ResultCallback;

import java.util.List;

class SalesOrderCityListener implements ResultCallback {

	final SalesOrderActivity activity;

	SalesOrderCityListener(SalesOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		activity.countyProgress.setVisibility(View.GONE);
		QryOrganizationResponse response = (QryOrganizationResponse) result;
		List<QryOrganizationItem> items = response.getItems();
		for (QryOrganizationItem item : items) {
			activity.countyNames.add(item.getFreight_Area_Name());
			activity.townNames.add(item.getFreight_Area_Code());
		}
		activity.countyAdapter.notifyDataSetChanged();
		// 尚未选择区县时，自动选中默认区县
		if (!activity.autoFillAddress) {
			// Until the user has picked an address entry (autoFillAddress false), the spinner
			// jumps to the entry whose name equals the activity's countyName.
			int countySelection = activity.countyNames
					.indexOf(activity.countyName);
			activity.countySpinner.setSelection(countySelection);
		}
	}

	@Override
	public void onFailure(Object result) {
		activity.countyProgress.setVisibility(View.GONE);
		activity.showShortToast(activity.getText(R.string.error_address).toString());
	}
}
