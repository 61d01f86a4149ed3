package com.ct.client.test;

class QuerySalesListByCouponRequestAction implements TestActivity.ClickAction {
    final TestActivity activity;

    QuerySalesListByCouponRequestAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Each click constructs a new TestInterface, then calls testQuerySalesListByCouponRequest exactly once.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testQuerySalesListByCouponRequest();
    }
}
