/*
 * Shows RegisteredSuccessActivity through its static start helper, passing the activity's context
 * and the fixed strings "13900000000" and "667788".
 */
package com.ct.client.test;

import com.ct.client.registered.RegisteredSuccessActivity;

class RegisteredSuccessLauncher implements TestActivity.ClickAction {
    final TestActivity activity;

    RegisteredSuccessLauncher(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        RegisteredSuccessActivity.start(activity.context, "13900000000", "667788");
    }
}
