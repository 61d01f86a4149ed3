/*
 * Queries online payment records for the current phone number and the month given through
 * setMonth. fetch returns true, and onTaskFinished calls onSuccess only for a non-null successful
 * response and onFailure otherwise, so the outcome depends on the response alone.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.QueryPaymentRecordRequest;
import com.ct.client.communication.response.QueryPaymentRecordResponse;

/**
 * 网上缴费记录查询
 * @ClassName: QueryPaymentRecordTask
 */
public class QueryPaymentRecordTask extends BaseRequestTask {
	private QueryPaymentRecordResponse response;
	/**
	 * Empty by default; setMonth must be called before the task runs for a specific month to be
	 * sent.
	 */
	private String month = "";
	
	public QueryPaymentRecordTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean fetch(String... params) {
		QueryPaymentRecordRequest request = new QueryPaymentRecordRequest();
		request.setPhoneNum(MyApplication.commManager.phoneNumber);
		request.setMonth(month);
		response = request.getResponse();
		
		return true;
	}

	@Override
	protected void onTaskFinished(Boolean success) {
		super.onTaskFinished(success);
		if (callback != null){
			if(response != null && response.isSuccess()){
				callback.onSuccess(response);
			}else{
				callback.onFailure(response);
			}

		}
	}
	
	public void setMonth(String month) {
		this.month = month;
	}

}
