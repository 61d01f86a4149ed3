/*
 * A PageEventListener bound to a CallTimeListAdapter; its refresh and page-selection callbacks do
 * nothing.
 */
package com.ct.client.supercall;

import com.ct.client.selfservice.PageEventListener;

class SearchCallbackAdapter implements PageEventListener {

    final CallTimeListAdapter    owner;

    SearchCallbackAdapter(CallTimeListAdapter self) {
        owner = self;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onPageSelected(int page, int total) {

    }
}
