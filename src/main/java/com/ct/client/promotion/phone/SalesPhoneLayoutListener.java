/*
 * Runs initSlidingTab once, after the first layout when the tab and slide block widths are known;
 * the listener removes itself before that call.
 */
package com.ct.client.promotion.phone;

import android.view.ViewTreeObserver;

class SalesPhoneLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final SalesPhoneFragment outer;

    SalesPhoneLayoutListener(SalesPhoneFragment fragment) {
        outer = fragment;
    }

    @Override
    public void onGlobalLayout() {
        outer.salesTab.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        outer.initSlidingTab();
    }
}
