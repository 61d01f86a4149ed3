/*
 * Fills BroadbandQueryActivity's district name and code lists from an organization query response,
 * refreshes the district adapter and preselects an entry. On error it hides the progress indicator
 * and shows the error view with the address error text.
 */
package com.ct.client.map;

import android.view.View;

import com.ct.client.R;
import com.ct.client.communication.response.QryOrganizationResponse;
import com.ct.client.communication.response.model.QryOrganizationItem;
import com.ct.client.communication.task.ResultCallback;

class DistrictQueryCallback implements ResultCallback {
	final BroadbandQueryActivity activity;

	DistrictQueryCallback(BroadbandQueryActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(Object result) {
		activity.districtProgress.setVisibility(View.GONE);
		QryOrganizationResponse rsp = (QryOrganizationResponse) result;
		// Names and codes are appended in parallel, so their indices line up.
		for (QryOrganizationItem itemGroup : rsp.getItems()) {
			activity.districtNames.add(itemGroup.getFreight_Area_Name());
			activity.districtCodes.add(itemGroup.getFreight_Area_Code());
		}
		activity.districtAdapter.notifyDataSetChanged();
		// With two or more items, adapter position 1, the second entry in districtNames, is
		// selected; one item leaves the selection unchanged.
		if (rsp.getItems().size() > 1) {
			activity.districtSpinner.setSelection(1);
		}
		
	}

	@Override
	public void onError(Object response) {
		activity.districtProgress.setVisibility(View.GONE);
		activity.errorView.setVisibility(View.VISIBLE);
		activity.showError(activity.getText(R.string.error_address).toString());
	}

}
