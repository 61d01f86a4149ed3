package com.ct.client.test;

class TestInterfaceGAction implements TestActivity.ClickAction {

    final TestActivity activity;

    TestInterfaceGAction(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void perform() {
        // Builds a new TestInterface on activity4 for each click.
        new TestInterface(activity.activity4).testBlRequest();
    }

}
