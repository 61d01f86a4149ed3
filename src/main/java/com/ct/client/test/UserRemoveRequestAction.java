package com.ct.client.test;

class UserRemoveRequestAction implements TestActivity.ClickAction {
    final TestActivity activity;

    UserRemoveRequestAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Fresh TestInterface per click; nothing but testUserRemoveRequest runs here.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testUserRemoveRequest();
    }
}
