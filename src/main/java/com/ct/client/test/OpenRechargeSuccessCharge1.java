/*
 * Opens ReChargeSuccessActivity with chargeType "1" and the same fixed number in both the calls
 * and phoneNumber extras. OpenRechargeSuccessCharge2 differs only in chargeType.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.recharge.ReChargeSuccessActivity;

class OpenRechargeSuccessCharge1 implements TestActivity.ClickAction {
    final TestActivity activity;

    OpenRechargeSuccessCharge1(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        Intent intent = new Intent(activity.context, ReChargeSuccessActivity.class);
        // Every extra here is a String, so chargeType is the text "1", not an int.
        intent.putExtra("chargeType", "1");

        intent.putExtra("calls", "13000000000");
        intent.putExtra("phoneNumber", "13000000000");
        activity.startActivity(intent);
    }
}
