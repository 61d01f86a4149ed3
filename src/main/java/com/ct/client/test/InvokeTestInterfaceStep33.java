package com.ct.client.test;

class InvokeTestInterfaceStep33 implements TestActivity.ClickAction {
    final TestActivity activity;

    InvokeTestInterfaceStep33(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Fresh instance from activity.context on every click, then a single testGfRequest.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testMainInfoRequest();
    }
}
