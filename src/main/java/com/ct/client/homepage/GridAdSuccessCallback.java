/*
 * Forwards each non-null DataCallback payload from QueryAdListTask to
 * HomeGoGridPanel.onAdResponse, which casts it to QueryAdListResponse.
 */
package com.ct.client.homepage;

import com.ct.client.communication.task.DataCallback;

class GridAdSuccessCallback implements DataCallback {

    final HomeGoGridPanel owner;

    GridAdSuccessCallback(HomeGoGridPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Object data) {
        if (data != null) {
            owner.onAdResponse(data);
        }
    }
}
