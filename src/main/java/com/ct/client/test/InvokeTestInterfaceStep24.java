package com.ct.client.test;

class InvokeTestInterfaceStep24 implements TestActivity.ClickAction {
    final TestActivity activity;

    InvokeTestInterfaceStep24(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Each click builds a fresh TestInterface and issues testGaRequest once.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testCancellationRequest();
    }
}
