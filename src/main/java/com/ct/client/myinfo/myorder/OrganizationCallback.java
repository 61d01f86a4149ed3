/*
 * Fills the city choices of AddAddressActivity from an organization query and hides the city
 * progress indicator on both success and failure.
 */
package com.ct.client.myinfo.myorder;

import android.view.View;

import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.QryOrganizationResponse;
import com.ct.client.communication.response.model.QryOrganizationItem;

import java.util.List;

class OrganizationCallback implements ResultCallback
{
	final AddAddressActivity activity;
	
	OrganizationCallback(AddAddressActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj)
	{
		QryOrganizationResponse res = (QryOrganizationResponse)obj;
		activity.cityProgress.setVisibility(View.GONE);
		activity.cityList.clear();
		activity.areaList.clear();
		List<QryOrganizationItem> datas = res.getItems();
		// cityList and areaList are appended in step, so one index gives a name and its code.
		// cityCodeMap keeps name-to-code pairs for AddAddressCallback; it is not cleared here, so
		// a repeated name keeps the last code.
		for(QryOrganizationItem item:datas)
		{
			activity.cityList.add(item.getFreight_Area_Name());
			activity.areaList.add(item.getFreight_Area_Code());
			activity.cityCodeMap.put(item.getFreight_Area_Name(), item.getFreight_Area_Code());
		}
		activity.cityAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(Object obj)
	{
		activity.cityProgress.setVisibility(View.GONE);
		activity.showShortToast("网络繁忙，请稍后再试");
	}

}
