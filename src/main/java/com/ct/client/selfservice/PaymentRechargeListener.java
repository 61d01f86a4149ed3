/*
 * Opens the recharge home screen from the payment-record screen, using the activity's context as
 * the starting point.
 */
package com.ct.client.selfservice;

import android.view.View;

import com.ct.client.recharge.ReChargeMainActivity;

/**
 * 显示充值监听.
 */
class PaymentRechargeListener implements View.OnClickListener {
    final PaymentInfoQueryActivity activity;
    PaymentRechargeListener(PaymentInfoQueryActivity activity){
        this.activity = activity;
    }
    public void onClick(View v) {
        ReChargeMainActivity.startHome(activity.context);
    }
}
