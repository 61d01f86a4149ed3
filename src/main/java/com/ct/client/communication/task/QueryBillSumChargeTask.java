/*
 * Fetches the current month's bill total for the number held in the shared commManager, stores it
 * back there as sumCharge, then notifies the listener and sends fee update broadcasts.
 */
package com.ct.client.communication.task;

import android.content.Context;
import android.content.Intent;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.request.QueryBillInfoUserRequest;
import com.ct.client.communication.response.QueryBillInfoUserResponse;

public class QueryBillSumChargeTask extends BaseTask {

	QueryBillInfoUserResponse response;

	public QueryBillSumChargeTask(Context context) {
		super(context);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Boolean doInBackground(String... params) {
		return executeRequest(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onRequestDone(result);
	}

	@Override
	protected Boolean executeRequest(String... parameter) {
		
		QueryBillInfoUserRequest request = new QueryBillInfoUserRequest();
		request.setPhoneNum(MyApplication.commManager.phoneNumber);
		request.setMonth(Toolkits.getCurrentDate());
		// The direct-connection setting from commManager is sent as "1" when set and "0"
		// otherwise.
		if (MyApplication.commManager.directCon) {
			request.setIsDirectCon("1");
		} else {
			request.setIsDirectCon("0");
		}
		response = request.getResponse();

		if (!response.isSuccess()) {
			return false;
		}else{
			//取当前消费金额
			MyApplication.commManager.sumCharge = response.getSumCharge();
			return true;
		}
	}

	@Override
	protected void onRequestDone(Boolean success) {
		super.onRequestDone(success);

		if (resultListener != null) {
			if (success) {
				resultListener.onSuccess(response);
			} else {
				// Failure passes the response object rather than a message, so the listener must
				// read any error from it.
				resultListener.onFailure(response);
			}
		}
		
		// Broadcasts go out only after a successful query and after the listener call; two intents
		// with different actions are sent so receivers registered for either one are told.
		if(success){
			Intent intent = new Intent();
			intent.setAction("ACTION_UPDATE_FEE");
			context.sendBroadcast(intent);

			Intent intent2 = new Intent();
			intent2.setAction("com.ct.client.widget.feeupdte");
			context.sendBroadcast(intent2);
				
		}else{
			Logger.error("数据查询异常~");
		}

	}
}
