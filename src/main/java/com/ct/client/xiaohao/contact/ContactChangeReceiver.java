/*
 * Reacts to the "sys_cont_change" local broadcast, which LocalContactFragment registers it for, by
 * clearing the search filter and reselecting the first group, which rebuilds the group list and
 * reloads contacts.
 */
package com.ct.client.xiaohao.contact;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ContactChangeReceiver extends BroadcastReceiver {
    final LocalContactFragment fragment;

    ContactChangeReceiver(LocalContactFragment localContactFragment) {
        this.fragment = localContactFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("sys_cont_change")) {
            this.fragment.filterContacts("");
            this.fragment.selectDefaultGroup();
        }
    }
}
