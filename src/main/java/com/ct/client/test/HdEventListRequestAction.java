package com.ct.client.test;

class HdEventListRequestAction implements TestActivity.ClickAction {
    final TestActivity activity;

    HdEventListRequestAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Built fresh on every click; this action issues testHdEventListRequest and nothing else.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testHdEventListRequest();
    }
}
