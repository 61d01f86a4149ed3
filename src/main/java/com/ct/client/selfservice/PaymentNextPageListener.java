/*
 * Moves the payment-record pager one page forward with currentPage capped at 6, then shows that
 * page even when it is already at the cap.
 */
package com.ct.client.selfservice;

import android.view.View;

/**
 * 下一月监听器.
 */
class PaymentNextPageListener implements View.OnClickListener {
    final PaymentInfoQueryActivity activity;

    PaymentNextPageListener(PaymentInfoQueryActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (activity.currentPage < 6) {
            activity.currentPage++;
        }
        activity.pager.setCurrentItem(activity.currentPage);
    }
}
