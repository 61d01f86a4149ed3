package com.ct.client.test;

class InvokeTestInterfaceStep15 implements TestActivity.ClickAction {
    final TestActivity activity;

    InvokeTestInterfaceStep15(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Fresh instance on every click; this action triggers testGpRequest alone.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testSmsSendRequest();
    }
}
