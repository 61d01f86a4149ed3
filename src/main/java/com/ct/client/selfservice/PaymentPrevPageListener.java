/*
 * Moves the payment-record pager one page back, stopping at 0, then shows currentPage even when no
 * move was made.
 */
package com.ct.client.selfservice;

import android.view.View;

/**
 * 上一月监听器.
 */
class PaymentPrevPageListener implements View.OnClickListener {
    final PaymentInfoQueryActivity activity;
    PaymentPrevPageListener(PaymentInfoQueryActivity activity){
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.currentPage != 0) {
            activity.currentPage--;
        }
        activity.pager.setCurrentItem(activity.currentPage);
    }
}
