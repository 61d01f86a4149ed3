/*
 * Opens LtePackageResultActivity with IS_SUCC set to false. LtePackageSuccessLauncher opens the
 * same screen and differs only by passing true.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.recharge.ltepackage.LtePackageResultActivity;

class LtePackageFailLauncher implements TestActivity.ClickAction {
    final TestActivity activity;

    LtePackageFailLauncher(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        Intent intent = new Intent(activity.context, LtePackageResultActivity.class);
        intent.putExtra("IS_SUCC", false);
        activity.startActivity(intent);
    }
}
