/*
 * Moves the history-bill pager one page back, never below page 0, and then shows currentPage even
 * when it was already 0.
 */
package com.ct.client.selfservice;

import android.view.View;

/**
 * 上一月监听器.
 */
class HistoryBillPrevListener implements View.OnClickListener {
    final HistoryBillQueryActivity activity;
    HistoryBillPrevListener(HistoryBillQueryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.currentPage != 0) {
            activity.currentPage--;
        }
        activity.viewPager.setCurrentItem(activity.currentPage);
    }
}
