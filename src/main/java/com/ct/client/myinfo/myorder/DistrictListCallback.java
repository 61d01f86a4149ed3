package com.ct.client.myinfo.myorder;

import android.view.View;

import com.ct.client.communication.response.QryOrganizationResponse;
import com.ct.client.communication.response.model.QryOrganizationItem;
import com.ct.client.communication.task.ResultCallback;

/**
 * Fills the county spinner data of ModifyAddrActivity from a QryOrganizationResponse. It records
 * each name in countyList and maps name to code in countyCodeMap. A repeated name keeps only its
 * last code.
 */
class DistrictListCallback implements ResultCallback  {

    final ModifyAddrActivity activity;

    DistrictListCallback(ModifyAddrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        activity.countyProgress.setVisibility(View.GONE);
        QryOrganizationResponse res = (QryOrganizationResponse) object;
        activity.countyList.clear();
        for (QryOrganizationItem item : res.getItems()) {
            activity.countyList.add(item.getFreight_Area_Name());
            activity.countyCodeMap.put(item.getFreight_Area_Name(), item.getFreight_Area_Code());
        }
        activity.countyAdapter.notifyDataSetChanged();
        // Only during the first restore does the spinner jump to the saved countryName. After
        // DistrictSelectListener sets loaded, later reloads leave the selection to the adapter.
        if (!activity.loaded) {
            int index = activity.countyList.indexOf(activity.countryName);
            activity.countySpinner.setSelection(index);
        }
    }

    @Override
    public void onFailure(Object object) {
        activity.countyProgress.setVisibility(View.GONE);
        activity.showShortToast("网络繁忙，请稍后再试");
    }

}
