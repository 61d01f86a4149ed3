/*
 * Finishes the compose activity when run, reaching it through the close listener that created this
 * runnable.
 */
package com.ct.client.xiaohao.activity;

class ComposeFinishRunnable implements Runnable {
    final ComposeCloseClickListener parent;
    ComposeFinishRunnable(ComposeCloseClickListener parent) {
        this.parent = parent;
    }
    @Override
    public void run() {
        parent.activity.finish();
    }
}
