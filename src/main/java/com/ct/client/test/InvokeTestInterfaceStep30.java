package com.ct.client.test;

class InvokeTestInterfaceStep30 implements TestActivity.ClickAction {
    final TestActivity activity;

    InvokeTestInterfaceStep30(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Fresh instance per click; only testGiRequest is triggered by this action.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testQueryUsedDaysRequest();
    }
}
