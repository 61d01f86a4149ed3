package com.ct.client.test;

class InvokeTestInterfaceStep21 implements TestActivity.ClickAction {
    final TestActivity activity;

    InvokeTestInterfaceStep21(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Each click gets its own TestInterface; this action fires only testCfRequest.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testFlowInfoRequest();
    }
}
