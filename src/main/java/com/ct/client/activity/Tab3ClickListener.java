/*
 * Tab numbering is one-based and dock paging zero-based, so tab 3 scrolls the dock to its third
 * page.
 */
package com.ct.client.activity;

import android.view.View;

/**
 * Tab 3 moves the dock to page 2.
 */
class Tab3ClickListener implements View.OnClickListener {
	final MainInfoTab activity;

	Tab3ClickListener(MainInfoTab activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dock.scrollToPage(2);
	}
}
