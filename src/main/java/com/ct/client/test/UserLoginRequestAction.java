package com.ct.client.test;

class UserLoginRequestAction implements TestActivity.ClickAction {
    final TestActivity activity;

    UserLoginRequestAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // New TestInterface per click from activity.context; only testUserLoginRequest is called.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testUserLoginRequest();
    }
}
