/*
 * Reloads the pick fragment's contact data when a broadcast with the sys_cont_change action
 * arrives; any other action is ignored.
 */
package com.ct.client.xiaohao.contact;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ContactsChangeReceiver extends BroadcastReceiver {
    final ContactsPickFragment fragment;

    ContactsChangeReceiver(ContactsPickFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("sys_cont_change")) {
            fragment.loadData();
        }
    }
}
