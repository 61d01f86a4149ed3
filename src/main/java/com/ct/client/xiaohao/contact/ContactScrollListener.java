/*
 * Keeps the floating section letter of ContactsFragment in step with list scrolling, showing the
 * letter of the first visible row unless suppressFloatUpdate is set.
 */
package com.ct.client.xiaohao.contact;

import android.widget.AbsListView;

class ContactScrollListener implements AbsListView.OnScrollListener {
    final ContactsFragment fragment;

    ContactScrollListener(ContactsFragment contactsFragment) {
        this.fragment = contactsFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem == 0) {
            this.fragment.updateFloatLetter(0);
        }
        // Acts only when the first visible row changes and there are contacts, so repeated
        // callbacks for the same row do no work.
        if (this.fragment.lastFirstVisible != firstVisibleItem && this.fragment.contacts != null && this.fragment.contacts.size() > 0) {
            this.fragment.lastFirstVisible = firstVisibleItem;
            // The flag is used up once: the next row change shows currentLetter as is, and later
            // row changes follow the rows again.
            if (this.fragment.suppressFloatUpdate) {
                this.fragment.suppressFloatUpdate = false;
                this.fragment.floatLetterView.setText(this.fragment.currentLetter);
                return;
            }
            this.fragment.updateFloatLetter(firstVisibleItem);
        }
    }
}
