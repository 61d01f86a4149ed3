/*
 * Reacts during each edit rather than after it. It pushes the whole current text into the
 * activity's composer and then refreshes the send button, so the button reflects the latest text.
 */
package com.ct.client.xiaohao.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies the typed text into the composer and updates the send button.
 */
class ComposeEditorWatcher implements TextWatcher {
    final ComposeMessageActivity activity;

    ComposeEditorWatcher(ComposeMessageActivity outer) {
        this.activity = outer;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // setText marks the composer as changed on every keystroke.
        activity.composer.setText(s);
        activity.updateSendButton();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
