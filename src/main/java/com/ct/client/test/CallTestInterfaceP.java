/*
 * Runs TestInterface.testCuRequest with the held activity's context, building a new TestInterface
 * on every perform call.
 */
package com.ct.client.test;

class CallTestInterfaceP implements TestActivity.ClickAction {
    final TestActivity activity;

    CallTestInterfaceP(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        new TestInterface(activity.context).testCuRequest();
    }
}
