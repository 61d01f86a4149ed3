/*
 * Starts EditUIMTypeActivity for a result from the test activity, passing 6, four empty strings
 * and 1.
 */
package com.ct.client.test;

import com.ct.client.promotion.comm.EditUIMTypeActivity;

class OpenEditUimTypeAction implements TestActivity.ClickAction {

    final TestActivity activity;

    OpenEditUimTypeAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        EditUIMTypeActivity.startForResult(activity, 6, "", "", "", "", 1);
    }
}
