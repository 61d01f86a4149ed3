package com.ct.client.view;

/**
 * Told by ShortcutDock which page it has moved to.
 */
public interface PageChangeListener {
	void onPageChanged(int page);
}
