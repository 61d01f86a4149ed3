/*
 * Fills the county spinner for WriteOrderActivity the same way the city list is filled. Progress
 * is hidden, names and codes are appended in parallel and the adapter is refreshed. While the
 * cached address is not yet in use, the spinner is set to the stored county name. Failure hides
 * progress and shows an address error.
 */
package com.ct.client;

import android.view.View;

import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.QryOrganizationResponse;
import com.ct.client.communication.response.model.QryOrganizationItem;

import java.util.List;

class CountyCallback implements ResultCallback
{

	final WriteOrderActivity activity;

	CountyCallback(WriteOrderActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data)
	{
		activity.countyProgress.setVisibility(View.GONE);
		QryOrganizationResponse resp = (QryOrganizationResponse) data;
		List<QryOrganizationItem> items = resp.getItems();
		for (QryOrganizationItem item : items)
		{
			// Position i in countyNames matches countyCodes[i], which CountySelectListener relies
			// on.
			activity.countyNames.add(item.getFreight_Area_Name());
			activity.countyCodes.add(item.getFreight_Area_Code());
		}
		activity.countyAdapter.notifyDataSetChanged();
		if (!activity.useCachedAddress)
		{
			// Position of the stored county name, or -1 when it is absent.
			int countyIndex = activity.countyNames.indexOf(activity.countyName);
			activity.countySpinner.setSelection(countyIndex);
		}
	}

	@Override
	public void onFailure(Object data)
	{
		activity.countyProgress.setVisibility(View.GONE);
		activity.showShortToast(activity.getText(R.string.error_address).toString());
	}
}
