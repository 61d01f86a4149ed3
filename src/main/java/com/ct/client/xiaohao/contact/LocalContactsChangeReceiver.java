/*
 * Reruns refreshGroups in ContactsFragment when the sys_cont_change local broadcast arrives, so
 * group counts and contacts reload; other actions are ignored.
 */
package com.ct.client.xiaohao.contact;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LocalContactsChangeReceiver extends BroadcastReceiver {
    final ContactsFragment fragment;

    LocalContactsChangeReceiver(ContactsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("sys_cont_change")) {
            fragment.refreshGroups();
        }
    }
}
