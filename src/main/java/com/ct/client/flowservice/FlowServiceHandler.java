/*
 * Runs on the thread whose Looper it was created on and turns message 0, posted by
 * RemindTimerTask, into a FlowService flow-state query; other codes are only logged.
 */
package com.ct.client.flowservice;

import android.os.Handler;
import android.os.Message;

import com.ct.client.common.Logger;

class FlowServiceHandler extends Handler {
	final FlowService service;

	FlowServiceHandler(final FlowService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		Logger.info("FlowService", "handleMessage:" + msg.what);
		switch (msg.what) {
		case 0:
			service.queryFlowState();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
