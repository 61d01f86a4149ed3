/*
 * Handler that jumps the history-bill pager to a page on request.
 */
package com.ct.client.selfservice;

import android.os.Handler;
import android.os.Message;

/**
 * 处理需求中的事件.
 */
class HistoryBillPageHandler extends Handler {
    final HistoryBillQueryActivity activity;
    HistoryBillPageHandler(HistoryBillQueryActivity activity){
        this.activity = activity;
    }

    /**
     * 显示一个新的月份.
     *
     * arg1 -- cursorMonth
     */
    @Override
    public void handleMessage(Message msg) {
        // Only what 2 is acted on, and its arg1 is the page index, so a message with arg1 3 shows
        // page 3 at once; other codes are ignored.
        switch (msg.what) {
            case 2:
                // 让Pager将对应的页面显示, 且不进行smooth scroll
                int cursorMonth = msg.arg1;
                activity.viewPager.setCurrentItem(cursorMonth, false);
                break;

            default:
                break;
        }
    }
}
