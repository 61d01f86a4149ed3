/*
 * Steps the payment activity's shared currentPage back by one, stopping at 0, then shows that
 * page: at page 0 the click reselects page 0.
 */
package com.ct.client.selfservice;

import android.view.View;

class PaymentPrevClickListener implements View.OnClickListener {
    final PaymentInfoQueryActivity activity;

    PaymentPrevClickListener(PaymentInfoQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.currentPage != 0) {
            this.activity.currentPage--;
        }
        this.activity.pager.setCurrentItem(this.activity.currentPage);
    }
}
