package com.ct.client.test;

class InvokeTestInterfaceStep17 implements TestActivity.ClickAction {
    final TestActivity activity;

    InvokeTestInterfaceStep17(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Built anew each click from the activity context, then testGoRequest.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testPasswordResetRequest();
    }
}
