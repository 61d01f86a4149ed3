/*
 * Calls notifyCallLogChanged on the service for messages whose what is -10000 and ignores all
 * others.
 */
package com.ct.client.xiaohao.calllog;

import android.os.Handler;
import android.os.Message;

class ObserverHandler extends Handler {
	final ContentObserverService service;

	ObserverHandler(ContentObserverService service) {
		this.service = service;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			break;
		case -10000:
			service.notifyCallLogChanged();
			break;
		}
	}
}
