package com.ct.client.test;

class DialRequestAction implements TestActivity.ClickAction {
    final TestActivity activity;

    DialRequestAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Each click constructs its own TestInterface before calling testDialRequest once.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testDialRequest();
    }
}
