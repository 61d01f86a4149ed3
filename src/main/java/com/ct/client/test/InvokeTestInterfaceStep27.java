package com.ct.client.test;

class InvokeTestInterfaceStep27 implements TestActivity.ClickAction {
    final TestActivity activity;

    InvokeTestInterfaceStep27(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Each click constructs its own TestInterface before calling testGdRequest once.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testDialRequest();
    }
}
