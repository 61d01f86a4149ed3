/*
 * Shows ServiceFragment's tip view when a broadcast arrives whose action is
 * $user.renewed.the.package; null intents and other actions are ignored.
 */
package com.ct.client.xiaohao.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RenewedReceiver extends BroadcastReceiver
{

    final ServiceFragment fragment;

    RenewedReceiver(ServiceFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    public void onReceive(Context context, Intent intent)
    {
        if(intent != null && "$user.renewed.the.package".equals(intent.getAction()))
        {
            fragment.showTipView(true);
        }
    }
}
