package com.ct.client.test;

class HdEventSmsRequestAction implements TestActivity.ClickAction {
    final TestActivity activity;

    HdEventSmsRequestAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // New instance per click; only testHdEventSmsRequest is issued and nothing is returned here.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testHdEventSmsRequest();
    }
}
