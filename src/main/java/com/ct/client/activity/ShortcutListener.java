package com.ct.client.activity;

import com.ct.client.view.PageChangeListener;

/**
 * When the dock moves to a month, its button is highlighted and the month is loaded.
 */
class ShortcutListener implements PageChangeListener {
	final MonthActivity activity;

	ShortcutListener(MonthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageChanged(int page) {
		activity.highlightButton(page);
		activity.loadMonth(page);
	}
}
