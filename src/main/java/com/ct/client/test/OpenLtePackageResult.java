/*
 * Opens LtePackageResultActivity in its success state. The intent carries the boolean extra
 * IS_SUCC set to true and is started through the test activity.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.recharge.ltepackage.LtePackageResultActivity;

class OpenLtePackageResult implements TestActivity.ClickAction {
    final TestActivity activity;

    OpenLtePackageResult(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        Intent intent = new Intent(activity.context, LtePackageResultActivity.class);
        intent.putExtra("IS_SUCC", true);
        activity.startActivity(intent);
    }
}
