package com.ct.client.test;

class UserRegisterRequestAction implements TestActivity.ClickAction {
    final TestActivity activity;

    UserRegisterRequestAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Each click builds its own TestInterface and fires testUserRegisterRequest once.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testUserRegisterRequest();
    }
}
