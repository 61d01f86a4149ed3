/*
 * Runs TestInterface.testCtRequest with the held activity's context, building a new TestInterface
 * on every perform call.
 */
package com.ct.client.test;

class CallTestInterfaceN implements TestActivity.ClickAction {
    final TestActivity activity;

    CallTestInterfaceN(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        new TestInterface(activity.context).testCtRequest();
    }
}
