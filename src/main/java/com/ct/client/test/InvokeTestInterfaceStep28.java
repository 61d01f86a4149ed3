package com.ct.client.test;

class InvokeTestInterfaceStep28 implements TestActivity.ClickAction {
    final TestActivity activity;

    InvokeTestInterfaceStep28(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // New TestInterface per click; this action issues testGlRequest and nothing else.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testSetOffAndOnSectionsRequest();
    }
}
