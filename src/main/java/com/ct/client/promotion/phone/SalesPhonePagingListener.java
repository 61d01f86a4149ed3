/*
 * Asks the sales phone fragment for the next page when the grid signals load-more, but only while
 * hasMore is true; scroll state changes are ignored.
 */
package com.ct.client.promotion.phone;

import com.ct.client.widget.PagingGridView;

class SalesPhonePagingListener implements PagingGridView.OnPagingListener {

    private final SalesPhoneFragment outer;

    SalesPhonePagingListener(SalesPhoneFragment fragment) {
        outer = fragment;
    }

    @Override
    public void onScrollStateChanged(int firstVisibleItem) {

    }

    @Override
    public void onLoadMore() {
        if (outer.hasMore) {
            outer.loadNextPage();
        }
    }
}
