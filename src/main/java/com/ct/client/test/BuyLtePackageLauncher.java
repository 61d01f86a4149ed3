/*
 * ClickAction for TestActivity that opens BuyLtePackageActivity with a plain Intent built on the
 * activity's context, passing no extras.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.recharge.ltepackage.BuyLtePackageActivity;

class BuyLtePackageLauncher implements TestActivity.ClickAction {
    final TestActivity activity;

    BuyLtePackageLauncher(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        Intent intent = new Intent(activity.context, BuyLtePackageActivity.class);
        activity.startActivity(intent);
    }
}
