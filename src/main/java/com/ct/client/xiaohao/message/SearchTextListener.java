/*
 * Forwards each text change from the search box to the fragment, which either restores the full
 * list or starts a search.
 */
package com.ct.client.xiaohao.message;

import com.ct.client.xiaohao.widget.XhSearchEdit;

class SearchTextListener implements XhSearchEdit.OnSearchTextChangedListener{
    final ConversationListFragment fragment;

    SearchTextListener(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearchTextChanged(CharSequence s) {
        fragment.onSearchTextChanged(s);
    }
        
}
