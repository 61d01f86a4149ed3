/*
 * Passes each change in the search box to LocalContactFragment.filterContacts after trimming it,
 * so text of only spaces counts as empty and restores the full list.
 */
package com.ct.client.xiaohao.contact;

import com.ct.client.xiaohao.widget.XhSearchEdit;

class SearchTextListener implements XhSearchEdit.OnSearchTextChangedListener {
    final LocalContactFragment fragment;

    SearchTextListener(LocalContactFragment localContactFragment) {
        this.fragment = localContactFragment;
    }

    @Override
    public void onSearchTextChanged(CharSequence charSequence) {
        this.fragment.filterContacts(charSequence.toString().trim());
    }
}
