/*
 * When clicked, hides the soft keyboard tied to newRecipientEditor and then finishes the compose
 * activity.
 */
package com.ct.client.xiaohao.activity;

import android.view.View;

import com.ct.client.xiaohao.contact2.ContactUtils;

class ComposeSendClickListener implements View.OnClickListener {
    final ComposeMessageActivity activity;

    ComposeSendClickListener(ComposeMessageActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onClick(View view) {
        ContactUtils.hideKeyboard(activity.getApplicationContext(), activity.newRecipientEditor);
        activity.finish();
    }
}
