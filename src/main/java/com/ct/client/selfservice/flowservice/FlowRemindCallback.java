/*
 * Handles the remind-state answer, acting only on a result of "1". On that result it stores the
 * remind time in preferences, refreshes the shared static FlowRemindInfo and shows its content as
 * a notification. Failures are only logged, which leaves earlier remind data and the pending flag
 * unchanged.
 */
package com.ct.client.selfservice.flowservice;

import com.ct.client.common.Logger;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.communication.response.QryFlowRemindStateInfoResponse;
import com.ct.client.communication.task.ResultCallback;

class FlowRemindCallback implements ResultCallback {
	FlowService service;

	FlowRemindCallback(FlowService service) {
		this.service = service;
	}

	@Override
	public void onSuccess(Object result) {
		QryFlowRemindStateInfoResponse response = (QryFlowRemindStateInfoResponse) result;
		if (!response.getQryResult().equals("1"))
			return;

		PreferenceUtil.setRemindTime(service.context, response.getRemindTime());
		// The first success creates the shared snapshot, and later ones overwrite the same object,
		// so anything holding it sees the new values.
		if (FlowService.remindInfo == null) {
			FlowService.remindInfo = new FlowRemindInfo(response);
		} else {
			// Refreshes every field in place.
			FlowService.remindInfo.qryResult = response.getQryResult();
			FlowService.remindInfo.remindContent = response.getRemindContent();
			FlowService.remindInfo.url = response.getUrl();
			FlowService.remindInfo.remindTime = response.getRemindTime();
			FlowService.remindInfo.tcnFlow = response.getTcnFlow();
			FlowService.remindInfo.tcnUsedFlow = response.getTcnUsedFlow();
			FlowService.remindInfo.llbFlow = response.getLlbFlow();
			FlowService.remindInfo.llbUsedFlow = response.getLlbUsedFlow();
			FlowService.remindInfo.llkFlow = response.getLlkFlow();
			FlowService.remindInfo.llkUsedFlow = response.getLlkUsedFlow();
		}
		FlowService.flowStateManager
				.showNotification(FlowService.remindInfo.remindContent);
		// Cleared only after a notification was shown; the early return above leaves it as it was.
		FlowService.queryPending = false;
	}

	@Override
	public void onFailure(Object result) {
		Logger.error("FlowService", "QryFlowRemindStateInfoTask: FAIL");
	}
}
