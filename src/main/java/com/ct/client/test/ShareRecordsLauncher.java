/*
 * ClickAction that starts ShareRecordsActivity with a plain Intent on the activity's context. It
 * carries no extras and awaits no result.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.myinfo.points.happybeans.ShareRecordsActivity;

class ShareRecordsLauncher implements TestActivity.ClickAction {
    final TestActivity activity;

    ShareRecordsLauncher(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        Intent intent = new Intent(activity.context, ShareRecordsActivity.class);
        activity.startActivity(intent);
    }
}
