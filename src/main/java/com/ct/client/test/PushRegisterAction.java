package com.ct.client.test;

import com.ct.client.push.BigDataUploader;

class PushRegisterAction implements TestActivity.ClickAction {
    final TestActivity activity;

    PushRegisterAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Calls register() on BigDataUploader. LogBigDataStatusAction logs its status afterwards.
        BigDataUploader.getInstance(activity.context).register();
    }
}
