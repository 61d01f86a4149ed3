/*
 * Sends an Hd exchange request for the current phone number and user id, with the trade code, rade
 * type, target number and random code set beforehand. It passes the response to the callback's
 * success or failure method.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.HdExchangeRequest;
import com.ct.client.communication.response.HdExchangeResponse;

public class HdExchangeTask extends BaseRequestTask {

	private String tradeCode = "";
	/**
	 * radeType defaults to "1", and the other inputs default to empty strings if their setters are
	 * not called.
	 */
	private String radeType = "1";
	private String targetNumber = "";
	private String randomCode = "";

	private HdExchangeResponse response;

	public HdExchangeTask(Context context) {
		super(context);
	}

	public void setTradeCode(String tradeCode) {
		this.tradeCode = tradeCode;
	}

	public void setRadeType(String radeType) {
		this.radeType = radeType;
	}

	public void setTargetNumber(String targetNumber) {
		this.targetNumber = targetNumber;
	}

	public void setRandomCode(String randomCode) {
		this.randomCode = randomCode;
	}

	@Override
	protected Boolean fetch(String... params) {
		HdExchangeRequest request = new HdExchangeRequest();
		request.setPhoneNum(MyApplication.commManager.phoneNumber);
		// The shop id is a fixed value, and SearchTask sends the same one.
		request.setShopId("20002");
		request.setUserId(MyApplication.commManager.userId);
		request.setTradeCode(tradeCode);
		request.setRadetype(radeType);
		request.setTargetnumber(targetNumber);
		request.setRandomCode(randomCode);

		response = request.getResponse();
		return response.isSuccess();
	}

	@Override
	protected void onTaskFinished(Boolean result) {
		super.onTaskFinished(result);
		if (callback != null) {
			if (result) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}
	}
}
