/*
 * With one-based tabs and zero-based pages, tab 4 scrolls the dock to its fourth page.
 */
package com.ct.client.activity;

import android.view.View;

/**
 * Tab 4 moves the dock to page 3.
 */
class Tab4ClickListener implements View.OnClickListener {
	final MainInfoTab activity;

	Tab4ClickListener(MainInfoTab activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dock.scrollToPage(3);
	}
}
