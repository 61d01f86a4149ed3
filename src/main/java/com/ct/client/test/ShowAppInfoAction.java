/*
 * Shows one toast with the app's version code and channel, both read through AppInfo2 from the
 * activity context and shown on separate lines.
 */
package com.ct.client.test;

import com.ct.client.common.util.AppInfo2;

class ShowAppInfoAction implements TestActivity.ClickAction {

    final TestActivity activity;

    ShowAppInfoAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        activity.showToast("versionCode:" + AppInfo2.getVersionCode(activity.context)
                + "\nchannel:" + AppInfo2.getChannel(activity.context));
    }
}
