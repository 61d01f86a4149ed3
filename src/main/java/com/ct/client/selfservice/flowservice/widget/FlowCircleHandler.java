/*
 * Receives animation frames for FlowCircleSimple on the thread that constructed the view and
 * redraws the usage arc from the Float in obj against the target value.
 */
package com.ct.client.selfservice.flowservice.widget;

import android.os.Handler;
import android.os.Message;

class FlowCircleHandler extends Handler {

    final FlowCircleSimple owner;

    FlowCircleHandler(FlowCircleSimple owner){
        super();
        this.owner=owner;
    }

    @Override
    public void handleMessage(Message msg) {

        int index = msg.what;

        // Clearing first keeps one arc in the layout, since updateFlowView adds a new one on every
        // message.
        owner.sectorLayout.removeAllViews();

        owner.updateFlowView((Float) msg.obj, owner.targetValue);

        super.handleMessage(msg);
    }
}
