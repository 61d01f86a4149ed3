/*
 * Runs TestInterface.testBgRequest with the held activity's context, creating a fresh
 * TestInterface each time perform is called.
 */
package com.ct.client.test;

class CallTestInterfaceQ implements TestActivity.ClickAction {
    final TestActivity activity;

    CallTestInterfaceQ(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        new TestInterface(activity.context).testBgRequest();
    }
}
