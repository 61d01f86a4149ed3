/*
 * Counts finished balance queries for TelFareQuaryActivity from the messages the callbacks post:
 * what 0 adds to requestCount and what -1 adds to responseCount.
 */
package com.ct.client.selfservice;

import android.os.Handler;
import android.os.Message;

import com.ct.client.selfservice2.JfyBillInfoActivity;

class TelFareHandler extends Handler {
    final TelFareQuaryActivity activity;
    TelFareHandler(TelFareQuaryActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 0) {
            activity.requestCount += 1;

            // Once both balanceLoaded and feeLoaded are set, the three fees go to
            // showBalanceStatus. The flags and requestCount are then cleared so the next round
            // starts from zero; responseCount is not reset here.
            if (activity.balanceLoaded && activity.feeLoaded) {
                JfyBillInfoActivity.showBalanceStatus(

                        activity.usedFee,

                        activity.balanceFee,

                        activity.arrearsFee, activity.context, activity.warningView);

                activity.balanceLoaded = false;

                activity.feeLoaded = false;

                activity.requestCount = 0;

            }

        } else if (msg.what == -1) {

            activity.responseCount += 1;

        }

        // 三个协议全部成功
        if (activity.requestCount + activity.responseCount == 3 && activity.requestCount == 3) {

        }

    }

}
