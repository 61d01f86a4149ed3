package com.ct.client.test;

class InvokeTestInterfaceStep6 implements TestActivity.ClickAction {
    final TestActivity activity;

    InvokeTestInterfaceStep6(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // testAcRequest is also fired by InvokeTestInterfaceStep12, so both clicks do the same
        // thing.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testCustIdInfoRequest();
    }
}
