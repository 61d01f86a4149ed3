package com.ct.client.test;

import com.ct.client.common.action.ActionRegistry;

class InvokeCommonActionL implements TestActivity.ClickAction {
    final TestActivity activity;

    InvokeCommonActionL(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Starts ActionRegistry.extraAction with this screen's context. No result is read back.
        ActionRegistry.extraAction.start(activity.context);
    }
}
