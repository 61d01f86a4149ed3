/*
 * Fills the city spinner from an organization query. Names go to cityNames and codes to
 * districtNames at matching indexes, and the adapter is refreshed; failure hides the progress view
 * and shows the address error toast.
 */
package com.ct.client;

import android.view.View;

import com.ct.client.communication.response.QryOrganizationResponse;
import com.ct.client.communication.response.model.QryOrganizationItem;
import com.ct.client.communication.task.ResultCallback;

import java.util.List;

class SalesOrderProvinceListener implements ResultCallback {

	final SalesOrderActivity activity;

	SalesOrderProvinceListener(SalesOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		activity.cityProgress.setVisibility(View.GONE);
		QryOrganizationResponse response = (QryOrganizationResponse) result;
		List<QryOrganizationItem> items = response.getItems();
		// 地市名称和code分别保存
		for (QryOrganizationItem item : items) {
			activity.cityNames.add(item.getFreight_Area_Name());
			activity.districtNames.add(item.getFreight_Area_Code());
		}
		// Both lists are appended to, not cleared, so they must be emptied before a new query, as
		// SalesOrderCategorySelectedListener does.
		activity.cityAdapter.notifyDataSetChanged();
		// 尚未选择区县时，自动选中默认地市
		if (!activity.autoFillAddress) {
			// Until the user has picked an address entry, the city spinner jumps to the entry
			// named by the activity's cityName.
			int citySelection = activity.cityNames.indexOf(activity.cityName);
			activity.citySpinner.setSelection(citySelection);
		}
	}

	@Override
	public void onFailure(Object result) {
		activity.cityProgress.setVisibility(View.GONE);
		activity.showShortToast(activity.getText(R.string.error_address).toString());
	}
}
