/*
 * Connects the pull-down list to ComboProductFragment: pull-to-refresh does nothing, and each
 * load-more increments the fragment's page before requesting that page.
 */
package com.ct.client.promotion.pkg;

import com.ct.client.widget.PullDownView;

class ComboRefreshListener implements PullDownView.PullDownListener {
    final ComboProductFragment fragment;

    ComboRefreshListener(ComboProductFragment combofragment) {
        fragment = combofragment;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        fragment.loadPage(++fragment.page);
    }
}
