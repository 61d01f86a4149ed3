/*
 * Handles the sales-info query for a PhoneNumDetialActivity. On success it stores the response's
 * bdSalesComInfo on the activity; on failure it shows an error toast and closes the activity.
 */
package com.ct.client.phonenum;

import com.ct.client.communication.response.QryBdSalesComInfoResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.CustomToast;

class BdSalesComInfoCallback implements ResultCallback {
    final PhoneNumDetialActivity activity;

    BdSalesComInfoCallback(PhoneNumDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        QryBdSalesComInfoResponse response = (QryBdSalesComInfoResponse) obj;
        activity.salesInfo = response.bdSalesComInfo;
        // A success with no info leaves the page unloaded. loadWebContent runs only after
        // salesInfo is set, so it can read that field.
        if (this.activity.salesInfo != null) {
            this.activity.loadWebContent();
        }
    }

    @Override
    public void onFailure(Object obj) {
        CustomToast.createToast(this.activity.activity, "请求出错啦，请稍后再试！", 1).show();
        this.activity.finish();
    }
}
