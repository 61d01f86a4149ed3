/*
 * Recharges a phone number with a card password and a charge type at the fixed shop id 20002, all
 * set by one setParams call. fetch never returns false, so onTaskFinished judges the outcome from
 * the stored response. A successful result goes to onSuccess; anything else goes to onFailure as a
 * string.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.request.FCInfoRequest;
import com.ct.client.communication.response.FCInfoResponse;

public class RechargeTask extends BaseRequestTask {
	private String phoneNbr; // 手机号码
	private String cardPwd;
	private String shopId;
	private CardAndRegionConfig.ChargeType payType;

	// 响应
	private FCInfoResponse response;

	public RechargeTask(Context context) {
		super(context);
	}

	/**
	 * Sets every request field at once; shopId is not a parameter and is set to 20002 on each
	 * call.
	 */
	public void setParams(String phoneNumber, String cardPwd, CardAndRegionConfig.ChargeType payType) {
		this.phoneNbr = phoneNumber;
		this.cardPwd = cardPwd;
		this.shopId = "20002";
		this.payType = payType;
	}


	@Override
	protected Boolean fetch(String... params) {
		FCInfoRequest request = new FCInfoRequest();
		request.setphoneNbr(phoneNbr);
		request.setcardPwd(cardPwd);
		request.setShopId(shopId);
		request.setType(payType);

		//请求
		response = request.getResponse();

		//返回响应
		return true;
	}

	@Override
	protected void onTaskFinished(Boolean isOk) {
		super.onTaskFinished(isOk);
		if (callback != null) {
			// isOk is not consulted here, and a missing response counts as failure.
			if (response == null || response.isSuccess() == false) {
				// No response, or result code "123" compared ignoring case, gets a fixed local message
				// instead of the server description.
				if(response == null || response.getResultCode().equalsIgnoreCase("123")) {
					callback.onFailure("\u5145\u503c\u5931\u8d25\uff0c\u8bf7\u6838\u5bf9\u624b\u673a\u53f7\u3001\u5361\u5bc6\u4fe1\u606f\u540e\u91cd\u8bd5\u3002");
				} else {
					callback.onFailure(response.getResultDesc());
				}
			}else {
				callback.onSuccess(response);
			}
		}
	}

}
