/*
 * Finishes SinglePackageInfoActivity whenever a broadcast reaches this receiver, ignoring the
 * intent's action and extras.
 */
package com.ct.client.packagebuy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SinglePackageFinishReceiver extends BroadcastReceiver {
    final SinglePackageInfoActivity activity;

    SinglePackageFinishReceiver(SinglePackageInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.activity.finish();
    }
}
