/*
 * Queries plan usage for the current phone number, covering both data and voice, and copies the
 * amounts into commManager. On success fetch stores used and total flow plus remaining and total
 * call amounts, with the two flow values defaulting to "0" when empty. onTaskFinished then uses
 * fetch's flag either to broadcast ACTION_UPDATE_FLOW and call onSuccess, or to log an error and
 * call onFailure.
 */
package com.ct.client.communication.task;

import android.content.Context;
import android.content.Intent;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.request.QueryPpaccuFlowInfoRequest;
import com.ct.client.communication.response.QueryPpaccuFlowInfoResponse;

/**
 * 套餐信息查询，同时查询流量和语音
 * @ClassName: QueryPpaccuFlowInfoTask
 */
public class QueryPpaccuFlowInfoTask extends BaseRequestTask {
	private QueryPpaccuFlowInfoResponse response;
	
	public QueryPpaccuFlowInfoTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean fetch(String... params) {
		QueryPpaccuFlowInfoRequest request = new QueryPpaccuFlowInfoRequest();
		request.setPhoneNum(MyApplication.commManager.phoneNumber);
		if (MyApplication.commManager.directCon) {
			request.setIsDirectCon("1");
		}else{
			request.setIsDirectCon("0");
		}
		response = request.getResponse();
		
		if (!response.isSuccess()){
			return false;
		}else{
			MyApplication.commManager.flowUsedAmount = response.getFlowUsedAmount();
			MyApplication.commManager.flowAccAmount = response.getFlowAccAmount();
			MyApplication.commManager.callLeftAmount = response.getCallLeftAmount();
			MyApplication.commManager.callAccAmount = response.getCallAccAmount();
			// Only the flow amounts get the "0" fallback; an empty call amount is stored as
			// received.
			if (StringUtils.isEmpty(MyApplication.commManager.flowUsedAmount))
				MyApplication.commManager.flowUsedAmount = "0";
			if (StringUtils.isEmpty(MyApplication.commManager.flowAccAmount))
				MyApplication.commManager.flowAccAmount = "0";
			return true;
		}
	}

	@Override
	protected void onTaskFinished(Boolean success) {
		super.onTaskFinished(success);
		if(success){
			Intent intent = new Intent();
			intent.setAction("ACTION_UPDATE_FLOW");
			// The broadcast goes out before the callback and is sent whether or not a callback is
			// set.
			context.sendBroadcast(intent);
			
			//更新流量
			if (callback != null){
				callback.onSuccess(response);
			}
		}else{
			Logger.error("QueryPpaccuFlowInfoTask 数据查询异常~");
			if (callback != null){
				callback.onFailure(response);
			}

		}
	}

}
