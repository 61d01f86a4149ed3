/*
 * Fills the county choices of AddAddressActivity from an organization query and hides the county
 * progress indicator on both success and failure.
 */
package com.ct.client.myinfo.myorder;

import android.view.View;

import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.QryOrganizationResponse;
import com.ct.client.communication.response.model.QryOrganizationItem;

import java.util.List;

class SubOrganizationCallback implements ResultCallback
{
	final AddAddressActivity activity;
	
	SubOrganizationCallback(AddAddressActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj)
	{
		QryOrganizationResponse res = (QryOrganizationResponse) obj;
		activity.countyProgress.setVisibility(View.GONE);
		activity.countyList.clear();
		List<QryOrganizationItem> datas = res.getItems();
		
		// countyCodeMap maps each county name to its code for AddAddressCallback's country extra;
		// it is not cleared here, so a repeated name keeps the newest code.
		for(QryOrganizationItem item:datas)
		{
			activity.countyList.add(item.getFreight_Area_Name());
			activity.countyCodeMap.put(item.getFreight_Area_Name(), item.getFreight_Area_Code());
		}
		activity.countyAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(Object obj)
	{
		activity.countyProgress.setVisibility(View.GONE);
		activity.showShortToast("网络繁忙，请稍后再试");
	}

}
