/*
 * Opens LtePackageResultActivity with IS_SUCC set to true. LtePackageFailLauncher opens the same
 * screen with false, so the two launchers exercise both values of that one extra.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.recharge.ltepackage.LtePackageResultActivity;

class LtePackageSuccessLauncher implements TestActivity.ClickAction {
    final TestActivity activity;

    LtePackageSuccessLauncher(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        Intent intent = new Intent(activity.context, LtePackageResultActivity.class);
        intent.putExtra("IS_SUCC", true);
        activity.startActivity(intent);
    }
}
