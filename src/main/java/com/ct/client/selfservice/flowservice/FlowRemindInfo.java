package com.ct.client.selfservice.flowservice;

import com.ct.client.communication.response.QryFlowRemindStateInfoResponse;

/**
 * Mutable snapshot of the remind response, held in FlowService.remindInfo. The constructor copies
 * all ten fields, and later refreshes update all of them in place.
 */
public class FlowRemindInfo {
	public String qryResult;
	public String remindContent;
	public String url;
	public String remindTime;
	public String tcnFlow;
	public String tcnUsedFlow;
	public String llbFlow;
	public String llbUsedFlow;
	public String llkFlow;
	public String llkUsedFlow;

	public FlowRemindInfo(QryFlowRemindStateInfoResponse response) {
		qryResult = response.getQryResult();
		remindContent = response.getRemindContent();
		url = response.getUrl();
		remindTime = response.getRemindTime();
		tcnFlow = response.getTcnFlow();
		tcnUsedFlow = response.getTcnUsedFlow();
		llbFlow = response.getLlbFlow();
		llbUsedFlow = response.getLlbUsedFlow();
		llkFlow = response.getLlkFlow();
		llkUsedFlow = response.getLlkUsedFlow();
	}
}
