/*
 * Moves the payment activity's shared currentPage forward by one, capped at 6, then shows that
 * page: from 5 it moves to 6, and at 6 the click reselects page 6.
 */
package com.ct.client.selfservice;

import android.view.View;

class PaymentNextClickListener implements View.OnClickListener {
    final PaymentInfoQueryActivity activity;

    PaymentNextClickListener(PaymentInfoQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.currentPage < 6) {
            this.activity.currentPage++;
        }
        this.activity.pager.setCurrentItem(this.activity.currentPage);
    }
}
