package com.ct.client.test;

class InvokeTestInterfaceStep4 implements TestActivity.ClickAction {
    final TestActivity activity;

    InvokeTestInterfaceStep4(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // New instance per click; only testBfRequest is issued and nothing is returned here.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testHdEventSmsRequest();
    }
}
