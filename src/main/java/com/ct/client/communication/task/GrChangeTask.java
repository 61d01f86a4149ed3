/*
 * Sends one change request for an account with voice, SMS and flow values, all defaulting to empty
 * strings. The request also carries the fixed shop id "20002" and the user id from the shared comm
 * manager. fetch stores the response and returns its success flag. onTaskFinished ignores its
 * result argument and checks the stored response again instead.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.GrChangeRequest;
import com.ct.client.communication.response.GrChangeResponse;

public class GrChangeTask extends BaseRequestTask {

	private GrChangeResponse response;

	private String account;
	private String voice;
	private String sms;
	private String flow;

	public GrChangeTask(Context context) {
		super(context);
		account = "";
		voice = "";
		sms = "";
		flow = "";
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setVoice(String voice) {
		this.voice = voice;
	}

	public void setSms(String sms) {
		this.sms = sms;
	}

	public void setFlow(String flow) {
		this.flow = flow;
	}

	@Override
	protected Boolean fetch(String... param) {
		GrChangeRequest request = new GrChangeRequest();

		request.setShopId("20002");
		request.setUserId(MyApplication.commManager.userId);
		request.setAccount(account);
		request.setVoice(voice);
		request.setSms(sms);
		request.setFlow(flow);
		response = request.getResponse();
		return response.isSuccess();
	}

	@Override
	protected void onTaskFinished(Boolean result) {
		super.onTaskFinished(result);
		if (callback != null) {
			// The choice rests on the stored response, not on result. Because of the null check, a
			// missing response goes to onFailure(null) instead of throwing.
			if (response != null && response.isSuccess()) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}

		}

	}

}
