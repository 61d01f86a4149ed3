/*
 * Receives the area query result for the location list screen. On success the response goes to
 * applyResponse. On failure the screen shows a short toast and closes, returning the user to the
 * previous screen.
 */
package com.ct.client.phonenum;

import com.ct.client.communication.response.Qry4gNumAreaResponse;
import com.ct.client.communication.task.ResultCallback;

class LocationQueryCallback implements ResultCallback {
    final LocatinListActivity activity;

    LocationQueryCallback(LocatinListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // The payload must be a Qry4gNumAreaResponse or the cast throws.
        Qry4gNumAreaResponse response = (Qry4gNumAreaResponse) data;
        activity.applyResponse(response);
    }

    @Override
    public void onFailure(Object error) {
        activity.showShortToast("抱歉,无法连上服务器...");
        activity.finish();
    }
}
