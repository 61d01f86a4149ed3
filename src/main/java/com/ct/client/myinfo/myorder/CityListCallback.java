package com.ct.client.myinfo.myorder;

import android.view.View;

import com.ct.client.common.Logger;
import com.ct.client.communication.response.QryOrganizationResponse;
import com.ct.client.communication.response.model.QryOrganizationItem;
import com.ct.client.communication.task.ResultCallback;

/**
 * Fills the city spinner data of ModifyAddrActivity from a QryOrganizationResponse. cityList holds
 * names and areaList holds codes in the same order. cityCodeMap maps name to code for lookups by
 * the shown text.
 */
class CityListCallback implements ResultCallback {

    final ModifyAddrActivity activity;

    CityListCallback(ModifyAddrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        activity.cityProgress.setVisibility(View.GONE);
        QryOrganizationResponse res = (QryOrganizationResponse) object;
        activity.cityList.clear();
        activity.areaList.clear();
        // Index i in cityList and in areaList refers to the same item. CitySelectListener depends
        // on this when it reads the code by position. A repeated name overwrites its earlier map
        // entry.
        for (QryOrganizationItem item : res.getItems()) {
            activity.cityList.add(item.getFreight_Area_Name());
            activity.areaList.add(item.getFreight_Area_Code());
            activity.cityCodeMap.put(item.getFreight_Area_Name(), item.getFreight_Area_Code());
        }
        activity.cityAdapter.notifyDataSetChanged();
        // While loaded is false, the screen is still restoring the saved address, so the spinner
        // is moved to the city named in cityName.
        if (!activity.loaded) {
            int index = activity.cityList.indexOf(activity.cityName);
            Logger.e("mCityList position " + index);
            activity.citySpinner.setSelection(index);
        }
    }

    @Override
    public void onFailure(Object object) {
        activity.cityProgress.setVisibility(View.GONE);
        activity.showShortToast("网络繁忙，请稍后再试");

    }
}
