package com.ct.client.test;

class SearchRequestAction implements TestActivity.ClickAction {

    final TestActivity activity;

    SearchRequestAction(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void perform() {
        // A new TestInterface per click, built on context and not kept.
        new TestInterface(activity.context).testSearchRequest();
    }

}
