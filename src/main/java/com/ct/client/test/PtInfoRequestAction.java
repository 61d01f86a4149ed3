package com.ct.client.test;

class PtInfoRequestAction implements TestActivity.ClickAction {

    final TestActivity activity;

    PtInfoRequestAction(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void perform() {
        // Builds a new TestInterface on context for each click.
        new TestInterface(activity.context).testPtInfoRequest();
    }

}
