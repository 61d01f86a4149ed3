/*
 * Broadcast receiver that finishes the product-info activity's activity field whenever any
 * broadcast it is registered for arrives, ignoring the intent's contents.
 */
package com.ct.client.phoneshop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 关闭页面的广播接收者
 */
class OrderFinishReceiver extends BroadcastReceiver {

    final PhoneShopMobileInfoActivity activity;

    OrderFinishReceiver(final PhoneShopMobileInfoActivity a) {
        activity = a;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.activity.finish();
    }
}
