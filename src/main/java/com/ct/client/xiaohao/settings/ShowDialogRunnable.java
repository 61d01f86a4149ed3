/*
 * Runs the monthly usage query once the delay set up in MonthlyUsageFragment.postLoad has passed.
 */
package com.ct.client.xiaohao.settings;

class ShowDialogRunnable implements Runnable {
    final MonthlyUsageFragment fragment;

    ShowDialogRunnable(MonthlyUsageFragment monthlyUsageFragment) {
        this.fragment = monthlyUsageFragment;
    }

    @Override
    public void run() {
        this.fragment.showQueryDialog();
    }
}
