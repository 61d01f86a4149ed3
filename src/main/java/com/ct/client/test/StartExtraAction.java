/*
 * Starts the extraAction held in the static ActionRegistry with the held activity's context. That
 * field must be non-null before perform runs.
 */
package com.ct.client.test;

import com.ct.client.common.action.ActionRegistry;

class StartExtraAction implements TestActivity.ClickAction {
    final TestActivity activity;

    StartExtraAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        ActionRegistry.extraAction.start(activity.context);
    }
}
