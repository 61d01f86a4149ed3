/*
 * Fills BroadbandQueryActivity's province name and code lists from an organization query response,
 * hiding the progress indicator and content view and refreshing the province adapter. On failure
 * it shows the form, content and error views with a server communication error and then finishes
 * the activity.
 */
package com.ct.client.map;

import android.view.View;

import com.ct.client.communication.response.QryOrganizationResponse;
import com.ct.client.communication.response.model.QryOrganizationItem;
import com.ct.client.communication.task.ResultCallback;

class ProvinceQueryCallback implements ResultCallback {
	final BroadbandQueryActivity activity;

	ProvinceQueryCallback(BroadbandQueryActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(Object result) {
		activity.provinceProgress.setVisibility(View.GONE);
		activity.contentView.setVisibility(View.GONE);
		QryOrganizationResponse rsp = (QryOrganizationResponse) result;
		// Names and codes are appended in parallel, so indices match; earlier entries stay.
		for (QryOrganizationItem itemGroup : rsp.getItems()) {
			activity.provinceNames.add(itemGroup.getFreight_Area_Name());
			activity.provinceCodes.add(itemGroup.getFreight_Area_Code());
		}
		activity.provinceAdapter.notifyDataSetChanged();
		
		
	}

	@Override
	public void onFailure(Object response) {
		activity.provinceProgress.setVisibility(View.GONE);
		
		
		activity.formView.setVisibility(View.VISIBLE);
		activity.contentView.setVisibility(View.VISIBLE);
		activity.errorView.setVisibility(View.VISIBLE);
		activity.showError("服务器通讯失败");
		// finish follows showError directly, so the activity closes right after the error is
		// shown.
		activity.finish();
	}
}
