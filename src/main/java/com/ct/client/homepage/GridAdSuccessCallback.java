package com.ct.client.homepage;

import com.ct.client.communication.task.ResultListener;

class GridAdSuccessCallback implements ResultListener {

    final HomeGoGridPanel owner;

    GridAdSuccessCallback(HomeGoGridPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object data) {
        // Null results are ignored and the panel keeps its items.
        if (data != null) {
            owner.onAdResponse(data);
        }
    }
}
