/*
 * Starts JfyFlowInfoActivity through an explicit intent carrying no extras, launched from the
 * activity's context field.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.selfservice2.JfyFlowInfoActivity;

class OpenFlowInfoAction2 implements TestActivity.ClickAction {

    final TestActivity activity;

    OpenFlowInfoAction2(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void perform() {
        // No extras are set, so the screen starts with its own defaults.
        Intent i = new Intent(activity.context,JfyFlowInfoActivity.class);
        activity.context.startActivity(i);
    }

}
