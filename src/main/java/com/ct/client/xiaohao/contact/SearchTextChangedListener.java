/*
 * Passes the search box text, as a trimmed string, to ContactsFragment.onSearchTextChanged.
 */
package com.ct.client.xiaohao.contact;

import com.ct.client.xiaohao.widget.XhSearchEdit;

class SearchTextChangedListener implements XhSearchEdit.OnSearchTextChangedListener {
    final ContactsFragment fragment;

    SearchTextChangedListener(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearchTextChanged(CharSequence search) {
        // Trimming makes text of spaces alone count as empty, which ends filtering.
        fragment.onSearchTextChanged(search.toString().trim());
    }
}
