/*
 * Runs on the Timer's thread and only posts message 0 to the service handler, so the flow query
 * runs on the handler's thread.
 */
package com.ct.client.flowservice;

import com.ct.client.common.Logger;

import java.util.TimerTask;

class RemindTimerTask extends TimerTask {
	final FlowService service;

	RemindTimerTask(final FlowService service) {
		this.service = service;
	}

	@Override
	public void run() {
		Logger.info("FlowService", "mTimerTask run");
		service.handler.sendEmptyMessage(0);
	}
}
