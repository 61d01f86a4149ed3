/*
 * Reloads the compose screen's message when a "sys_cont_change" broadcast arrives, ignoring null
 * intents and other actions. The reload happens only while the shared model holds exactly one
 * contact, and it passes true with the draft's current id.
 */
package com.ct.client.xiaohao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ct.client.common.MyApplication;

class ComposeContactChangeReceiver extends BroadcastReceiver {
    final ComposeMessageActivity activity;
    ComposeContactChangeReceiver(ComposeMessageActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"sys_cont_change".equals(intent.getAction())) {
            return;
        }
        if (MyApplication.xiaohaoModel.contacts.size() == 1) {
            activity.loadMessageAsync(true, activity.draft.id);
        }
    }
}
