/*
 * Opens the contact-editing fragment with the compose activity's draft when clicked, reading the
 * draft at click time.
 */
package com.ct.client.xiaohao.activity;

import android.view.View;

import com.ct.client.xiaohao.contact.ModifyContactFragment;

class ComposeEditClickListener implements View.OnClickListener {
    final ComposeMessageActivity activity;

    ComposeEditClickListener(ComposeMessageActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onClick(View v) {
        ModifyContactFragment.launch(activity, activity.draft);
    }
}
