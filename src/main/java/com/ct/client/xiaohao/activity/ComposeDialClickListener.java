/*
 * Passes the displayNumber of the first contact in MyApplication.xiaohaoModel to
 * ContactUtils.startChat. The contacts list must not be empty when the click arrives, or get(0)
 * throws.
 */
package com.ct.client.xiaohao.activity;

import android.view.View;

import com.ct.client.common.MyApplication;
import com.ct.client.xiaohao.contact2.ContactUtils;

/**
 * Calls the single recipient of the conversation.
 */
class ComposeDialClickListener implements View.OnClickListener {
    final ComposeMessageActivity activity;

    ComposeDialClickListener(ComposeMessageActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onClick(View v) {
        ContactUtils.startChat(activity, MyApplication.xiaohaoModel.contacts.get(0).displayNumber);
    }
}
