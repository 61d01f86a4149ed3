/*
 * Starts a service named by an explicit package and class through the activity's startService,
 * with a start action string set on the intent.
 */
package com.ct.client.test;

import android.content.ComponentName;
import android.content.Intent;

class StartPushServiceAction implements TestActivity.ClickAction {

    final TestActivity activity;

    StartPushServiceAction(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void perform() {
        // Because the component is named explicitly, the action string does not select the service
        // and only travels with the intent for the service to read.
        ComponentName cn = new ComponentName("com.ct.client",
                "com.ct.client.push.MsgService");
        Intent i = new Intent();
        i.setComponent(cn);
        i.setAction("com.ct.client.push.start");
        activity.startService(i);
    }
}
