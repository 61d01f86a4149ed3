/*
 * Queries a list of orders by name and contact phone number within a time range, ten per page, and
 * reports the outcome to the callback. fetch reads the current user id and substitutes a fixed id
 * when it is empty. It then stores both the response and its result description. onTaskFinished
 * passes the whole response on success but only the description string on failure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.request.QryOrderByAddressRequest;
import com.ct.client.communication.response.QryOrderListResponse;

/**
 * 根据姓名、可显示真实号码标志、联系电话、查询起止时间，查询订单列表
 */
public class QueryOrderByAddressTask extends BaseRequestTask {
	private String name;
	private String vsOnly;
	private String phoneNumber;
	private String 		  pageIndex = "1";
	private String		  userId;
	private String 		  startTime="";
	private String 		  endTime = "";
	private String        resultDesc;

	private QryOrderListResponse response;

	public QueryOrderByAddressTask(Context context) {
		super(context);
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setPhoneNumber(String number) {
		this.phoneNumber = number;
	}

	@Override
	protected Boolean fetch(String... params) {
		// The user id is re-read on every fetch, so the value current at send time is used. An
		// empty id falls back to "bank888".
		userId = MyApplication.commManager.userId;
		if(StringUtils.isEmpty(userId)){
			userId="bank888";
		}
		QryOrderByAddressRequest req = new QryOrderByAddressRequest();
		req.setUserId(userId);
		req.setName(name);
		req.setVsOnly(vsOnly);
		req.setPhoneNumber(phoneNumber);
		req.setPageIndex(pageIndex);
		req.setPageIndex(pageIndex);
		req.setPageSize("10");
		req.setStartTime(startTime);
		req.setEndTime(endTime);

		response = req.getResponse();
		// Captured here so that the failure callback receives the description text rather than the
		// response object.
		resultDesc = response.getResultDesc();
		return response.isSuccess();
	}
	
	@Override
	 protected void onTaskFinished(Boolean result){
		super.onTaskFinished(result);
		if(callback!=null){
			if(result){
				callback.onSuccess(response);
			}else{
				callback.onFailure(resultDesc);
			}
		}
	}

}
