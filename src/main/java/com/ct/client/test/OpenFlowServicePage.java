package com.ct.client.test;

import android.content.Intent;

import com.ct.client.selfservice.flowservice.FlowServiceActivity;

/**
 * Opens FlowServiceActivity from the selfservice.flowservice package with an explicit intent that
 * carries no extras. The intent is started through the test activity itself.
 */
class OpenFlowServicePage implements TestActivity.ClickAction {
    final TestActivity activity;

    OpenFlowServicePage(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        Intent intent = new Intent(activity.context, FlowServiceActivity.class);
        activity.startActivity(intent);
    }
}
