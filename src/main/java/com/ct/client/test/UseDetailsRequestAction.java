package com.ct.client.test;

class UseDetailsRequestAction implements TestActivity.ClickAction {
    final TestActivity activity;

    UseDetailsRequestAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // A new TestInterface per click; this action fires testUseDetailsRequest alone.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testUseDetailsRequest();
    }
}
