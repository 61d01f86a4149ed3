package com.ct.client.test;

class OpenAlipayAction implements TestActivity.ClickAction {

    final TestActivity activity;

    OpenAlipayAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Pays on a background thread; the result comes back through activity.handler.
        activity.startBackgroundTask();
    }
}
