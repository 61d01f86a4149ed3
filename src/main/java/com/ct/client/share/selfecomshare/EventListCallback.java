/*
 * Receives the result of the event list request started by ShareEventListManager. On success it
 * stores the response's first-item list on the manager and broadcasts
 * ACTION_GET_SHAREEVENTLIST_SUCCESS. Failures are ignored.
 */
package com.ct.client.share.selfecomshare;

import android.content.Intent;

import com.ct.client.communication.response.HdEventListResponse;
import com.ct.client.communication.task.ResultCallback;

class EventListCallback implements ResultCallback {

    final ShareEventListManager manager;

    EventListCallback(ShareEventListManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Object obj) {

        HdEventListResponse response = (HdEventListResponse) obj;

        // The list is stored before the broadcast, so a receiver that reads hdEventItems sees the
        // new list.
        this.manager.hdEventItems = response.hdEventListFirstItemList;
        Intent localIntent = new Intent();
        localIntent.setAction("ACTION_GET_SHAREEVENTLIST_SUCCESS");
        this.manager.context.sendBroadcast(localIntent);
    }

    @Override
    public void onFailure(Object obj) {
    }


}
