package com.ct.client.test;

import com.ct.client.push.UploadManager;

class PushStartAction implements TestActivity.ClickAction {
    final TestActivity activity;

    PushStartAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Pairs with PushStopAction, which calls getUploadArray() through the same getInstance lookup.
        UploadManager.getInstance(activity.context).startUpload();
    }
}
