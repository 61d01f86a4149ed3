/*
 * Starts JfyHisBillAreaChartActivity through an explicit intent with no extras, launched from the
 * activity's context field.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.selfservice2.JfyHisBillAreaChartActivity;

class OpenFlowChartAction implements TestActivity.ClickAction {

    final TestActivity activity;

    OpenFlowChartAction(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void perform() {
        // No extras are set, so the chart screen starts with whatever defaults it has.
        Intent i = new Intent(activity.context, JfyHisBillAreaChartActivity.class);
        activity.context.startActivity(i);
    }

}
