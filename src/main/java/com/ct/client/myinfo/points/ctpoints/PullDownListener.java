/*
 * Connects PullDownView to PointsExchangeListFragment: loading more calls the fragment's
 * requestData, and pull-to-refresh does nothing.
 */
package com.ct.client.myinfo.points.ctpoints;

import com.ct.client.widget.PullDownView;

class PullDownListener implements PullDownView.PullDownListener {
    final PointsExchangeListFragment listener;

    PullDownListener(PointsExchangeListFragment listener) {
        this.listener = listener;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        listener.requestData();
    }
}
