package com.ct.client.test;

class InvokeTestInterfaceStep31 implements TestActivity.ClickAction {
    final TestActivity activity;

    InvokeTestInterfaceStep31(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Each click gets a separate TestInterface used for one testGkRequest.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testMonthUsedInfoRequest();
    }
}
