/*
 * Launches the ActionRegistry.FIXED_LINE_RECHARGE entry with the test activity's context each time
 * its button on the test screen is tapped.
 */
package com.ct.client.test;

import com.ct.client.common.action.ActionRegistry;

class OpenRechargeFixedLineAction implements TestActivity.ClickAction {

    final TestActivity activity;

    OpenRechargeFixedLineAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        ActionRegistry.FIXED_LINE_RECHARGE.launch(activity.context);
    }
}
