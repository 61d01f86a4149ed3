package com.ct.client.test;

class SmsLoginRequestAction implements TestActivity.ClickAction {
    final TestActivity activity;

    SmsLoginRequestAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // One new TestInterface per click, used only for a single testSmsLoginRequest.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testSmsLoginRequest();
    }
}
