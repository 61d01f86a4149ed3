package com.ct.client.test;

import android.content.Intent;

import com.ct.client.selfservice2.FlowNotCleanedActivity;

/**
 * Opens FlowNotCleanedActivity with an explicit intent that carries no extras. Unlike
 * OpenFlowInfoPage, it starts the intent through activity.context rather than through the
 * activity.
 */
class OpenFlowNotCleanedPage implements TestActivity.ClickAction {
    final TestActivity activity;

    OpenFlowNotCleanedPage(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        Intent intent = new Intent(activity.context, FlowNotCleanedActivity.class);
        activity.context.startActivity(intent);
    }
}
