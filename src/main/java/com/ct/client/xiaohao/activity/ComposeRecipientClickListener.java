/*
 * Forwards a click to the title bar's advance button, so both controls run the same click handler.
 */
package com.ct.client.xiaohao.activity;

import android.view.View;

class ComposeRecipientClickListener implements View.OnClickListener {
    final ComposeMessageActivity activity;

    ComposeRecipientClickListener(ComposeMessageActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onClick(View v) {
        activity.titleFragment.advanceButton.performClick();
    }
}
