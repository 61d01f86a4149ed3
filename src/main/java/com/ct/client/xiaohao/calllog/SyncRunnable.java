/*
 * Runs after the debounced sys_cont_change broadcast: it reloads the contact searcher, then starts
 * ContactSearchTask.
 */
package com.ct.client.xiaohao.calllog;

class SyncRunnable implements Runnable
{
    final CallLogFragment fragment;
    
    SyncRunnable(CallLogFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        fragment.loader.reload();
        fragment.startSearch();
    }
}
