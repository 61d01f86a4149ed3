/*
 * Shows the soft keyboard for the compose screen's newRecipientEditor each time it runs, using the
 * application context.
 */
package com.ct.client.xiaohao.activity;

import com.ct.client.xiaohao.contact2.ContactUtils;

class ComposeRefreshRunnable implements Runnable {
    final ComposeMessageActivity activity;

    ComposeRefreshRunnable(ComposeMessageActivity outer) {
        this.activity = outer;
    }

    @Override
    public void run() {
        ContactUtils.showKeyboard(activity.getApplicationContext(), activity.newRecipientEditor);
    }
}
