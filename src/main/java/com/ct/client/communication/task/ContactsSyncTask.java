/*
 * Looks up the customer name for the phone number held in MyApplication.commManager and, on
 * success, writes it into commManager.custName. Instead of using a result listener, success is
 * announced with an ACTION_UPDATE_NAME broadcast, and failure is only logged.
 */
package com.ct.client.communication.task;

import android.content.Context;
import android.content.Intent;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.CustInfoRequest;
import com.ct.client.communication.response.CustInfoResponse;

/**
 * 查询用户姓名
 */
public class ContactsSyncTask extends BaseTask {

	public ContactsSyncTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean executeRequest(String... params) {

		CustInfoRequest custInfoRequest = new CustInfoRequest();
		// The number is read from the shared commManager when the request is built, and params are
		// not used.
		custInfoRequest.setPhoneNbr(MyApplication.commManager.phoneNumber);

		CustInfoResponse response = custInfoRequest.getResponse();
		if (!response.isSuccess()) {
			return false;
		}else{
			MyApplication.commManager.custName=response.cust_Name;
			return true;
		}
	}

	@Override
	protected void onRequestDone(Boolean result) {
		super.onRequestDone(result);

		if (result) {
			Intent intent = new Intent();
			intent.setAction("ACTION_UPDATE_NAME");
			context.sendBroadcast(intent);
		} else {
			Logger.e("数据查询异常~");
		}
	}

}
