/*
 * Fills the county spinner's parallel name and code lists from an organization query, and
 * preselects index 1 when the reply holds more than one item. On failure it hides the progress,
 * shows the area loading text and shows an error toast.
 */
package com.ct.client.map;

import android.view.View;

import com.ct.client.R;
import com.ct.client.communication.response.QryOrganizationResponse;
import com.ct.client.communication.response.model.QryOrganizationItem;
import com.ct.client.communication.task.ResultCallback;

import java.util.List;

class CountyCallback implements ResultCallback {
	final BroadbandQueryActivity activity;


	CountyCallback(BroadbandQueryActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onSuccess(Object result) {
		activity.areaProgress.setVisibility(View.GONE);

		QryOrganizationResponse response = (QryOrganizationResponse) result;
		List<QryOrganizationItem> items = response.getItems();
		for (QryOrganizationItem item : items) {
			activity.areaNames.add(item.getFreight_Area_Name());
			activity.areaCodes.add(item.getFreight_Area_Code());
		}
		activity.areaAdapter.notifyDataSetChanged();
		/*auto select one*/
		if (response.getItems().size()>1) {
			// The count comes from this response, not from areaNames. With one item no selection
			// is made here; with three items, index 1 picks the second name.
			activity.areaSpinner.setSelection(1);
		}
	}

	@Override
	public void onFailure(Object result) {
		activity.areaProgress.setVisibility(View.GONE);
		activity.areaLoadingText.setVisibility(View.VISIBLE);
		activity.showShortToast(activity.getText(R.string.error_address).toString());
	}
}
