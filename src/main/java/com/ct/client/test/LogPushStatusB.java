package com.ct.client.test;

import com.ct.client.common.Logger;
import com.ct.client.push.BigDataUploader;

class LogPushStatusB implements TestActivity.ClickAction {
    final TestActivity activity;

    LogPushStatusB(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Same as LogPushStatusA. A null status from getStatus() would throw NullPointerException
        // at toString.
        Logger.d("devtester", BigDataUploader.getInstance(activity.context).getStatus().toString());
    }
}
