/*
 * Tabs are numbered from 1 and dock pages from 0, so tab 1 targets the first page.
 */
package com.ct.client.activity;

import android.view.View;

/**
 * Tab 1 moves the dock to page 0.
 */
class Tab1ClickListener implements View.OnClickListener {
	final MainInfoTab activity;

	Tab1ClickListener(MainInfoTab activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dock.scrollToPage(0);
	}
}
