package com.ct.client.test;

class InvokeTestInterfaceStep26 implements TestActivity.ClickAction {
    final TestActivity activity;

    InvokeTestInterfaceStep26(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // A fresh TestInterface every click, used solely for testGeRequest.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testIsOpenRequest();
    }
}
