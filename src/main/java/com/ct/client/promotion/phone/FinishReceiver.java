/*
 * Broadcast receiver that finishes the Android activity held by the given ProductInfoActivity when
 * any intent it is registered for arrives; the intent's contents are not read.
 */
package com.ct.client.promotion.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishReceiver extends BroadcastReceiver {
    final ProductInfoActivity activity;

    FinishReceiver(ProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.activity.finish();
    }
}
