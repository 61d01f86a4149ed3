/*
 * Callback contract with a refresh hook and a page-change notification taking two int values.
 */
package com.ct.client.selfservice;

public interface PageChangeListener {
    void onRefresh();

    void onPageChanged(int i, int positionOffset);
}
