package com.ct.client.flowservice;

import com.ct.client.communication.response.QryFlowRemindStateInfoResponse;

/**
 * 流量提醒信息
 *
 */
public class RemindInfo {
	
	public String qryResult;//查询结果 1-有返回结果
	public String remindContent;//流量提醒内容
	public String url;//请求资源地址
	public String remindTime;//叮嘱时间
	
	public String tcnFlow;
	public String tcnUsedFlow;
	public String llbFlow;
	public String llbUsedFlow;
	public String llkFlow;
	public String llkUsedFlow;
	
	/**
	 * Copies every response field at construction. RemindStateCallback later refreshes all of
	 * them in place.
	 */
	public RemindInfo(QryFlowRemindStateInfoResponse response) {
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
