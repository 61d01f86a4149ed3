package com.ct.client.test;

class InvokeTestInterfaceStep3 implements TestActivity.ClickAction {
    final TestActivity activity;

    InvokeTestInterfaceStep3(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Each click builds its own TestInterface from the activity context before testBhRequest.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testHdExchangeRequest();
    }
}
