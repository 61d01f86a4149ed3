package com.ct.client.test;

/**
 * Each click builds a new TestInterface on context; no instance is kept between clicks.
 */
class BalanceInfoRequestAction implements TestActivity.ClickAction {

    final TestActivity activity;

    BalanceInfoRequestAction(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void perform() {
        new TestInterface(activity.context).testBalanceInfoRequest();
    }

}
