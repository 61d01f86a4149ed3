/*
 * Both references are fixed at construction, so the same ContactInfo object captured then is what
 * updateContactName receives when this runs.
 */
package com.ct.client.xiaohao.activity;

import com.ct.client.xiaohao.message.ContactInfo;

/**
 * Defers activity.updateContactName(message) to whichever thread or queue runs this.
 */
class ComposeDeliverRunnable implements Runnable {
    final ContactInfo message;
    final ComposeMessageActivity activity;

    ComposeDeliverRunnable(ComposeMessageActivity outer, ContactInfo message) {
        this.activity = outer;
        this.message = message;
    }

    @Override
    public void run() {
        activity.updateContactName(message);
    }
}
