/*
 * Fills the county picker from an organization query, appending each item's name and code to the
 * activity's parallel lists, which the city listener empties before the query. On failure it hides
 * the progress bar, restores the prompt text and shows an address error.
 */
package com.ct.client.map;

import android.view.View;

import com.zentarel.client.R;
import com.ct.client.communication.response.QryOrganizationResponse;
import com.ct.client.communication.response.model.QryOrganizationItem;
import com.ct.client.communication.task.ResultCallback;

/**
 * 查询区域请求的回调接口
 */
class QueryAreasCallback implements ResultCallback {

    final BroadbandQueryActivity activity;

    QueryAreasCallback( BroadbandQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        activity.areaProgress.setVisibility(View.GONE);
        QryOrganizationResponse response = (QryOrganizationResponse) obj;
        for (QryOrganizationItem item : response.getItems()) {
            activity.areaNames.add(item.getFreight_Area_Name());
            activity.areaCodes.add(item.getFreight_Area_Code());
        }
        activity.areaAdapter.notifyDataSetChanged();
        // With more than one county, the second entry, at index 1, is selected in code; with
        // exactly one the selection is left unchanged.
        if (response.getItems().size() > 1) {
            activity.areaSpinner.setSelection(1);
        }
    }

    @Override
    public void onFailure(Object obj) {
        activity.areaProgress.setVisibility(View.GONE);
        activity.areaLoadingText.setVisibility(View.VISIBLE);
        activity.showShortToast(activity.getText(R.string.error_address).toString());
    }
}
