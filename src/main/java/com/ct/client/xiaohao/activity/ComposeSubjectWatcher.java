/*
 * Mirrors subject edits into the composer with notification on, then refreshes the send button.
 */
package com.ct.client.xiaohao.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies the typed subject into the composer and updates the send button.
 */
class ComposeSubjectWatcher implements TextWatcher {
    final ComposeMessageActivity activity;

    ComposeSubjectWatcher(ComposeMessageActivity outer) {
        this.activity = outer;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This reference check skips setSubject when the composer already holds this very
        // CharSequence. That avoids a redundant change mark and a second onComposerUpdated call.
        if (s != activity.composer.getSubject()) {
            activity.composer.setSubject(s, true);
        }
        activity.updateSendButton();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
