/*
 * Opens RevenueDetailsActivity through its static start helper. It passes the activity's context,
 * an empty string and two fixed eight-digit strings.
 */
package com.ct.client.test;

import com.ct.client.myinfo.points.happybeans.RevenueDetailsActivity;

class OpenRevenueDetailsPage implements TestActivity.ClickAction {
    final TestActivity activity;

    OpenRevenueDetailsPage(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        RevenueDetailsActivity.start(activity.context, "", "20150801", "20150831");
    }
}
