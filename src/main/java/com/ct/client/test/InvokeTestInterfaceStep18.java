package com.ct.client.test;

class InvokeTestInterfaceStep18 implements TestActivity.ClickAction {
    final TestActivity activity;

    InvokeTestInterfaceStep18(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Each click constructs a separate TestInterface and calls testGxRequest once.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testValidateSmsCodeRequest();
    }
}
