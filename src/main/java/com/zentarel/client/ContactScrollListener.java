/*
 * Updates a floating index letter while the contact list scrolls; the letter comes from the
 * sort_key of the first visible contact, and the view is hidden when the list has no children.
 */
package com.zentarel.client;

import android.content.ContentValues;
import android.widget.AbsListView;

class ContactScrollListener implements AbsListView.OnScrollListener {
    final ContactActivity activity;

    ContactScrollListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (listView.getChildAt(0) != null) {
            // firstVisibleItem indexes the static contacts list directly, so that list must match
            // the adapter rows.
            this.activity.alphaView.setText(this.activity.adapter.getInitial(((ContentValues) ContactActivity.contacts.get(firstVisibleItem)).getAsString("sort_key")));
            this.activity.showView(this.activity.alphaView);
            return;
        }
        this.activity.hideView(this.activity.alphaView);
    }
}
