/*
 * Starts SwitchUserActivity with IS_FROM_KEFU set to true. Its result comes back to the activity's
 * onActivityResult tagged with request code 3.
 */
package com.ct.client.test;

import android.content.Intent;

import com.zentarel.client.SwitchUserActivity;

class SwitchUserLauncher implements TestActivity.ClickAction {
    final TestActivity activity;

    SwitchUserLauncher(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        Intent intent = new Intent(activity.context, SwitchUserActivity.class);
        intent.putExtra("IS_FROM_KEFU", true);
        activity.startActivityForResult(intent, 3);
    }
}
