/*
 * Handler attached to a FlowCircleSlipButton that does no work of its own: every message, whatever
 * its what code, goes straight to the base Handler.
 */
package com.ct.client.widget;

import android.os.Handler;
import android.os.Message;

class FlowCircleSlipButtonHandler extends Handler {
    final FlowCircleSlipButton button;

    FlowCircleSlipButtonHandler(FlowCircleSlipButton button) {
        this.button = button;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
