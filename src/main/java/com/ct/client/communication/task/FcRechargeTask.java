/*
 * Sends a recharge request built from a phone number, a card password, a recharge type and a fixed
 * shop id, then reports the outcome to the listener. Callers set the values with setRechargeParams
 * before running the task. doInBackground runs executeRequest, and onPostExecute hands its flag to
 * onRequestDone, which decides the outcome from the stored response.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.FCInfoRequest;
import com.ct.client.communication.response.FCInfoResponse;
import com.ct.client.communication.CardAndRegionConfig.ChargeType;

public class FcRechargeTask extends BaseTask {
	private FCInfoResponse response;
	private String phoneNumber;
	private String cardPassword;
	private String shopId;
	private ChargeType rechargeType;

	@Override
	protected Boolean doInBackground(String... params) {
		return executeRequest(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onRequestDone(result);
	}

	public FcRechargeTask(Context context) {
		super(context);
	}

	public void setRechargeParams(String phoneNumber, String cardPassword,
			ChargeType rechargeType) {
		this.phoneNumber = phoneNumber;
		this.cardPassword = cardPassword;
		// The shop id is fixed here, so it is only set once setRechargeParams has been called.
		shopId = "20002";
		this.rechargeType = rechargeType;
	}

	@Override
	protected Boolean executeRequest(String... params) {
		FCInfoRequest request = new FCInfoRequest();
		request.setphoneNbr(phoneNumber);
		request.setcardPwd(cardPassword);
		request.setShopId(shopId);
		request.setType(rechargeType);

		response = request.getResponse();

		// The result is true even when the response is null or unsuccessful; onRequestDone judges
		// success from the stored response instead of this flag.
		return true;
	}

	@Override
	protected void onRequestDone(Boolean success) {
		super.onRequestDone(success);
		if (resultListener != null) {
			if (response != null && response.isSuccess()) {
				resultListener.onSuccess(response);
			} else {
				// A null response gets a generic retry message.
				if(response == null){
					resultListener.onFailure("充值失败，请稍后重试。");
				}else if(response.getResultCode().equalsIgnoreCase("123")){
					resultListener.onFailure("充值失败，请核对手机号、卡密信息后重试。");
				}else{
					resultListener.onFailure(response.getResultDesc());
				}
			}
		}
	}

}
