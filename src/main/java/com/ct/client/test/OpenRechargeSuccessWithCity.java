/*
 * Opens ReChargeSuccessActivity with the same extras as OpenRechargeSuccessCharge1, that is
 * chargeType "1" and a fixed number in calls and phoneNumber, plus a cityCode extra.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.recharge.ReChargeSuccessActivity;

class OpenRechargeSuccessWithCity implements TestActivity.ClickAction {
    final TestActivity activity;

    OpenRechargeSuccessWithCity(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        Intent intent = new Intent(activity.context, ReChargeSuccessActivity.class);
        intent.putExtra("chargeType", "1");

        intent.putExtra("calls", "13000000000");
        intent.putExtra("phoneNumber", "13000000000");
        // cityCode is the one extra that neither Charge action sets.
        intent.putExtra("cityCode", "0591");
        activity.startActivity(intent);
    }
}
