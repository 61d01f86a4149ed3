package com.ct.client.test;

import com.ct.client.common.action.ActionRegistry;

class LaunchAppAction implements TestActivity.ClickAction {

    final TestActivity activity;

    LaunchAppAction(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void perform() {
        // Delegates entirely to ActionRegistry.launcher, passing context as the context.
        ActionRegistry.launcher.launch(activity.context);
    }

}
