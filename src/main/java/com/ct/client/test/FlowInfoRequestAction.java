package com.ct.client.test;

class FlowInfoRequestAction implements TestActivity.ClickAction {
    final TestActivity activity;

    FlowInfoRequestAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Each click gets its own TestInterface; this action fires only testFlowInfoRequest.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testFlowInfoRequest();
    }
}
