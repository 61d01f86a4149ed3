/*
 * Opens a page through CtPage.goPage from the activity's context, with arguments "1" and "70002"
 * and a null fourth value.
 */
package com.ct.client.test;

import com.ct.client.kefu.CtPage;

class CtPageLauncher implements TestActivity.ClickAction {
    final TestActivity activity;

    CtPageLauncher(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        CtPage.goPage(activity.context, "1", "70002", null);
    }
}
