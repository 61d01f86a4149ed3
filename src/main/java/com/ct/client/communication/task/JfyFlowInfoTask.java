/*
 * Queries flow usage for the phone number in MyApplication.commManager and copies four amounts
 * from the response into commManager's shared fields, where other code can read them. On success,
 * onRequestDone broadcasts ACTION_UPDATE_FLOW and then calls the listener. On failure, it logs and
 * reports failure.
 */
package com.ct.client.communication.task;

import android.content.Context;
import android.content.Intent;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.request.JfyFlowInfoRequest;
import com.ct.client.communication.response.JfyFlowInfoResponse;

public class JfyFlowInfoTask extends BaseTask {

	private JfyFlowInfoResponse response;

	public JfyFlowInfoTask(Context context) {
		super(context);	
	}

	@Override
	protected Boolean executeRequest(String... params) {
		JfyFlowInfoRequest request = new JfyFlowInfoRequest();
		request.setPhoneNum(MyApplication.commManager.phoneNumber);
		response = request.getResponse();
		if (response.isSuccess()) {
			// The fields are written only on success, so a failed query leaves the previous values
			// in place.
			MyApplication.commManager.provinceFlowUsedAmount = response.getProvinceFlowUsedAmount();
			MyApplication.commManager.provinceFlowAccAmount = response.getProvinceFlowAccAmount();
			MyApplication.commManager.nationalFlowUsedAmount = response.getNationalFlowUsedAmount();
			MyApplication.commManager.nationalFlowAccAmount = response.getNationalFlowAccAmount();
			// Each amount that Toolkits.isEmptyString reports as empty is stored as "0", so
			// readers of these fields always find a value.
			if(Toolkits.isEmptyString(MyApplication.commManager.provinceFlowUsedAmount))
			{
				MyApplication.commManager.provinceFlowUsedAmount = "0";
			}
			if(Toolkits.isEmptyString(MyApplication.commManager.provinceFlowAccAmount))
			{
				MyApplication.commManager.provinceFlowAccAmount = "0";
			}
			if(Toolkits.isEmptyString(MyApplication.commManager.nationalFlowUsedAmount))
			{
				MyApplication.commManager.nationalFlowUsedAmount = "0";
			}
			if(Toolkits.isEmptyString(MyApplication.commManager.nationalFlowAccAmount))
			{
				MyApplication.commManager.nationalFlowAccAmount = "0";
			}
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	protected void onRequestDone(Boolean result) {
		super.onRequestDone(result);
		if (result) {
			// The broadcast is sent whether or not a listener is set, and after the shared fields
			// were filled in executeRequest.
			Intent intent = new Intent();
			intent.setAction("ACTION_UPDATE_FLOW");
			context.sendBroadcast(intent);

			if (resultListener != null) {					
				resultListener.onSuccess(response);
			}
		} else {
			// The failure is logged even when no listener is set.
			Logger.e("QueryPpaccuFlowInfoTask 数据查询异常~");
			if (resultListener != null) {					
				resultListener.onFailure(response);
			}
		}
	}
}
