package com.ct.client.test;

class InvokeTestInterfaceStep14 implements TestActivity.ClickAction {
    final TestActivity activity;

    InvokeTestInterfaceStep14(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // New TestInterface per click from activity.context; only testGtRequest is called.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testUserLoginRequest();
    }
}
