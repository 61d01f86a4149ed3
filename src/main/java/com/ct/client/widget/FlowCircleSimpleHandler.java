/*
 * Handler that redraws a FlowCircleSimple's sectors from a flow value posted on its queue, keeping
 * its current totalFlow.
 */
package com.ct.client.widget;

import android.os.Handler;
import android.os.Message;

class FlowCircleSimpleHandler extends Handler {
    final FlowCircleSimple simple;

    FlowCircleSimpleHandler(FlowCircleSimple simple) {
        this.simple = simple;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;
        }

        // Update flow
        simple.sectorLayout.removeAllViews();
        // msg.obj must be a non-null Float; sectorLayout is emptied first so updateSector starts
        // from a clean layout.
        simple.updateSector((Float) msg.obj, simple.totalFlow);
        super.handleMessage(msg);
    }
}
