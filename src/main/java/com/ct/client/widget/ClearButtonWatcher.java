/*
 * Text watcher that asks its EditTextWithDelete to refresh the clear icon after every edit. Only
 * afterTextChanged does anything, so the icon is updated once the new text is in place.
 */
package com.ct.client.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the clear icon of an EditTextWithDelete only while it holds text.
 */
class ClearButtonWatcher implements TextWatcher {

    final EditTextWithDelete editText;

    ClearButtonWatcher(EditTextWithDelete editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        editText.updateClearIcon();
    }
}
