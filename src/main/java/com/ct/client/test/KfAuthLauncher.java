/*
 * Starts KFAuthActivity with IS_FROM_KEFU set to true and waits for its result under request code
 * 4.
 */
package com.ct.client.test;

import android.content.Intent;

import com.zentarel.client.KFAuthActivity;

class KfAuthLauncher implements TestActivity.ClickAction {
    final TestActivity activity;

    KfAuthLauncher(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        Intent intent = new Intent(activity.context, KFAuthActivity.class);
        intent.putExtra("IS_FROM_KEFU", true);
        // Request code 4 separates this result from the codes 3 and 5 that the switch-user and
        // recharge launchers use.
        activity.startActivityForResult(intent, 4);
    }
}
