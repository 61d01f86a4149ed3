/*
 * Page listener that keeps a CallTimeListAdapter, but both callbacks, refresh and page selection,
 * are empty, so events from the time list page cause no action.
 */
package com.ct.client.supercall;

import com.ct.client.selfservice.PageEventListener;

/**
 * 时间列表界面的监听回调
 *
 */
class CallbackAdapter implements PageEventListener {

    final CallTimeListAdapter callTimeListAdapter;

    CallbackAdapter(CallTimeListAdapter callTimeListAdapter) {
        this.callTimeListAdapter = callTimeListAdapter;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onPageSelected(int currentPos, int maxPage) {

    }
}
