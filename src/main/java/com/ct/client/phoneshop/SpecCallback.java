/*
 * Handles the spec query. On success it stores the spec groups on the activity, clears the
 * condition layout and rebuilds the spec views; on failure it shows a long toast and closes the
 * activity.
 */
package com.ct.client.phoneshop;

import android.widget.Toast;

import com.ct.client.communication.response.QryBdSpecResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.CustomToast;

/**
 * 规格参数回调
 */
class SpecCallback implements ResultCallback {

    final PhoneShopMobileInfoActivity activity;

    SpecCallback(final PhoneShopMobileInfoActivity a) {
        activity = a;
    }

    @Override
    public void onSuccess(Object object) {
        QryBdSpecResponse response = (QryBdSpecResponse) object;
        activity.specGroups = response.getQryBdSpecList();
        // Clearing first keeps a repeated response from stacking a second set of spec views.
        activity.removeAllChildViews(activity.conditionLayout);
        activity.buildSpecViews();
    }

    @Override
    public void onFailure(Object object) {
        CustomToast.createToast(activity.activity, "请求出错啦，请稍后再试！",
                Toast.LENGTH_LONG).show();
        activity.finish();
    }
}
