/*
 * Runs TestInterface.testCwRecordQuery with the held activity's context, creating a fresh
 * TestInterface each time perform is called.
 */
package com.ct.client.test;

class CallTestInterfaceO implements TestActivity.ClickAction {
    final TestActivity activity;

    CallTestInterfaceO(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        new TestInterface(activity.context).testCwRecordQuery();
    }
}
