/*
 * Debounces the fragment's two local broadcasts into delayed runs of its runnables; null intents
 * and other actions are ignored.
 */
package com.ct.client.xiaohao.calllog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CallLogReceiver extends BroadcastReceiver
{
    final CallLogFragment fragment;
    
    CallLogReceiver(CallLogFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if(intent != null)
        {
        String action = intent.getAction();
         if("sys_cont_change".equals(action))
        {
            // Each broadcast cancels its runnable's pending run and reposts it 300 ms later. For
            // example, three broadcasts 100 ms apart cause a single run, 300 ms after the last.
            fragment.handler.removeCallbacks(fragment.syncRunnable);
            fragment.handler.postDelayed(fragment.syncRunnable, 300L);
        } else
        if("cn.ffcs.workassistant.calllog_change".equals(action))
        {
            fragment.handler.removeCallbacks(fragment.reloadRunnable);
            fragment.handler.postDelayed(fragment.reloadRunnable, 300L);
        }
        }
    }
}
