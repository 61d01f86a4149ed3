package com.ct.client.test;

class HdIncomeCategoryRequestAction implements TestActivity.ClickAction {
    final TestActivity activity;

    HdIncomeCategoryRequestAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Fresh instance per click; this action does not read any outcome of testHdIncomeCategoryRequest.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testHdIncomeCategoryRequest();
    }
}
