package com.ct.client.view;

/**
 * Told by AutoScrollTextView which of its items was tapped.
 */
public interface ItemClickListener {
	void onItemClick(int index);
}
