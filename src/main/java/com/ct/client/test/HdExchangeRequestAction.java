package com.ct.client.test;

class HdExchangeRequestAction implements TestActivity.ClickAction {
    final TestActivity activity;

    HdExchangeRequestAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Each click builds its own TestInterface from the activity context before testHdExchangeRequest.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testHdExchangeRequest();
    }
}
