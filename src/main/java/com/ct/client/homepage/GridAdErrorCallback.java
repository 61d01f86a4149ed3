/*
 * Passes a successful QueryAdListTask result to HomeGoGridPanel.onAdResponse. Failures are
 * dropped, so the grid keeps its current items.
 */
package com.ct.client.homepage;

import com.ct.client.communication.task.ResultCallback;

class GridAdErrorCallback implements ResultCallback {

    final HomeGoGridPanel owner;

    GridAdErrorCallback(HomeGoGridPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object data) {
        owner.onAdResponse(data);
    }

    @Override
    public void onFailure(Object data) {
    }
}
