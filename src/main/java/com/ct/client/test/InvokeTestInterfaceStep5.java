package com.ct.client.test;

class InvokeTestInterfaceStep5 implements TestActivity.ClickAction {
    final TestActivity activity;

    InvokeTestInterfaceStep5(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Fresh instance per click; this action does not read any outcome of testCvRecordQuery.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testHdIncomeCategoryRequest();
    }
}
