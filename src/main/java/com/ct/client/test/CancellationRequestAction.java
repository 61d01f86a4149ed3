package com.ct.client.test;

class CancellationRequestAction implements TestActivity.ClickAction {
    final TestActivity activity;

    CancellationRequestAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Each click builds a fresh TestInterface and issues testCancellationRequest once.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testCancellationRequest();
    }
}
