/*
 * Reports a finished move by sending message 8 with the item's index in arg1 to the view's
 * uiHandler, so the change is applied on that handler's thread.
 */
package com.ct.client.homepage;

import android.os.Message;

class ResultCallback implements HomeCircleView.CompletionListener {

    final LoaderCallback owner;

    ResultCallback(LoaderCallback owner2) {
        this.owner = owner2;
    }

    public void onFinished() {
        Message msg = new Message();
        msg.what = 8;
        msg.arg1 = owner.index;
        owner.owner.uiHandler.sendMessage(msg);
    }
}
