/*
 * Closes the screen held in the field activity of PhoneNumOrderPackageActivity when a broadcast
 * arrives whose page extra is "phonenum" or "all". Both values lead to the same finish call.
 */
package com.ct.client.phonenum;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PackageCloseReceiver extends BroadcastReceiver
{
    final PhoneNumOrderPackageActivity activity;

    PackageCloseReceiver(PhoneNumOrderPackageActivity activity)
    {
        this.activity = activity;

    }

    public void onReceive(Context context, Intent intent)
    {
        String page = intent.getStringExtra("page");
        if (page.equals("phonenum"))
            activity.activity.finish();
        if (page.equals("all"))
            activity.activity.finish();
    }
}
