/*
 * Handler that redraws a FlowCircle's sectors from a flow value posted on its queue, keeping the
 * circle's current totalFlow.
 */
package com.ct.client.widget;

import android.os.Handler;
import android.os.Message;

class FlowCircleHandler extends Handler {
    final FlowCircle circle;

    FlowCircleHandler(FlowCircle circle) {
        this.circle = circle;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;
        }

        // Update flow
        circle.sectorLayout.removeAllViews();
        // msg.obj must be a non-null Float; sectorLayout is cleared first so updateSector starts
        // from an empty layout.
        circle.updateSector((Float) msg.obj, circle.totalFlow);
        super.handleMessage(msg);
    }
}
