/*
 * Fills the province picker when the initial query returns, appending names and codes in matching
 * order and notifying the adapter that wraps provinceNames. A failure closes the page: all three
 * prompts are restored, a communication-failure toast is shown and the activity is finished, since
 * cities and counties can only load after a province is chosen.
 */
package com.ct.client.map;

import android.view.View;

import com.ct.client.communication.response.QryOrganizationResponse;
import com.ct.client.communication.response.model.QryOrganizationItem;
import com.ct.client.communication.task.ResultCallback;

/**
 * 查询省份请求的回调接口
 */
class QueryProvincesCallback implements ResultCallback {

    final BroadbandQueryActivity activity;

    QueryProvincesCallback(BroadbandQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        activity.provinceProgress.setVisibility(View.GONE);
        activity.cityLoadingText.setVisibility(View.GONE);
        QryOrganizationResponse response = (QryOrganizationResponse) obj;
        for (QryOrganizationItem item : response.getItems()) {
            activity.provinceNames.add(item.getFreight_Area_Name());
            activity.provinceCodes.add(item.getFreight_Area_Code());
        }

        activity.provinceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Object obj) {
        activity.provinceProgress.setVisibility(View.GONE);
        activity.provinceLoadingText.setVisibility(View.VISIBLE);
        activity.cityLoadingText.setVisibility(View.VISIBLE);
        activity.areaLoadingText.setVisibility(View.VISIBLE);
        activity.showShortToast("服务器通讯失败");
        activity.finish();
    }
}
