/*
 * Moves the history-bill pager one page forward with currentPage capped at 6, then shows that page
 * even when the cap left it unchanged.
 */
package com.ct.client.selfservice;

import android.view.View;

class HistoryBillNextListener implements View.OnClickListener {
    final HistoryBillQueryActivity activity;


    HistoryBillNextListener(HistoryBillQueryActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (activity.currentPage < 6) {
            activity.currentPage++;
        }
        activity.viewPager.setCurrentItem(activity.currentPage);
    }
}
