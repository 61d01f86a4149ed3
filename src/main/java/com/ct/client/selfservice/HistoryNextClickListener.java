/*
 * Moves the history activity's shared currentPage forward by one, capped at 6, then shows that
 * page: from 5 it moves to 6, and at 6 the click reselects page 6.
 */
package com.ct.client.selfservice;

import android.view.View;

class HistoryNextClickListener implements View.OnClickListener {
    final HistoryBillQueryActivity activity;

    HistoryNextClickListener(HistoryBillQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.currentPage < 6) {
            this.activity.currentPage++;
        }
        this.activity.viewPager.setCurrentItem(this.activity.currentPage);
    }
}
