/*
 * Logs the BigDataUploader status at debug level under the tag "devtester", using the singleton
 * looked up from the held activity's context.
 */
package com.ct.client.test;

import com.ct.client.common.Logger;
import com.ct.client.push.BigDataUploader;

class LogBigDataStatusAction implements TestActivity.ClickAction {
    final TestActivity activity;

    LogBigDataStatusAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        Logger.d("devtester", BigDataUploader.getInstance(activity.context).getStatus().toString());
    }
}
