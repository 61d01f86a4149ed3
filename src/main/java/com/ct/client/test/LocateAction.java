/*
 * Starts a cell-based location lookup on each click and logs longitude and latitude when
 * LocationHelper calls back. perform must run before onLocated, because the callback reads the
 * helper field that perform sets.
 */
package com.ct.client.test;

import com.ct.client.common.Logger;
import com.ct.client.common.util.LocationHelper;

/**
 * Runs the location helper once and logs the position it finds.
 */
class LocateAction implements TestActivity.ClickAction, LocationHelper.LocationCallback {

    final TestActivity activity;
    LocationHelper helper;

    LocateAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        helper = new LocationHelper(activity.context);
        helper.setCallback(this);
        helper.requestCellLocation();
    }

    @Override
    public void onLocated() {
        Logger.debug("Request", "longitude:" + helper.getLongitude() + " latitude:" + helper.getLatitude());
    }
}
