package com.ct.client.test;

class InvokeTestInterfaceStep7 implements TestActivity.ClickAction {
    final TestActivity activity;

    InvokeTestInterfaceStep7(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Fresh TestInterface per click; this action only triggers testEsRequest, nothing else.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testQueryCouponListRequest();
    }
}
