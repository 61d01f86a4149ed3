package com.ct.client.test;

class TestInterfaceGAction implements TestActivity.ClickAction {

    final TestActivity activity;

    TestInterfaceGAction(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void perform() {
        // Builds a new TestInterface on context for each click.
        new TestInterface(activity.context).testPtInfoRequest();
    }

}
