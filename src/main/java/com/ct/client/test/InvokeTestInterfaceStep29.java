package com.ct.client.test;

class InvokeTestInterfaceStep29 implements TestActivity.ClickAction {
    final TestActivity activity;

    InvokeTestInterfaceStep29(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Built anew on every click from activity.context, then testGhRequest.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testQueryOffAndOnSectionsRequest();
    }
}
