/*
 * Queries the bill of the number held in commManager for the month from DateUtil.getMonth(). The
 * directCon flag is sent as "1" or "0". On success the summed charge is stored in commManager and
 * two update intents are broadcast so listeners can refresh fee displays.
 */
package com.ct.client.communication.task;

import android.content.Context;
import android.content.Intent;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.DateUtil;
import com.ct.client.communication.request.QueryBillInfoUserRequest;
import com.ct.client.communication.response.QueryBillInfoUserResponse;

public class QueryBillInfoTask2 extends BaseRequestTask{

	QueryBillInfoUserResponse response;
	@Override
	protected Boolean doInBackground(String... params) {
		return this.fetch(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		this.onTaskFinished(result);
	}

	public QueryBillInfoTask2(Context context) {
		super(context);
	}
	
	@Override
	protected Boolean fetch(String... params) {
		QueryBillInfoUserRequest request = new QueryBillInfoUserRequest();
		request.setPhoneNum(MyApplication.commManager.phoneNumber);
		request.setMonth(DateUtil.getMonth());

		if(MyApplication.commManager.directCon){
			request.setIsDirectCon("1");
		}else{
			request.setIsDirectCon("0");
		}
		
		// sumCharge is copied into commManager only on success, so a failed query leaves the
		// earlier value in place.
		response = request.getResponse();
		if (!response.isSuccess()) {
			return false;
		} else {
			MyApplication.commManager.sumCharge = response.getSumCharge();
			return true;
		}
	}

	@Override
	protected void onTaskFinished(Boolean success) {
		super.onTaskFinished(success);
		if(callback!=null){
			if(success){
				callback.onSuccess(response);
			}else{
				callback.onFailure(response);
			}
		}
		// The broadcasts go out after the callback and whether or not a callback is set. On
		// failure only an error is logged.
		if(success){
			Intent jj=new Intent();
			jj.setAction("ACTION_UPDATE_FEE");
			context.sendBroadcast(jj);

			Intent feechange = new Intent();
			feechange.setAction("com.ct.client.widget.feeupdte");
			context.sendBroadcast(feechange);
		}else{
			Logger.e("数据查询异常~");
		}
	}

}
