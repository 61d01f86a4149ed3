/*
 * Appends each returned city name and code to the activity's parallel city lists and refreshes the
 * city picker. The province listener empties these lists before querying, so they hold only the
 * current province's cities. On failure it restores the city and county prompts and shows an
 * address error; in both cases the city progress bar is hidden.
 */
package com.ct.client.map;

import android.view.View;

import com.zentarel.client.R;
import com.ct.client.communication.response.QryOrganizationResponse;
import com.ct.client.communication.response.model.QryOrganizationItem;
import com.ct.client.communication.task.ResultCallback;

/**
 * 查询城市请求的回调接口
 */
class QueryCitiesCallback implements ResultCallback {

    final BroadbandQueryActivity activity;

    QueryCitiesCallback( BroadbandQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        activity.cityProgress.setVisibility(View.GONE);
        activity.areaLoadingText.setVisibility(View.GONE);
        QryOrganizationResponse response = (QryOrganizationResponse) obj;
        for (QryOrganizationItem item : response.getItems()) {
            activity.cityNames.add(item.getFreight_Area_Name());
            activity.cityCodes.add(item.getFreight_Area_Code());
        }
        activity.cityAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Object obj) {
        activity.cityProgress.setVisibility(View.GONE);
        activity.cityLoadingText.setVisibility(View.VISIBLE);
        activity.areaLoadingText.setVisibility(View.VISIBLE);
        activity.showShortToast(activity.getText(R.string.error_address).toString());
    }
}
