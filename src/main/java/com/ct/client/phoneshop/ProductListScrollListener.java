/*
 * Uses the list's scroll position to drive the sort layout. It is hidden while the first row is
 * the top visible item, shown at alpha 80 once the list has scrolled past that row, and set back
 * to full alpha 255 whenever the scroll state changes.
 */
package com.ct.client.phoneshop;

import android.view.View;
import android.widget.AbsListView;

class ProductListScrollListener implements AbsListView.OnScrollListener {

    final ProductListFragment fragment;

    ProductListScrollListener(final ProductListFragment f) {
        fragment = f;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        fragment.sortLayout.getBackground().setAlpha(255);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem == 0) {
            if (fragment.sortLayout.isShown()) {
                fragment.sortLayout.setVisibility(View.GONE);
            }
        } else {
            fragment.sortLayout.setVisibility(View.VISIBLE);
            fragment.sortLayout.getBackground().setAlpha(80);
        }
    }
}
