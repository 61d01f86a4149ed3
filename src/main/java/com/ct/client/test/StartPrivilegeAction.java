/*
 * Starts the privilege action held in the static ActionRegistry with the activity's context. That
 * field must be set before perform is called.
 */
package com.ct.client.test;

import com.ct.client.common.action.ActionRegistry;

class StartPrivilegeAction implements TestActivity.ClickAction {
    final TestActivity activity;

    StartPrivilegeAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        ActionRegistry.privilege.start(activity.context);
    }
}
