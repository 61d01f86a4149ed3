/*
 * Fills the city picker from an organization query. On success it hides the progress indicator
 * and, only when an area code was given, appends each item's freight area name and code. The names
 * and codes go to parallel lists, and then the adapter is refreshed. Failure hides the progress
 * and shows an address error toast.
 */
package com.ct.client;

import android.view.View;

import com.ct.client.communication.response.QryOrganizationResponse;
import com.ct.client.communication.response.model.QryOrganizationItem;
import com.ct.client.communication.task.ResultCallback;

import java.util.List;

class OrganizationCallback implements ResultCallback {
    final SelectNumberActivity activity;
    final String areaCode;

    OrganizationCallback(SelectNumberActivity activity, String areaCode) {
        this.activity = activity;
        this.areaCode = areaCode;
    }

    @Override
    public void onSuccess(Object result) {
        activity.cityProgress.setVisibility(View.GONE);
        QryOrganizationResponse response = (QryOrganizationResponse) result;
        List<QryOrganizationItem> organizationItems = response.getItems();
        // With a null areaCode the response is ignored once the progress is hidden.
        if (areaCode != null) {
            // Names and codes are added in pairs, so position i of cityNames matches position i of
            // cityCodes.
            for (QryOrganizationItem item : organizationItems) {
                activity.cityNames.add(item.getFreight_Area_Name());
                activity.cityCodes.add(item.getFreight_Area_Code());
            }
            activity.cityAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Object result) {
        activity.cityProgress.setVisibility(View.GONE);
        String msg = activity.getText(R.string.error_address).toString();
        activity.showShortToast(msg);
    }
}
