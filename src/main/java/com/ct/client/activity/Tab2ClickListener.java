/*
 * Tab numbers start at 1 and dock pages at 0, so tab 2 scrolls the dock to its second page.
 */
package com.ct.client.activity;

import android.view.View;

/**
 * Tab 2 moves the dock to page 1.
 */
class Tab2ClickListener implements View.OnClickListener {
	final MainInfoTab activity;

	Tab2ClickListener(MainInfoTab activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dock.scrollToPage(1);
	}
}
