/*
 * Recharges a phone with a prepaid card. setParams must be called before execution; it stores the
 * phone number, card password and charge type and fixes the shop id. doInBackground always returns
 * true, and onPostExecute chooses the outcome from the response's result code.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.request.FCInfoRequest;
import com.ct.client.communication.response.FCInfoResponse;

/**
 * [话费充值接口]
 * */
public class PrepaidCardTask extends BaseTask {
	private FCInfoResponse response;
	private String mPhoneNbr, mCardPwd, mShopID;
	private CardAndRegionConfig.ChargeType mType;

	public PrepaidCardTask(Context context) {
		super(context);
	}

	public void setParams(String phoneNum, String cardPwd, CardAndRegionConfig.ChargeType type) {
		this.mPhoneNbr = phoneNum;
		this.mCardPwd = cardPwd;
		this.mShopID = "20002";
		this.mType = type;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		FCInfoRequest request = new FCInfoRequest();
		request.setphoneNbr(mPhoneNbr);
		request.setcardPwd(mCardPwd);
		request.setShopId(mShopID);
		request.setType(mType);

		response = request.getResponse();

		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (mOnTaskFinished != null) {
			if (response != null && response.isSuccess()) {
				mOnTaskFinished.onSucc(response);
			} else if (response.getResultCode().equalsIgnoreCase("X417")) {
				mOnTaskFinished.onFail(response.getResultDesc());
			} else if (response.getResultCode().equalsIgnoreCase(
					"123")) {
				mOnTaskFinished.onFail("充值失败，请核对卡密信息后重试。");
			}else {
				// 其他错误
				mOnTaskFinished.onFail("充值失败，请稍后重试。");
			}
		}
	}
}
