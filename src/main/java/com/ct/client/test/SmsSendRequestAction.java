package com.ct.client.test;

class SmsSendRequestAction implements TestActivity.ClickAction {
    final TestActivity activity;

    SmsSendRequestAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Fresh instance on every click; this action triggers testSmsSendRequest alone.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testSmsSendRequest();
    }
}
