/*
 * Requests point information for the current phone. It sends the number, phone type and
 * direct-connection flag from MyApplication.commManager. The response's isSuccess becomes the task
 * result, which onRequestDone maps to onSuccess or onFailure. No shared state is written.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.HgoPtInfoRequest;
import com.ct.client.communication.response.HgoPtInfoResponse;

public class HgoPtInfoTask extends BaseTask {

	public HgoPtInfoTask(Context context) {
		super(context);
	}

	private HgoPtInfoResponse response;
	
	@Override
	protected Boolean executeRequest(String... paramsStrings) {
		HgoPtInfoRequest request = new HgoPtInfoRequest();
		request.setPhoneNbr(MyApplication.commManager.phoneNumber);
		request.setPhoneType(MyApplication.commManager.phoneType);
		
		if (MyApplication.commManager.directCon) {
			// The request takes the flag as the strings "1" or "0".
			request.setIsDirectCon("1");
		} else {
			request.setIsDirectCon("0");
		}

		response = request.getResponse();
		return response.isSuccess();
	}

	@Override
	protected void onRequestDone(Boolean result) {
		super.onRequestDone(result);
		
		// With no listener set, the response is simply dropped.
		if (resultListener != null) {
			if(result) {
				resultListener.onSuccess(response);
			} else {
				resultListener.onFailure(response);
			}
		}
	}

}
