/*
 * Launches the ActionRegistry.ADD_DATA entry with the test activity's context each time its button
 * on the test screen is tapped.
 */
package com.ct.client.test;

import com.ct.client.common.action.ActionRegistry;

class OpenRechargeFlowAction implements TestActivity.ClickAction {

    final TestActivity activity;

    OpenRechargeFlowAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        ActionRegistry.ADD_DATA.launch(activity.context);
    }
}
