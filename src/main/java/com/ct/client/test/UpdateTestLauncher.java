/*
 * ClickAction that starts UpdateTestActivity from the activity's context with no extras and
 * without waiting for a result.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.more.UpdateTestActivity;

class UpdateTestLauncher implements TestActivity.ClickAction {
    final TestActivity activity;

    UpdateTestLauncher(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        Intent intent = new Intent(activity.context, UpdateTestActivity.class);
        activity.startActivity(intent);
    }
}
