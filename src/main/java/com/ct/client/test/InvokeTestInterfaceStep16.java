package com.ct.client.test;

class InvokeTestInterfaceStep16 implements TestActivity.ClickAction {
    final TestActivity activity;

    InvokeTestInterfaceStep16(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // One new TestInterface per click, used only for a single testGqRequest.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testSmsLoginRequest();
    }
}
