/*
 * Handles each message whose obj holds a Context by starting a ProvinceCheckThread with this
 * handler and that context, so the check runs on its own thread; messages with a null obj are
 * ignored.
 */
package com.ct.client.kefu.receiver;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ct.client.common.Logger;

/**
 * 后台线程执行一些耗时的操作。
 */
class ReceiverHandler extends ScreenReceiverHandler {
    
    final ScreenReceiver receiver;

    ReceiverHandler(ScreenReceiver receiver) {
        super(receiver);
        this.receiver = receiver;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            Logger.error("ScreenReceiver", "handleMessage");
            // A non-null obj that is not a Context throws ClassCastException here.
            Context context = (Context) msg.obj;
            ProvinceCheckThread thread = new ProvinceCheckThread(this, context);
            thread.start();
        }
    }

}
