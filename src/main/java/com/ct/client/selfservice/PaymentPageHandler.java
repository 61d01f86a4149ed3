/*
 * Handler that jumps the payment-record pager to a requested page.
 */
package com.ct.client.selfservice;

import android.os.Handler;
import android.os.Message;

class PaymentPageHandler extends Handler {
    final PaymentInfoQueryActivity activity;
    PaymentPageHandler(PaymentInfoQueryActivity activity){
        this.activity = activity;
    }

    /**
     * 显示一个新的月份.
     *
     * arg1 -- cursorMonth
     */
    @Override
    public void handleMessage(Message msg) {
        // Only what 2 is handled: arg1 is the target page, shown without smooth scrolling, so arg1
        // 2 jumps straight to page 2; other codes are ignored.
        switch (msg.what) {
            case 2:
                // 让Pager将对应的页面显示, 且不进行smooth scroll
                int cursorMonth = msg.arg1;
                activity.pager.setCurrentItem(cursorMonth, false);
                break;
            default:
                break;
        }
    }
}
