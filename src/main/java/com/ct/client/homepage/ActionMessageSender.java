/*
 * When a load reports it has finished, sends a message with what 8 and arg1 set to the host's
 * index through host.circles.uiHandler.
 */
package com.ct.client.homepage;

import android.os.Message;

class ActionMessageSender implements HomeUsageView.LoadCallback {
    ScrollCallback host;
    ActionMessageSender(ScrollCallback parent)
    {
        this.host=parent;
    }
    @Override
    public void onFinished() {

        Message msg=new Message();
        msg.what=8;
        msg.arg1=host.index;
        host.circles.uiHandler.sendMessage(msg);

    }
}
