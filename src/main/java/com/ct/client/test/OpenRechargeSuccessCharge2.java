/*
 * Opens ReChargeSuccessActivity with chargeType "2". The calls and phoneNumber extras hold the
 * same fixed number, so it matches OpenRechargeSuccessCharge1 except for the charge type.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.recharge.ReChargeSuccessActivity;

class OpenRechargeSuccessCharge2 implements TestActivity.ClickAction {
    final TestActivity activity;

    OpenRechargeSuccessCharge2(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        Intent intent = new Intent(activity.context, ReChargeSuccessActivity.class);
        // This is passed as a String extra, as are all the extras in this intent.
        intent.putExtra("chargeType", "2");

        intent.putExtra("calls", "13000000000");
        intent.putExtra("phoneNumber", "13000000000");
        activity.startActivity(intent);
    }
}
