/*
 * Runs FlowNotCleanedActivity's display steps on the handler's thread for the codes the flow
 * listeners post. Code 306 from FlowInfoListener calls showFlowInfo, and code 307 from
 * FlowCardListener calls showFlowCards. Other codes do nothing.
 */
package com.ct.client.selfservice2;

import android.os.Handler;
import android.os.Message;

import java.text.ParseException;

class FlowNotCleanedHandler extends Handler {
    
    FlowNotCleanedHandler(FlowNotCleanedActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 306:
            activity.showFlowInfo();
            break;
        case 307:
            // showFlowCards declares ParseException; here it is caught and its stack trace printed
            // rather than thrown out of handleMessage.
            try {
                activity.showFlowCards();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            break;
        }
    }
    final FlowNotCleanedActivity activity;
}
