/*
 * Fetches a page of usage details for one number under the logged-in account. The setters store
 * paging, number and month as strings, and fetch sends them with the shared phone number.
 * onTaskFinished reports the response by its success flag.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.XhUseDetailsRequest;
import com.ct.client.communication.response.XhUseDetailsResponse;

public class XhUseDetailsTask extends BaseRequestTask {

	/**
	 * Paging defaults to the first page of 50 rows.
	 */
	private String pageNo = "1";
	private String pageSize = "50";
	private String xiaoHao = "";
	private String month = "";
	
	private XhUseDetailsResponse response;

	public XhUseDetailsTask(Context context) {
		super(context);
	}

	public void setPageNo(int pageNo) {
		try {
			// Stored as decimal text, so 3 becomes "3".
			this.pageNo = pageNo+"";
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public void setXiaoHao(String xiaoHao) {
		this.xiaoHao = xiaoHao;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	@Override
	protected Boolean fetch(String... params) {
		XhUseDetailsRequest request = new XhUseDetailsRequest();
		request.setPhoneNum(MyApplication.commManager.phoneNumber);
		request.setXiaoHao(xiaoHao);
		request.setPageNo(pageNo);
		request.setPageSize(pageSize);
		request.setMonth(month);

		response = request.getResponse();
		return response.isSuccess();
	}

	@Override
	protected void onTaskFinished(Boolean param) {
		super.onTaskFinished(param);
		if (callback != null) {
			if (param) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}
	}
}
