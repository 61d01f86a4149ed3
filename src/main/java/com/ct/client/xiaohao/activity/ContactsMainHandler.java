/*
 * Clears the ContactsMain activity's initialized flag on every message, whatever its code; the
 * base Handler call adds no work of its own.
 */
package com.ct.client.xiaohao.activity;

import android.os.Handler;
import android.os.Message;

class ContactsMainHandler extends Handler {
    final ContactsMain activity;

    ContactsMainHandler(ContactsMain activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.initialized = false;
    }
}
