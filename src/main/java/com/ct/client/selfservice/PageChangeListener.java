package com.ct.client.selfservice;

/**
 * Callback for pager position changes and resets.
 */
public interface PageChangeListener {
    void onReset();

    void onChanged(int i, int positionOffset);
}
