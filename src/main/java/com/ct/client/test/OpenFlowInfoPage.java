package com.ct.client.test;

import android.content.Intent;

import com.ct.client.selfservice2.JfyFlowInfoActivity;

/**
 * Opens JfyFlowInfoActivity with an explicit intent that has no extras. The intent is built on
 * activity.context but started by the test activity itself.
 */
class OpenFlowInfoPage implements TestActivity.ClickAction {
    final TestActivity activity;

    OpenFlowInfoPage(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        Intent intent = new Intent(activity.context, JfyFlowInfoActivity.class);
        activity.startActivity(intent);
    }
}
