/*
 * Fetches the next page of call records when the list asks for more; false keeps the loading
 * dialog hidden.
 */
package com.ct.client.xiaohao.settings;

class LoadMoreRunnable implements Runnable {
    final MonthDetailFragment fragment;

    LoadMoreRunnable(MonthDetailFragment monthDetailFragment) {
        this.fragment = monthDetailFragment;
    }

    @Override
    public void run() {
        this.fragment.loadRecords(false);
    }
}
