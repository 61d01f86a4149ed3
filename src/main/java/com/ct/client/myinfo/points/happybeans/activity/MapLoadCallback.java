/*
 * Routes the map data request's result back to the activity: a successful response hands over its
 * first-level item list, while an unsuccessful response or a failure goes to the activity's
 * failure path.
 */
package com.ct.client.myinfo.points.happybeans.activity;

import com.ct.client.communication.response.HdEventListResponse;
import com.ct.client.communication.task.ResultCallback;

class MapLoadCallback implements ResultCallback{
    final ShareMapActivity activity;

    MapLoadCallback(ShareMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        HdEventListResponse resp = (HdEventListResponse) response;
        if (resp.isSuccess()) {
            activity.onMapDataLoaded(resp.hdEventListFirstItemList);
        } else {
            activity.onRequestFailed(response);
        }
    }

    @Override
    public void onFailure(Object response) {
        activity.onRequestFailed(response);
    }
}
