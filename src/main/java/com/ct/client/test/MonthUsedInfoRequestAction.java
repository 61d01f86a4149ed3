package com.ct.client.test;

class MonthUsedInfoRequestAction implements TestActivity.ClickAction {
    final TestActivity activity;

    MonthUsedInfoRequestAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Each click gets a separate TestInterface used for one testMonthUsedInfoRequest.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testMonthUsedInfoRequest();
    }
}
