package com.ct.client.test;

import android.content.Intent;

import com.ct.client.myinfo.points.ctpoints.PointsQueryActivity;

/**
 * Opens PointsQueryActivity from the ctpoints package with an explicit intent that carries no
 * extras. The intent is started through the test activity itself.
 */
class OpenPointsQueryPage implements TestActivity.ClickAction {
    final TestActivity activity;

    OpenPointsQueryPage(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        Intent intent = new Intent(activity.context, PointsQueryActivity.class);
        activity.startActivity(intent);
    }
}
