package com.ct.client.test;

class IsOpenRequestAction implements TestActivity.ClickAction {
    final TestActivity activity;

    IsOpenRequestAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // A fresh TestInterface every click, used solely for testIsOpenRequest.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testIsOpenRequest();
    }
}
