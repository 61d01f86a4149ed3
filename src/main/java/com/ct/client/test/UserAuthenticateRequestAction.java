package com.ct.client.test;

class UserAuthenticateRequestAction implements TestActivity.ClickAction {
    final TestActivity activity;

    UserAuthenticateRequestAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // A new instance is created every click before testUserAuthenticateRequest is issued.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testUserAuthenticateRequest();
    }
}
