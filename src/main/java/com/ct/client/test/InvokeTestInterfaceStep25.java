package com.ct.client.test;

class InvokeTestInterfaceStep25 implements TestActivity.ClickAction {
    final TestActivity activity;

    InvokeTestInterfaceStep25(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // New instance per click from the activity context; only testGmRequest runs.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testSetOpenRequest();
    }
}
