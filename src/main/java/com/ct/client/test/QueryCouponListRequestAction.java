package com.ct.client.test;

class QueryCouponListRequestAction implements TestActivity.ClickAction {
    final TestActivity activity;

    QueryCouponListRequestAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Fresh TestInterface per click; this action only triggers testQueryCouponListRequest, nothing else.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testQueryCouponListRequest();
    }
}
