/*
 * Opens ShareMapActivity through its static start method, passing the TestActivity itself rather
 * than activity.context.
 */
package com.ct.client.test;

import com.ct.client.myinfo.points.happybeans.activity.ShareMapActivity;

class ShareMapLauncher implements TestActivity.ClickAction {
    final TestActivity activity;

    ShareMapLauncher(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        ShareMapActivity.start(activity);
    }
}
