package com.ct.client.test;

class SignScoreRequestAction implements TestActivity.ClickAction {
    final TestActivity activity;

    SignScoreRequestAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // One testSignScoreRequest per click, always on a newly built TestInterface instance.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testSignScoreRequest();
    }
}
