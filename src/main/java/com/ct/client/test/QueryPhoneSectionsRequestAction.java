package com.ct.client.test;

class QueryPhoneSectionsRequestAction implements TestActivity.ClickAction {
    final TestActivity activity;

    QueryPhoneSectionsRequestAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // New instance built from activity.context each time, right before testQueryPhoneSectionsRequest.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testQueryPhoneSectionsRequest();
    }
}
