/*
 * Calls testMonthUsedInfoRequest on a new TestInterface built from the activity's context.
 */
package com.ct.client.test;

class TestInterfaceUAction implements TestActivity.ClickAction {

    final TestActivity activity;

    TestInterfaceUAction(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void perform() {
        new TestInterface(activity.context).testMonthUsedInfoRequest();
    }

}
