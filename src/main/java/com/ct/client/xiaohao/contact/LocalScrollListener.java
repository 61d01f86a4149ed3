/*
 * Keeps the floating section letter of LocalContactFragment in step with scrolling, deferring once
 * to a letter picked on the alphabet bar.
 */
package com.ct.client.xiaohao.contact;

import android.widget.AbsListView;

class LocalScrollListener implements AbsListView.OnScrollListener {
    final LocalContactFragment fragment;

    LocalScrollListener(LocalContactFragment localContactFragment) {
        this.fragment = localContactFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The top row always refreshes the letter, even when lastFirstVisible is already 0; on an
        // empty list updateFloatLetter shows "A".
        if (firstVisibleItem == 0) {
            this.fragment.updateFloatLetter(0);
        }
        if (this.fragment.lastFirstVisible != firstVisibleItem && this.fragment.contacts != null && this.fragment.contacts.size() > 0) {
            this.fragment.lastFirstVisible = firstVisibleItem;
            // LetterChangeListener sets this flag before its jump, so the first row change
            // afterwards shows the picked letter as is and then clears the flag.
            if (this.fragment.pendingScrollToTop) {
                this.fragment.pendingScrollToTop = false;
                this.fragment.floatAlphabetText.setText(this.fragment.currentLetter);
                return;
            }
            this.fragment.updateFloatLetter(firstVisibleItem);
        }
    }
}
