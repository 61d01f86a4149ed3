/*
 * Steps the history activity's shared currentPage back by one, stopping at 0, then shows that
 * page: at page 0 the click reselects page 0.
 */
package com.ct.client.selfservice;

import android.view.View;

class HistoryPrevClickListener implements View.OnClickListener {
    final HistoryBillQueryActivity activity;

    HistoryPrevClickListener(HistoryBillQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.currentPage != 0) {
            this.activity.currentPage--;
        }
        this.activity.viewPager.setCurrentItem(this.activity.currentPage);
    }
}
