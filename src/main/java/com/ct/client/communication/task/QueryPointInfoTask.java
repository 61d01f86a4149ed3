/*
 * Looks up the points balance of the number in the shared commManager as a mobile account and
 * stores the value there. On success it broadcasts a point update before notifying the listener.
 */
package com.ct.client.communication.task;

import android.content.Context;
import android.content.Intent;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.PointInfoRequest;
import com.ct.client.communication.response.PointInfoResponse;
import com.ct.client.communication.CardAndRegionConfig.AccountType;

public class QueryPointInfoTask extends BaseTask {

	private PointInfoResponse response;

	public QueryPointInfoTask(Context context) {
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

		PointInfoRequest request = new PointInfoRequest();
		request.setPhoneNbr(MyApplication.commManager.phoneNumber);
		
		// 账号类型
		request.setCodeType(AccountType.MOBILE_ACCOUNT);
		response = request.getResponse();
		
		if (!response.isSuccess()) {
			return false;
		}else{
			// The points value is read straight from the response field and kept in
			// commManager.integral, where the update broadcast's receivers can read it.
			MyApplication.commManager.integral = response.pointValue;
			return true;
		}
	}
	
	@Override
	protected void onRequestDone(Boolean success) {
		super.onRequestDone(success);

		if (success) {
			Intent intent = new Intent();
			intent.setAction("ACTION_UPDATE_POINT");
			context.sendBroadcast(intent);
			
			if (resultListener != null) {
				resultListener.onSuccess(response);
			}
		} else {
			Logger.error("数据查询异常~");
			if (resultListener != null) {
				// Failure gives the listener null rather than the response, so no server error
				// detail reaches it.
				resultListener.onFailure(null);
			}
		}
   }
}
