/*
 * Defers a Runnable by wrapping it in a message with what 1000 on one shared static handler, which
 * runs it after 16 ms. Messages with any other code, or with no Runnable, are ignored.
 */
package com.ct.client.homepage;

import android.os.Handler;
import android.os.Message;

/**
 *
 * Runs posted tasks on the handler's thread after a 16 ms delay.
 *
 */
public class DelayedRunner {

	private static final Handler handler =new DelayedHandler();

	private static class DelayedHandler extends Handler{
		@Override
		public void handleMessage(Message msg){
			switch (msg.what) {
				case 1000: {
					if (msg.obj != null) {
						((Runnable) msg.obj).run();
					}
				}
				break;
			}
		}
	}
	
	public static void postDelayed(Runnable r){
		Message msg = new Message();
		msg.what = 1000;
		msg.obj = r;
		handler.sendMessageDelayed(msg, 16);
	}

}
