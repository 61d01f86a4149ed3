/*
 * Fetches one page of share records for the number held in commManager and passes the response to
 * the callback on success or failure. The page number can be set before running, while the page
 * size stays fixed at 50.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.QueryShareInfoRequest;
import com.ct.client.communication.response.QueryShareInfoResponse;

/** 查询分享信息 */
public class QueryShareInfoTask extends BaseRequestTask{
	private QueryShareInfoResponse response;

	private String pageNo = "1";// 页码
	private String pageSize = "50"; // 分页大小

	/**
	 * Converts the page number to text for the request. There is no range check, so 0 or negative
	 * values are sent as given.
	 */
	public void setPageNo(int pageNo) {
		try {
			this.pageNo = String.valueOf(pageNo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Boolean fetch(String... params) {
		QueryShareInfoRequest queryShareInfoRequest=new QueryShareInfoRequest();
		queryShareInfoRequest.setPhoneNum(MyApplication.commManager.phoneNumber);
		queryShareInfoRequest.setPageNo(pageNo);
		queryShareInfoRequest.setPageSize(pageSize);
		// The response is kept in a field because onTaskFinished, which runs after fetch, hands it
		// to the callback.
		response=queryShareInfoRequest.getResponse();
		return response.isSuccess();
	}

	@Override
	protected void onTaskFinished(Boolean success) {
		super.onTaskFinished(success);
		
		if(callback != null){
			if(success){
				callback.onSuccess(response);
			}else{
				callback.onFailure(response);
			}
		}
	}

	public QueryShareInfoTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return this.fetch(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		this.onTaskFinished(result);
	}

}
