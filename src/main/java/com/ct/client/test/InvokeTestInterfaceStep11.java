package com.ct.client.test;

class InvokeTestInterfaceStep11 implements TestActivity.ClickAction {
    final TestActivity activity;

    InvokeTestInterfaceStep11(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // A fresh TestInterface per click; this action issues only testFyRequest.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testWxPayRequest();
    }
}
