/*
 * Loads the province spinner's parallel name and code lists from an organization query. On failure
 * it shows all three loading texts and a toast, then closes the activity.
 */
package com.ct.client.map;

import android.view.View;

import com.ct.client.communication.response.QryOrganizationResponse;
import com.ct.client.communication.response.model.QryOrganizationItem;
import com.ct.client.communication.task.ResultCallback;

import java.util.List;

class ProvinceCallback implements ResultCallback {
	final BroadbandQueryActivity activity;


	ProvinceCallback(BroadbandQueryActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onSuccess(Object result) {
		activity.provinceProgress.setVisibility(View.GONE);
		activity.cityLoadingText.setVisibility(View.GONE);

		QryOrganizationResponse response = (QryOrganizationResponse) result;
		List<QryOrganizationItem> items = response.getItems();
		// Each item adds one name and one code at the same index, so a spinner position can look
		// up both.
		for (QryOrganizationItem item : items) {
			activity.provinceNames.add(item.getFreight_Area_Name());
			activity.provinceCodes.add(item.getFreight_Area_Code());
		}
		activity.provinceAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(Object result) {
		activity.provinceProgress.setVisibility(View.GONE);
		activity.provinceLoadingText.setVisibility(View.VISIBLE);
		activity.cityLoadingText.setVisibility(View.VISIBLE);
		activity.areaLoadingText.setVisibility(View.VISIBLE);
		activity.showShortToast("服务器通讯失败");
		// finish() closes BroadbandQueryActivity itself, so a failed province load leaves the
		// screen instead of leaving empty spinners.
		activity.finish();
	}
}
