package com.ct.client.test;

class TestInterfaceIAction implements TestActivity.ClickAction {

    final TestActivity activity;

    TestInterfaceIAction(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void perform() {
        // A new TestInterface per click, built on activity4 and not kept.
        new TestInterface(activity.activity4).testBmRequest();
    }

}
