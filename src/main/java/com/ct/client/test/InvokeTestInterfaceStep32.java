package com.ct.client.test;

class InvokeTestInterfaceStep32 implements TestActivity.ClickAction {
    final TestActivity activity;

    InvokeTestInterfaceStep32(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // A new TestInterface per click; this action fires testGnRequest alone.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testUseDetailsRequest();
    }
}
