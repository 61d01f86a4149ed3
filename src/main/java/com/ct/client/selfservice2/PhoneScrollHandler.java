package com.ct.client.selfservice2;

import android.os.Handler;
import android.os.Message;

/**
 * Scrolls the tab indicator of QueryCatelogPhoneActivity; msg.what is the distance in pixels.
 */
class PhoneScrollHandler extends Handler {
    final QueryCatelogPhoneActivity activity;

    PhoneScrollHandler(QueryCatelogPhoneActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.indicator.scrollBy(msg.what, 0);
        super.handleMessage(msg);
    }
}
