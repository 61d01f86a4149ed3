package com.ct.client.test;

class QueryUsedDaysRequestAction implements TestActivity.ClickAction {
    final TestActivity activity;

    QueryUsedDaysRequestAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Fresh instance per click; only testQueryUsedDaysRequest is triggered by this action.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testQueryUsedDaysRequest();
    }
}
