/*
 * ClickAction that starts CallSetupActivity from the activity's context with no extras and without
 * waiting for a result.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.more.call.CallSetupActivity;

class CallSetupLauncher implements TestActivity.ClickAction {
    final TestActivity activity;

    CallSetupLauncher(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        Intent intent = new Intent(activity.context, CallSetupActivity.class);
        activity.startActivity(intent);
    }
}
