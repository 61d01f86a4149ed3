package com.ct.client.test;

class InvokeTestInterfaceStep19 implements TestActivity.ClickAction {
    final TestActivity activity;

    InvokeTestInterfaceStep19(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Fresh TestInterface per click; nothing but testGwRequest runs here.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testUserRemoveRequest();
    }
}
