/*
 * Scrolls the product-info activity's scroll view a further 200 dp down from its current position
 * each time it runs.
 */
package com.ct.client.phoneshop;

import com.ct.client.common.Toolkits;

/**
 * 向下滚动
 */
class ScrollRunnable implements Runnable {
    final PhoneShopMobileInfoActivity activity;

    ScrollRunnable(final PhoneShopMobileInfoActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        activity.scrollView.scrollBy(
                0,
                Toolkits.dipToPx(activity.activity,
                        200));
    }
}
