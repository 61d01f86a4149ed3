/*
 * Refilters the location list on every text change by passing the current text to the adapter's
 * filter.
 */
package com.ct.client.phonenum;

import android.text.Editable;
import android.text.TextWatcher;

class LocationSearchTextWatcher implements TextWatcher {
    final LocatinListActivity activity;

    LocationSearchTextWatcher(LocatinListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filter runs performFiltering on a worker thread and delivers results on the UI thread,
        // so typing is not blocked while rows are matched.
        activity.adapter.getFilter().filter(s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
