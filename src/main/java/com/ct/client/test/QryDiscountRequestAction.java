package com.ct.client.test;

class QryDiscountRequestAction implements TestActivity.ClickAction {
    final TestActivity activity;

    QryDiscountRequestAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Fresh instance on every click; this action triggers only testQryDiscountRequest.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testQryDiscountRequest();
    }
}
