/*
 * Opens ClearPersonalDetailsSucceedActivity with an explicit intent that carries no extras. The
 * intent is built on activity.context but started through the test activity.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.myinfo.ClearPersonalDetailsSucceedActivity;

class OpenClearDetailsSucceedPage implements TestActivity.ClickAction {
    final TestActivity activity;

    OpenClearDetailsSucceedPage(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        Intent intent = new Intent(activity.context, ClearPersonalDetailsSucceedActivity.class);
        activity.startActivity(intent);
    }
}
