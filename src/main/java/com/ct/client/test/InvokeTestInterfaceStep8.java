package com.ct.client.test;

class InvokeTestInterfaceStep8 implements TestActivity.ClickAction {
    final TestActivity activity;

    InvokeTestInterfaceStep8(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Each click constructs a new TestInterface, then calls testExRequest exactly once.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testQuerySalesListByCouponRequest();
    }
}
