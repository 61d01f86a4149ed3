/*
 * While the contact list scrolls, shows the initial of the first visible contact in
 * activity.alphaText. It reads that row's sort_key from the static ContactActivity.contactValues
 * list and asks contactAdapter for its initial.
 */
package com.ct.client;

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
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // getChildAt(0) is null when no rows are laid out, as with an empty list, so no item is
        // looked up and the letter is hidden.
        if (view.getChildAt(0) != null) {
            ContentValues itemData = ContactActivity.contactValues.get(firstVisibleItem);
            String key = itemData.getAsString("sort_key");
            String section = activity.contactAdapter.getInitial(key);
            activity.alphaText.setText(section);
            activity.showView(activity.alphaText);
        } else {
            activity.hideView(activity.alphaText);
        }
    }
}
