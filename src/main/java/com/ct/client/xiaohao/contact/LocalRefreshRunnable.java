/*
 * Pool task queued once per contact by computePinyin; it reports completion through onTaskDone,
 * and any exception is printed and swallowed so the pool thread goes on.
 */
package com.ct.client.xiaohao.contact;

class LocalRefreshRunnable implements Runnable {
    final LocalContactFragment fragment;

    LocalRefreshRunnable(LocalContactFragment localContactFragment) {
        this.fragment = localContactFragment;
    }

    @Override
    public void run() {
        try {
            this.fragment.onTaskDone();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
