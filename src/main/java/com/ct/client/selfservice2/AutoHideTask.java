/*
 * Runnable posted by scheduleAutoHide that slides the ad to the state held in the fragment's
 * panelOpen flag.
 */
package com.ct.client.selfservice2;

class AutoHideTask implements Runnable {
    final QueryCatelogFragment fragment;

    AutoHideTask(QueryCatelogFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        this.fragment.slideAd(this.fragment.panelOpen, null);
    }
};
