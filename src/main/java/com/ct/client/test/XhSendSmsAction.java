/*
 * On each tap, builds a new TestInterface on the activity context and calls its testSendSmsRequest
 * method.
 */
package com.ct.client.test;

class XhSendSmsAction implements TestActivity.ClickAction {

    final TestActivity activity;

    XhSendSmsAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        new TestInterface(activity.context).testSendSmsRequest();
    }
}
