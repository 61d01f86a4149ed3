/*
 * Keeps the fragment's floating section letter in step with the contact list's first visible row.
 */
package com.ct.client.xiaohao.contact;

import android.widget.AbsListView;

class ContactsScrollListener implements AbsListView.OnScrollListener {
    final ContactsPickFragment owner;

    ContactsScrollListener(ContactsPickFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Position 0 is always refreshed, since returning to the top may not change
        // lastFirstVisible.
        if (firstVisibleItem == 0) {
            owner.updateFloatLetter(0);
        }

        // Updates only when the first visible position changes and contacts exist; after a sidebar
        // jump the touched letter is shown once and the flag is cleared.
        if (owner.lastFirstVisible != firstVisibleItem
                && owner.contacts != null
                && owner.contacts.size() > 0) {
            owner.lastFirstVisible = firstVisibleItem;
            if (owner.suppressFloatUpdate) {
                owner.suppressFloatUpdate = false;
                owner.floatLetterView.setText(owner.currentLetter);
            } else {
                owner.updateFloatLetter(firstVisibleItem);
            }
        }
    }
}
