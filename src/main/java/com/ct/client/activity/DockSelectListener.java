package com.ct.client.activity;

import com.ct.client.view.PageChangeListener;

/**
 * When the dock moves to a page, the matching tab is highlighted and the page's list is loaded.
 */
class DockSelectListener implements PageChangeListener {
	final MainInfoTab activity;

	DockSelectListener(MainInfoTab activity) {
		this.activity = activity;
	}

	@Override
	public void onPageChanged(int page) {
		activity.onTabSelected(page);
		activity.onPageChanged(page);
		activity.loadTabData(page);
	}
}
