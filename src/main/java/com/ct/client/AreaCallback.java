/*
 * Fills WriteOrderActivity's city spinner from an organization query. Each item adds its area name
 * and code to two lists kept at the same positions, then the adapter is refreshed. Until the
 * cached address is in use, the spinner is moved to the activity's stored city name.
 */
package com.ct.client;

import android.view.View;

import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.QryOrganizationResponse;
import com.ct.client.communication.response.model.QryOrganizationItem;

import java.util.List;

class AreaCallback implements ResultCallback
{

	final WriteOrderActivity activity;

	AreaCallback(WriteOrderActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data)
	{
		// Progress is hidden on both outcomes.
		activity.cityProgress.setVisibility(View.GONE);
		QryOrganizationResponse resp = (QryOrganizationResponse) data;
		List<QryOrganizationItem> items = resp.getItems();
		for (QryOrganizationItem item : items)
		{
			// Names and codes are appended in step, so a spinner position indexes both; the
			// province listener clears them before a reload.
			activity.cityNames.add(item.getFreight_Area_Name());
			activity.cityCodes.add(item.getFreight_Area_Code());
		}
		activity.cityAdapter.notifyDataSetChanged();
		if (!activity.useCachedAddress)
		{
			// indexOf gives the position of the stored city name, or -1 when it is absent.
			int cityIndex = activity.cityNames.indexOf(activity.cityName);
			activity.citySpinner.setSelection(cityIndex);
		}
	}

	@Override
	public void onFailure(Object data)
	{
		activity.cityProgress.setVisibility(View.GONE);
		activity.showShortToast(activity.getText(R.string.error_address).toString());
	}
}
