package com.ct.client.test;

class WxPayRequestAction implements TestActivity.ClickAction {
    final TestActivity activity;

    WxPayRequestAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // A fresh TestInterface per click; this action issues only testWxPayRequest.
        TestInterface testInterface = new TestInterface(activity.context);
        testInterface.testWxPayRequest();
    }
}
