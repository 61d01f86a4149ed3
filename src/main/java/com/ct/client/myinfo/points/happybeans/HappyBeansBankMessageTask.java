/*
 * Posts a message with what set to 1 to the activity's handler each time it runs, so the handler
 * reacts on its own thread.
 */
package com.ct.client.myinfo.points.happybeans;

import android.os.Message;

class HappyBeansBankMessageTask implements Runnable {
	final HappyBeansBankActivity activity;
	
	HappyBeansBankMessageTask(HappyBeansBankActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 1;
		activity.handler.sendMessage(msg);
	}
}
