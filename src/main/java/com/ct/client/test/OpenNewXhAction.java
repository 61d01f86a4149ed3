/*
 * Launches the ActionRegistry.PRIVATE_NUMBER entry with the test activity's context each time its
 * button on the test screen is tapped.
 */
package com.ct.client.test;

import com.ct.client.common.action.ActionRegistry;

class OpenNewXhAction implements TestActivity.ClickAction {

    final TestActivity activity;

    OpenNewXhAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        ActionRegistry.PRIVATE_NUMBER.launch(activity.context);
    }
}
