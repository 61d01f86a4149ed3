package com.ct.client.test;

class InvokeTestInterfaceStep20 implements TestActivity.ClickAction {
    final TestActivity activity;

    InvokeTestInterfaceStep20(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // A new instance is created every click before testGsRequest is issued.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testUserAuthenticateRequest();
    }
}
