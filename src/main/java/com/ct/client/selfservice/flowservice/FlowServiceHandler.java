/*
 * Handler side of the hourly poll: message 0 starts the service's remind-state query, and any
 * other message is only logged.
 */
package com.ct.client.selfservice.flowservice;

import android.os.Handler;
import android.os.Message;

import com.ct.client.common.Logger;

/*
 * 流量查询处理
 */
class FlowServiceHandler extends Handler {
	FlowService service;

	FlowServiceHandler(FlowService service) {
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
