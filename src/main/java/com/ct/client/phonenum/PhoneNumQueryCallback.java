/*
 * Handles the area query reply on the phone number screen. It stores the response in
 * LocatinListActivity's static cachedResponse and shows the tip only when toptip is non-empty. It
 * then passes the response to checkArea.
 */
package com.ct.client.phonenum;

import com.ct.client.common.Toolkits;
import com.ct.client.communication.response.Qry4gNumAreaResponse;
import com.ct.client.communication.task.ResultCallback;

class PhoneNumQueryCallback implements ResultCallback {
    final PhoneNumActivity activity;

    PhoneNumQueryCallback(PhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        LocatinListActivity.cachedResponse = (Qry4gNumAreaResponse) data;
        if (!Toolkits.isEmptyString(LocatinListActivity.cachedResponse.toptip)) {
            activity.showTip(true);
        } else {
            activity.showTip(false);
        }
        // checkArea receives the same object just cached.
        activity.checkArea(LocatinListActivity.cachedResponse);
    }

    /**
     * Failures are ignored: the cache, the tip and the area are left as they were.
     */
    @Override
    public void onFailure(Object error) {
    }
}
