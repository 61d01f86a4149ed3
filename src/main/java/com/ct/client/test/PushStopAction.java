/*
 * Calls getUploadArray on the UploadManager singleton for the activity's context and discards the
 * value it returns.
 */
package com.ct.client.test;

import com.ct.client.push.UploadManager;

class PushStopAction implements TestActivity.ClickAction {
    final TestActivity activity;

    PushStopAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        UploadManager.getInstance(activity.context).getUploadArray();
    }
}
