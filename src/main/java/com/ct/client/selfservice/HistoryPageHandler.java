/*
 * When a message with what equal to 2 arrives, moves the history pager to the page in msg.arg1
 * without a scroll animation; all other message codes are ignored.
 */
package com.ct.client.selfservice;

import android.os.Handler;
import android.os.Message;

class HistoryPageHandler extends Handler {
    final HistoryBillQueryActivity activity;

    HistoryPageHandler(HistoryBillQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                this.activity.viewPager.setCurrentItem(msg.arg1, false);
            default:
        }
    }
}
