package com.ct.client.supercall;

import com.ct.client.selfservice.PageChangeListener;

/**
 * 时间列表界面的监听回调
 *
 */
class CallbackAdapter implements PageChangeListener {

    final CallTimeListAdapter callTimeListAdapter;

    CallbackAdapter(CallTimeListAdapter callTimeListAdapter) {
        this.callTimeListAdapter = callTimeListAdapter;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onPageChanged(int currentPos, int maxPage) {

    }
}
