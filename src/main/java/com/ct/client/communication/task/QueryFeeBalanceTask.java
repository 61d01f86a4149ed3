/*
 * Queries the real-time fee balance using the usable-credit request and response types. On success
 * it stores the total balance in commManager.totalBalance. onTaskFinished picks the callback
 * branch from the response itself, then uses the flag fetch returned either to send two broadcasts
 * or to log an error.
 */
package com.ct.client.communication.task;

import android.content.Context;
import android.content.Intent;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.QueryCanUseRequest;
import com.ct.client.communication.response.QueryCanUseResponse;

/**
 * 实时余额查询
 * @ClassName: QueryFeeBalanceTask
 */
public class QueryFeeBalanceTask extends BaseRequestTask {
	private QueryCanUseResponse response;
	public QueryFeeBalanceTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean fetch(String... params) {
		QueryCanUseRequest request = new QueryCanUseRequest();
		request.setPhoneNum(MyApplication.commManager.phoneNumber);
		if (MyApplication.commManager.directCon) {
			request.setIsDirectCon("1");
		}else{
			request.setIsDirectCon("0");
		}
		response = request.getResponse();
		
		// The balance is written to shared state only after isSuccess, so a failed query leaves
		// the previous totalBalance in place.
		if (!response.isSuccess()){
			return false;
		}else{
			// 保存到 MyApplication 中
			MyApplication.commManager.totalBalance = response.getTotalBalance();
			Logger.debug("用户余额 查询成功="+response.getTotalBalance());
			return true;
		}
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
		
		// Both intents carry only an action and no extras; the new balance is in
		// commManager.totalBalance, set by fetch.
		if(success){
	        Intent intent = new Intent();
			intent.setAction("ACTION_UPDATE_FEE");
			context.sendBroadcast(intent);
			
			Intent i = new Intent();
			i.setAction("com.ct.client.widget.feeupdte");
			context.sendBroadcast(i);
		}else{
			Logger.error("数据查询异常~");
		}
	}

}
