/*
 * Filters the contact adapter as the search text changes; each change passes the whole current
 * text to the adapter's filter.
 */
package com.zentarel.client;

import android.text.Editable;
import android.text.TextWatcher;

class ContactSearchWatcher implements TextWatcher {
    final ContactActivity activity;

    ContactSearchWatcher(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any exception from filtering is printed and dropped, so typing never crashes the screen.
        try {
            this.activity.adapter.getFilter().filter(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
