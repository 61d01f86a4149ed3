package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.GetRandomInfoRequest;
import com.ct.client.communication.request.Request;
import com.ct.client.communication.response.GetRandomInfoResponse;
import com.ct.client.communication.CardAndRegionConfig.AccountCode;

public class RandomInfoTask extends BaseRequestTask {

	private GetRandomInfoResponse response;
	private String phoneNbr;
	private AccountCode accountType;
	public RandomInfoTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean fetch(String... param) {

		// The target number is set into Request before the request is built and reset to the
		// logged-in number as soon as the response is in, so keep the two calls paired.
		Request.init(phoneNbr, "");
		GetRandomInfoRequest request = new GetRandomInfoRequest();
		
		request.setPhoneNbr(phoneNbr);
		request.setAccountType(accountType);
		
		response = request.getResponse();
		Request.init(MyApplication.commManager.phoneNumber, "");
		return true;
	}

	@Override
	protected void onTaskFinished(Boolean result) {
		super.onTaskFinished(result);

		if (callback != null) {
			if (response != null && response.isSuccess()) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}

	}
	
	public void setPhoneNbr(String phoneNbr) {
		this.phoneNbr = phoneNbr;
	}
	
	public void setAccountType(AccountCode code) {
		this.accountType = code;
	}
}
