/*
 * Filters the panel's contact adapter each time the search text changes; the other two callbacks
 * do nothing.
 */
package com.ct.client.supercall;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final ContactsPanel owner;

    SearchTextWatcher(ContactsPanel panel) {
        owner = panel;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // Any exception thrown while starting the filter is printed and swallowed, so typing
            // goes on without a crash.
            owner.contactAdapter.getFilter().filter(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
