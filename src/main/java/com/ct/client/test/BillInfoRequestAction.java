package com.ct.client.test;

class BillInfoRequestAction implements TestActivity.ClickAction {

    final TestActivity activity;

    BillInfoRequestAction(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void perform() {
        // Each click creates a separate TestInterface on context.
        new TestInterface(activity.context).testBillInfoRequest();
    }

}
