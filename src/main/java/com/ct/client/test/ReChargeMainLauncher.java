/*
 * Opens ReChargeMainActivity with IS_FROM_KEFU set to true and waits for its result under request
 * code 5. This code is distinct from the 3 and 4 that the switch-user and auth launchers use.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.recharge.ReChargeMainActivity;

class ReChargeMainLauncher implements TestActivity.ClickAction {
    final TestActivity activity;

    ReChargeMainLauncher(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        Intent intent = new Intent(activity.context, ReChargeMainActivity.class);
        intent.putExtra("IS_FROM_KEFU", true);
        activity.startActivityForResult(intent, 5);
    }
}
