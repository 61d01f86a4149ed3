/*
 * Tabs count from 1 and pages from 0, so tab 6 targets the dock's sixth and last tabbed page.
 */
package com.ct.client.activity;

import android.view.View;

/**
 * Tab 6 moves the dock to page 5.
 */
class Tab6ClickListener implements View.OnClickListener {
	final MainInfoTab activity;

	Tab6ClickListener(MainInfoTab activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dock.scrollToPage(5);
	}
}
