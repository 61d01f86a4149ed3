/*
 * Each click builds a fresh TestInterface on the activity's context and runs testInitRequest once,
 * keeping no reference to it.
 */
package com.ct.client.test;

class InitRequestAction implements TestActivity.ClickAction {
    final TestActivity activity;

    InitRequestAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testInitRequest();
    }
}
