/*
 * Queries the available balance for the number in the shared commManager, saves the total balance
 * there on success, and then notifies the listener and sends two fee update broadcasts.
 */
package com.ct.client.communication.task;

import android.content.Context;
import android.content.Intent;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.QueryCanUseRequest;
import com.ct.client.communication.response.QueryCanUseResponse;

public class QueryCanUseFeeTask extends BaseTask {

	private QueryCanUseResponse response;
	
	@SuppressWarnings("unchecked")
	@Override
	protected Boolean doInBackground(String... params) {
		return executeRequest(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onRequestDone(result);
	}

	public QueryCanUseFeeTask(Context context) {
		super(context);
		
	}

	@Override
	protected Boolean executeRequest(String... parameter) {

		QueryCanUseRequest request = new QueryCanUseRequest();
		request.setPhoneNum(MyApplication.commManager.phoneNumber);
		if (MyApplication.commManager.directCon) {
			request.setIsDirectCon("1");
		} else {
			request.setIsDirectCon("0");
		}
		response = request.getResponse();
		
		if (!response.isSuccess()) {
			return false;
		}else{
			// The balance is stored in shared state before onRequestDone sends its broadcasts, so
			// receivers reading commManager.totalBalance see the new value.
			MyApplication.commManager.totalBalance = response
					.getTotalBalance();
			Logger.info("用户余额 查询成功=" + response.getTotalBalance());
			return true;
		}
	
	}
	
	@Override
	protected void onRequestDone(Boolean success) {
		super.onRequestDone(success);
		
		if (resultListener != null) {
			// The listener branch is chosen from the response itself rather than the success flag;
			// a null response goes to onFailure as null.
			if (response != null && response.isSuccess()) {
				resultListener.onSuccess(response);
			} else {
				resultListener.onFailure(response);
			}
		}
		
		// This flag comes from executeRequest, which returns true only when the response reported
		// success.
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
