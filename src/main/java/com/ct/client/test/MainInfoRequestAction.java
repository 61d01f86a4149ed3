package com.ct.client.test;

class MainInfoRequestAction implements TestActivity.ClickAction {
    final TestActivity activity;

    MainInfoRequestAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Fresh instance from activity.context on every click, then a single testMainInfoRequest.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testMainInfoRequest();
    }
}
