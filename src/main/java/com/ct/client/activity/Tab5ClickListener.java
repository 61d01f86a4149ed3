/*
 * Tabs count from 1 and pages from 0, so tab 5 scrolls the dock to its fifth page.
 */
package com.ct.client.activity;

import android.view.View;

/**
 * Tab 5 moves the dock to page 4.
 */
class Tab5ClickListener implements View.OnClickListener {
	final MainInfoTab activity;

	Tab5ClickListener(MainInfoTab activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dock.scrollToPage(4);
	}
}
