/*
 * Each timer run posts message 0 to the service's handler, so the flow query runs on the handler's
 * thread instead.
 */
package com.ct.client.selfservice.flowservice;

import com.ct.client.common.Logger;

import java.util.TimerTask;

class FlowPollTask extends TimerTask {
	FlowService service;

	FlowPollTask(FlowService service) {
		this.service = service;
	}

	@Override
	public void run() {
		Logger.info("FlowService", "mTimerTask run");
		service.handler.sendEmptyMessage(0);
	}
}
