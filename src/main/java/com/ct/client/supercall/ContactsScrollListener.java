/*
 * Sets ContactsPanel's letter overlay to the contact adapter's initial for the sort key of the
 * first visible row.
 */
package com.ct.client.supercall;

import android.content.ContentValues;
import android.view.View;
import android.widget.AbsListView;

/**
 * Shows the section letter of the first visible contact while the list scrolls.
 */
class ContactsScrollListener implements AbsListView.OnScrollListener {
	final ContactsPanel owner;

	ContactsScrollListener(ContactsPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// With no visible child there is no row to read, so the overlay is hidden through
		// hideView.
		if (view.getChildAt(0) != null) {
			// Each row is a ContentValues, and its "sort_key" value decides the letter shown.
			ContentValues itemData = (ContentValues) view.getItemAtPosition(firstVisibleItem);
			owner.alphaText.setText(owner.contactAdapter.getInitial(itemData.getAsString("sort_key")));
			owner.alphaText.setVisibility(View.VISIBLE);
		} else {
			owner.hideView(owner.alphaText);
		}
	}
}
