/*
 * Runs initSlideTabs once, after the sales tab's first layout, when the widths and positions used
 * to place the slide block are known. It removes itself first so that later layouts do not repeat
 * it.
 */
package com.ct.client.promotion.phone;

import android.view.ViewTreeObserver;

class PhoneShopGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final PhoneShopAllProductsActivity activity;

    PhoneShopGlobalLayoutListener(PhoneShopAllProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.salesTab.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        activity.initSlideTabs();
    }

}
