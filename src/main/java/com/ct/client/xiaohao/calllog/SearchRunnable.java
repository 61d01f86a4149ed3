/*
 * Runs after the debounced calllog_change broadcast and starts a fresh ContactSearchTask.
 */
package com.ct.client.xiaohao.calllog;

class SearchRunnable implements Runnable
{
    final CallLogFragment fragment;
    
    SearchRunnable(CallLogFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        fragment.startSearch();
    }
}
