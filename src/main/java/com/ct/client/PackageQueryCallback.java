/*
 * Applies a contract package query. It stores comboId and selectPackageId, parses the allowed
 * added-service count, and then shows the hint, the service list and its layout. A count that is
 * not a number ends with the same failure view as a failed query.
 */
package com.ct.client;

import android.view.View;

import com.ct.client.communication.response.QryContractPackageResponse;
import com.ct.client.communication.task.ResultCallback;

class PackageQueryCallback implements ResultCallback {
    final SelectSetMealActivity activity;

    PackageQueryCallback(SelectSetMealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        QryContractPackageResponse response = (QryContractPackageResponse) result;
        activity.comboId = response.getComboId();
        activity.selectPackageId = response.getSelectPackageId();
        try {
            // Integer.parseInt throws on null, empty or non-numeric text. "3" gives 3, while ""
            // lands in the catch.
            activity.requiredValue = Integer.parseInt(response.getMaxValueAddedServiceCount());
        } catch (NumberFormatException e) {
            // -1 keeps the count unknown, and the early return skips the hint and list, so no
            // services appear.
            activity.requiredValue = -1;
            activity.addedServiceProgress.setVisibility(View.GONE);
            activity.hintFailedView.setVisibility(View.VISIBLE);
            e.printStackTrace();
            return;
        }

        // With requiredValue 3, the hint asks the user to pick any 3 added services.
        activity.maxValueView.setText("请任意选择" + activity.requiredValue + "项增值业务");
        activity.showAddedServices(response.getItems());
        activity.addedServiceProgress.setVisibility(View.GONE);
        activity.addedServiceLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(Object result) {
        activity.addedServiceProgress.setVisibility(View.GONE);
        activity.hintFailedView.setVisibility(View.VISIBLE);
    }
}
