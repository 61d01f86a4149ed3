package com.ct.client.xiaohao.contact;

import android.widget.AbsListView;

class ContactScrollListener implements AbsListView.OnScrollListener {
    final ContactsFragment fragment;

    ContactScrollListener(ContactsFragment contactsFragment) {
        this.fragment = contactsFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
        // At the top of the list the letter is refreshed on every scroll event, even when the
        // first visible row has not changed.
        if (i == 0) {
            this.fragment.updateFloatLetter(0);
        }
        if (this.fragment.lastFirstVisible != i && this.fragment.contacts != null && this.fragment.contacts.size() > 0) {
            this.fragment.lastFirstVisible = i;
            // After a jump from the alphabet bar, the letter the user picked is kept for one row
            // change instead of the first row's letter.
            if (this.fragment.suppressFloatUpdate) {
                this.fragment.suppressFloatUpdate = false;
                this.fragment.floatLetterView.setText(this.fragment.currentLetter);
                return;
            }
            this.fragment.updateFloatLetter(i);
        }
    }
}
