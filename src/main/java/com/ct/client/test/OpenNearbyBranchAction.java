/*
 * Launches the ActionRegistry.NEARBY_HALL entry with the test activity's context each time its
 * button on the test screen is tapped.
 */
package com.ct.client.test;

import com.ct.client.common.action.ActionRegistry;

class OpenNearbyBranchAction implements TestActivity.ClickAction {

    final TestActivity activity;

    OpenNearbyBranchAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        ActionRegistry.NEARBY_HALL.launch(activity.context);
    }
}
