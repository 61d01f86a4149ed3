/*
 * Passes the list carried by a CallLogLoadThread message (what 16) to fragment.updateCallLogs on
 * this handler's thread; it ignores other message codes.
 */
package com.ct.client.xiaohao.calllog;

import android.os.Handler;
import android.os.Message;

import com.ct.client.xiaohao.model.XiaohaoInfo;

import java.util.List;

class CallLogHandler extends Handler
{
    final CallLogFragment fragment;
    
    CallLogHandler(CallLogFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 16: // '\020'
            fragment.updateCallLogs((List<XiaohaoInfo>)message.obj);
            break;
        }
    }
}
