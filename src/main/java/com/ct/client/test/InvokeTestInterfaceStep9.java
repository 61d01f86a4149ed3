package com.ct.client.test;

class InvokeTestInterfaceStep9 implements TestActivity.ClickAction {
    final TestActivity activity;

    InvokeTestInterfaceStep9(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // One testFhRequest per click, always on a newly built TestInterface instance.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testSignScoreRequest();
    }
}
