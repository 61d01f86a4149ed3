package com.ct.client.test;

class InvokeTestInterfaceStep22 implements TestActivity.ClickAction {
    final TestActivity activity;

    InvokeTestInterfaceStep22(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // New TestInterface per click from activity.context, used for testGjRequest alone.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testSelectionListRequest();
    }
}
