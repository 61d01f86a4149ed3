/*
 * Scrolls the activity's horScrollView 200 dp along the y axis, converting dp to pixels for the
 * screen's density.
 */
package com.ct.client.packagebuy;

import com.ct.client.common.Toolkits;

class SinglePackageScrollRunnable implements Runnable {
    final SinglePackageInfoActivity activity;

    SinglePackageScrollRunnable(SinglePackageInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.horScrollView
                .scrollBy(0, Toolkits.dipToPx(activity.activity, 200.0F));
    }
}
