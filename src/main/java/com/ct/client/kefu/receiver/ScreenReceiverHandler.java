/*
 * Turns each message carrying a Context into a new ProvinceCheckThread, moving the province checks
 * off the handler's thread.
 */
package com.ct.client.kefu.receiver;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ct.client.common.Logger;

class ScreenReceiverHandler extends Handler {
	final ScreenReceiver screenReceiver;
	
	ScreenReceiverHandler(ScreenReceiver screenReceiver){
		this.screenReceiver = screenReceiver;
	}
	
	@Override
    public void handleMessage(Message msg) {
		if( msg.obj == null ){
			return;
		}
		
		Logger.error("ScreenReceiver", "handleMessage");
		
		Context context = (Context)msg.obj;
		
		// Passes itself so the thread can reach the receiver's shared fields.
		ProvinceCheckThread checkThread = new ProvinceCheckThread(this, context);
		checkThread.start();
		
	}
}
