/*
 * Fills the order-info activity's county list from the organization query. Each item's area name
 * goes into countyNames, and its code goes into areaCodeMap keyed by that name; then the adapter
 * is notified. Both outcomes hide the county progress view first, and a failure shows a short
 * toast.
 */
package com.ct.client.phoneshop;

import android.view.View;

import com.ct.client.communication.response.QryOrganizationResponse;
import com.ct.client.communication.response.model.QryOrganizationItem;
import com.ct.client.communication.task.ResultCallback;

/**
 * 区县列表回调
 */
class OrgListCallback implements ResultCallback {

    final PhoneShopOrderInfoActivity activity;

    OrgListCallback(final PhoneShopOrderInfoActivity a) {
        activity = a;
    }

    @Override
    public void onSuccess(Object object) {
        activity.countyProgress.setVisibility(View.GONE);
        QryOrganizationResponse response = (QryOrganizationResponse) object;
        // Only the name list is cleared; earlier map entries stay, and a repeated name overwrites
        // its code.
        activity.countyNames.clear();
        for (QryOrganizationItem item : response.getItems()) {
            activity.countyNames.add(item.getFreight_Area_Name());
            activity.areaCodeMap.put(item.getFreight_Area_Name(),
                    item.getFreight_Area_Code());
        }
        activity.countyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Object object) {

        activity.countyProgress.setVisibility(View.GONE);
        activity.showShortToast("网络繁忙，请稍后再试");
    }
}
