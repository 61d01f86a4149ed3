package com.ct.client.test;

class InvokeTestInterfaceStep13 implements TestActivity.ClickAction {
    final TestActivity activity;

    InvokeTestInterfaceStep13(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Each click builds its own TestInterface and fires testGvRequest once.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testUserRegisterRequest();
    }
}
