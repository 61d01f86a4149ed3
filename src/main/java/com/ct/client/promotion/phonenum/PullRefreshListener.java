/*
 * Forwards the list's load-more gesture to the number loader, which queries with the parameters
 * from the last requestPage; pull-down refresh is a no-op.
 */
package com.ct.client.promotion.phonenum;

import com.ct.client.widget.PullDownView;

class PullRefreshListener implements PullDownView.PullDownListener {

    final PhoneNumFragment fragment;

    PullRefreshListener(PhoneNumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        fragment.numberLoader.query();
    }
}
