package com.ct.client.test;

class InvokeTestInterfaceStep10 implements TestActivity.ClickAction {
    final TestActivity activity;

    InvokeTestInterfaceStep10(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // New instance built from activity.context each time, right before testEuRequest.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testQueryPhoneSectionsRequest();
    }
}
