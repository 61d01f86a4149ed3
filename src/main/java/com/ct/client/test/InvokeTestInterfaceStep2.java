package com.ct.client.test;

class InvokeTestInterfaceStep2 implements TestActivity.ClickAction {
    final TestActivity activity;

    InvokeTestInterfaceStep2(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Built fresh on every click; this action issues testBeRequest and nothing else.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testHdEventListRequest();
    }
}
