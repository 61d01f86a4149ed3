/*
 * Fills the city spinner's data from an organization query, putting each item's area name and code
 * into two lists at the same index. On failure it hides the progress, shows the loading texts and
 * shows an error toast.
 */
package com.ct.client.map;

import android.view.View;

import com.ct.client.R;
import com.ct.client.communication.response.QryOrganizationResponse;
import com.ct.client.communication.response.model.QryOrganizationItem;
import com.ct.client.communication.task.ResultCallback;

import java.util.List;

class CityCallback implements ResultCallback {
	final BroadbandQueryActivity activity;


	CityCallback(BroadbandQueryActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onSuccess(Object result) {
		activity.cityProgress.setVisibility(View.GONE);
		activity.areaLoadingText.setVisibility(View.GONE);

		QryOrganizationResponse response = (QryOrganizationResponse) result;
		List<QryOrganizationItem> items = response.getItems();
		// Items are appended without clearing the lists, so names and codes line up only while
		// both lists are written together, as they are here.
		for (QryOrganizationItem item : items) {
			activity.cityNames.add(item.getFreight_Area_Name());
			activity.cityCodes.add(item.getFreight_Area_Code());
		}
		activity.cityAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(Object result) {
		activity.cityProgress.setVisibility(View.GONE);
		activity.cityLoadingText.setVisibility(View.VISIBLE);
		activity.areaLoadingText.setVisibility(View.VISIBLE);
		activity.showShortToast(activity.getText(R.string.error_address).toString());
	}
}
