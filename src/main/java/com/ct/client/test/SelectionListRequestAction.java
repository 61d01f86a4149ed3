package com.ct.client.test;

class SelectionListRequestAction implements TestActivity.ClickAction {
    final TestActivity activity;

    SelectionListRequestAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // New TestInterface per click from activity.context, used for testSelectionListRequest alone.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testSelectionListRequest();
    }
}
