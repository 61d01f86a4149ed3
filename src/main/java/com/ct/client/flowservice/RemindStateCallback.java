/*
 * Handles the remind-state query result for FlowService. Only a qryResult of "1" stores the remind
 * time, fills the static FlowService.flowInfo, shows its content as a notification and clears
 * FlowService.started. Any other result changes nothing, and a failure is only logged.
 */
package com.ct.client.flowservice;

import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.Logger;
import com.ct.client.communication.response.QryFlowRemindStateInfoResponse;
import com.ct.client.communication.task.ResultCallback;

class RemindStateCallback implements ResultCallback {
	final FlowService service;

	RemindStateCallback(final FlowService service) {
		this.service = service;
	}
	@Override
	public void onSuccess(Object result) {
		QryFlowRemindStateInfoResponse response = (QryFlowRemindStateInfoResponse) result;
		// getQryResult must not be null here, because equals is called on it.
		if (response.getQryResult().equals("1")) {
			PreferenceUtil
					.saveRemindTime(
							service.context, response.getRemindTime());
			if (FlowService.flowInfo == null) {
				FlowService.flowInfo = new RemindInfo(response);
			} else {
				// The existing object is updated in place rather than replaced, so any code
				// holding this RemindInfo reference sees the new values.
				FlowService.flowInfo.qryResult = response.getQryResult();
				FlowService.flowInfo.remindContent = response.getRemindContent();
				FlowService.flowInfo.url = response.getUrl();
				FlowService.flowInfo.remindTime = response.getRemindTime();
				FlowService.flowInfo.tcnFlow = response.getTcnFlow();
				FlowService.flowInfo.tcnUsedFlow = response.getTcnUsedFlow();
				FlowService.flowInfo.llbFlow = response.getLlbFlow();
				FlowService.flowInfo.llbUsedFlow = response.getLlbUsedFlow();
				FlowService.flowInfo.llkFlow = response.getLlkFlow();
				FlowService.flowInfo.llkUsedFlow = response.getLlkUsedFlow();
			}
			// The notification comes after flowInfo is filled, since it reads remindContent from
			// it.
			FlowService.flowStateManager.showNotification(FlowService.flowInfo.remindContent);
			// started is cleared only on a "1" result; other results and failures leave it
			// unchanged.
			FlowService.started = false;
		}
	}
	@Override
	public void onFailure(Object error) {
		Logger.error("FlowService", "QryFlowRemindStateInfoTask: FAIL");
	}
}
