/*
 * When the bound view is clicked, opens the recharge home screen, started from the payment
 * activity's context.
 */
package com.ct.client.selfservice;

import android.view.View;

import com.ct.client.recharge.ReChargeMainActivity;

class PaymentRechargeClickListener implements View.OnClickListener {
    final PaymentInfoQueryActivity activity;

    PaymentRechargeClickListener(PaymentInfoQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ReChargeMainActivity.startHome(this.activity.context);
    }
}
