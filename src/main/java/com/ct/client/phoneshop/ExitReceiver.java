/*
 * Broadcast receiver that finishes whatever the order-info activity's activity field refers to on
 * any received intent, without looking at the intent's action or extras.
 */
package com.ct.client.phoneshop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 关闭广播接收者
 */
class ExitReceiver extends BroadcastReceiver {

    final PhoneShopOrderInfoActivity activity;

    ExitReceiver(final PhoneShopOrderInfoActivity a) {
        activity = a;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.activity.finish();
    }
}
