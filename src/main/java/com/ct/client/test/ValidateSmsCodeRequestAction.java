package com.ct.client.test;

class ValidateSmsCodeRequestAction implements TestActivity.ClickAction {
    final TestActivity activity;

    ValidateSmsCodeRequestAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Each click constructs a separate TestInterface and calls testValidateSmsCodeRequest once.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testValidateSmsCodeRequest();
    }
}
