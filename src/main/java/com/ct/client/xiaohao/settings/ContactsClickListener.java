/*
 * Handles a click by calling closeMain on the static ContactsMain.instance; the clicked view is
 * ignored.
 */
package com.ct.client.xiaohao.settings;

import android.view.View;

import com.ct.client.xiaohao.activity.ContactsMain;

class ContactsClickListener implements View.OnClickListener {

    final ServiceFragment fragment;

    ContactsClickListener(ServiceFragment fragment) {
        this.fragment=fragment;
    }

    public void onClick(View v) {
        ContactsMain.instance.closeMain();
    }
}
