/*
 * Connects the pull-down list to the fragment: load-more requests the next page through loadData,
 * while refresh does nothing.
 */
package com.ct.client.phoneshop;

import com.ct.client.widget.PullDownView;

/**
 * 上拉回调
 */
class PullDownCallback implements PullDownView.PullDownListener {

    final ProductListFragment fragment;

    PullDownCallback(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        fragment.loadData();
    }
}
