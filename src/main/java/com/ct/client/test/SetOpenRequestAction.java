package com.ct.client.test;

class SetOpenRequestAction implements TestActivity.ClickAction {
    final TestActivity activity;

    SetOpenRequestAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // New instance per click from the activity context; only testSetOpenRequest runs.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testSetOpenRequest();
    }
}
