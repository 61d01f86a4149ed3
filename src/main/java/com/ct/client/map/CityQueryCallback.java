/*
 * Fills BroadbandQueryActivity's city name and code lists from an organization query response and
 * refreshes the city adapter. On error it hides the progress indicator and shows the content and
 * error views with the address error text.
 */
package com.ct.client.map;

import android.view.View;

import com.ct.client.R;
import com.ct.client.communication.response.QryOrganizationResponse;
import com.ct.client.communication.response.model.QryOrganizationItem;
import com.ct.client.communication.task.ResultCallback;

class CityQueryCallback implements ResultCallback {
	final BroadbandQueryActivity activity;

	CityQueryCallback(BroadbandQueryActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(Object result) {
		activity.cityProgress.setVisibility(View.GONE);
		activity.errorView.setVisibility(View.GONE);
		QryOrganizationResponse rsp = (QryOrganizationResponse) result;
		// Names and codes are appended in step, so index i of cityNames matches index i of
		// cityCodes; earlier entries are kept, not cleared.
		for (QryOrganizationItem itemGroup : rsp.getItems()) {
			activity.cityNames.add(itemGroup.getFreight_Area_Name());
			activity.cityCodes.add(itemGroup.getFreight_Area_Code());
		}
		activity.cityAdapter.notifyDataSetChanged();
		
		
	}

	@Override
	public void onError(Object response) {
		activity.cityProgress.setVisibility(View.GONE);
		activity.contentView.setVisibility(View.VISIBLE);
		activity.errorView.setVisibility(View.VISIBLE);
		activity.showError(activity.getText(R.string.error_address).toString());
	}
}
