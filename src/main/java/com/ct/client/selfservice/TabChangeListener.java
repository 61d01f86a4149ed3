package com.ct.client.selfservice;

import android.app.Activity;
import android.widget.TabHost;

/**
 * Both tabs share the empty tag, so the page shown is taken from the tab host: its list is
 * rebuilt on every switch.
 */
class TabChangeListener implements TabHost.OnTabChangeListener {
	final SelfServiceActivity activity;

	TabChangeListener(SelfServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChanged(String tabId) {
		Activity current = activity.getCurrentActivity();
		if (current instanceof FareQuaryActivity) {
			((FareQuaryActivity) current).refresh();
		} else if (current instanceof MyBusinessActivity) {
			((MyBusinessActivity) current).refresh();
		}
	}
}
