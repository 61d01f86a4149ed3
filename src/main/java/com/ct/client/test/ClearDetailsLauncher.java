/*
 * ClickAction that opens ClearPersonalDetailsActivity with a plain Intent on the activity's
 * context, adding no extras and awaiting no result.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.myinfo.ClearPersonalDetailsActivity;

class ClearDetailsLauncher implements TestActivity.ClickAction {
    final TestActivity activity;

    ClearDetailsLauncher(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        Intent intent = new Intent(activity.context, ClearPersonalDetailsActivity.class);
        activity.startActivity(intent);
    }
}
