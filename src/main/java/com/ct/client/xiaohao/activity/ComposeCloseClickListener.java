/*
 * Click handler for the compose screen's close control. The runnable it passes keeps a reference
 * to this listener and reaches the activity through it.
 */
package com.ct.client.xiaohao.activity;

import android.view.View;

/**
 * Finishes the activity through runCheckedAction rather than directly.
 */
class ComposeCloseClickListener implements View.OnClickListener {
    final ComposeMessageActivity activity;
    ComposeCloseClickListener(ComposeMessageActivity outer) {
        this.activity = outer;
    }
    @Override
    public void onClick(View v) {
        activity.runCheckedAction(new ComposeFinishRunnable(this));
    }
}
