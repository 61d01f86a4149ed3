package com.ct.client.test;

class PasswordResetRequestAction implements TestActivity.ClickAction {
    final TestActivity activity;

    PasswordResetRequestAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Built anew each click from the activity context, then testPasswordResetRequest.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testPasswordResetRequest();
    }
}
