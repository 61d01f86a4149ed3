/*
 * Calls MyApplication.openMainTab with 4 and null. SetAppStatus5 is identical except that it
 * passes 5.
 */
package com.ct.client.test;

import com.ct.client.common.MyApplication;

class SetAppStatus4 implements TestActivity.ClickAction {
    final TestActivity activity;

    SetAppStatus4(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        MyApplication.openMainTab(4, null);
    }
}
