package com.ct.client.test;

class InvokeTestInterfaceStep12 implements TestActivity.ClickAction {
    final TestActivity activity;

    InvokeTestInterfaceStep12(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Same call as InvokeTestInterfaceStep6; both click actions trigger testAcRequest.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testCustIdInfoRequest();
    }
}
