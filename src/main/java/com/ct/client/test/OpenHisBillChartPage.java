package com.ct.client.test;

import android.content.Intent;

import com.ct.client.selfservice2.JfyHisBillAreaChartActivity;

/**
 * Opens JfyHisBillAreaChartActivity with an explicit intent built on the activity's context. The
 * intent carries no extras and is started through the test activity.
 */
class OpenHisBillChartPage implements TestActivity.ClickAction {
    final TestActivity activity;

    OpenHisBillChartPage(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        Intent intent = new Intent(activity.context, JfyHisBillAreaChartActivity.class);
        activity.startActivity(intent);
    }
}
