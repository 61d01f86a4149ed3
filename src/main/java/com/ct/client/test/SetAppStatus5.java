/*
 * Calls MyApplication.openMainTab with 5 and null, matching SetAppStatus4 except for the number.
 */
package com.ct.client.test;

import com.ct.client.common.MyApplication;

class SetAppStatus5 implements TestActivity.ClickAction {
    final TestActivity activity;

    SetAppStatus5(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        MyApplication.openMainTab(5, null);
    }
}
