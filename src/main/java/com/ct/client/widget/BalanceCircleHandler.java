/*
 * Handler that redraws a BalanceCircle's sectors from a balance value posted on its queue, reusing
 * the circle's current flowRatio.
 */
package com.ct.client.widget;

import android.os.Handler;
import android.os.Message;

class BalanceCircleHandler extends Handler {
    final BalanceCircle circle;

    BalanceCircleHandler(BalanceCircle circle) {
        this.circle = circle;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;
        }

        // Update balance
        circle.sectorLayout.removeAllViews();
        // msg.obj must be a non-null Float, or the cast or unboxing throws.
        circle.updateBalance(((Float) msg.obj)
                .floatValue(), circle.flowRatio);
        super.handleMessage(msg);
    }
}
