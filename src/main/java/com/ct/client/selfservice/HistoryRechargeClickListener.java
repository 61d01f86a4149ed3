/*
 * When the bound view is clicked, opens the recharge home screen, started from the history
 * activity's context.
 */
package com.ct.client.selfservice;

import android.view.View;

import com.ct.client.recharge.ReChargeMainActivity;

class HistoryRechargeClickListener implements View.OnClickListener {
    final HistoryBillQueryActivity activity;

    HistoryRechargeClickListener(HistoryBillQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ReChargeMainActivity.startHome(this.activity.context);
    }
}
