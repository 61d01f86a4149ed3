/*
 * Keeps the search screen's clear icon in step with the text in the search box. Only
 * afterTextChanged acts.
 */
package com.ct.client.homepage;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear icon of HomeSearchActivity while the search box holds text.
 */
class HomeSearchTextWatcher implements TextWatcher {
    final HomeSearchActivity owner;

    HomeSearchTextWatcher(HomeSearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // INVISIBLE keeps the icon's space, so the layout does not shift as text comes and goes.
        // An empty box hides the icon.
        owner.clearIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
