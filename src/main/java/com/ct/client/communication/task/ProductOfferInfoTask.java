/*
 * Sends a product offer request for the logged-in phone number, using the subscription action,
 * product kind and offer id set through the setters. doInBackground builds a
 * ProductOfferInfoRequest from these values and returns the response's success flag. onPostExecute
 * passes the same response to the listener's success or failure callback.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.request.ProductOfferInfoRequest;
import com.ct.client.communication.response.ProductOfferInfoResponse;

public class ProductOfferInfoTask extends BaseTask {

	private CardAndRegionConfig.SubscriptionAction actionType;
	private CardAndRegionConfig.ProductKind productOfferType;
	private String productOfferId;
	/**
	 * Set in doInBackground and read in onPostExecute; the same object is reported whether or not
	 * the request succeeded.
	 */
	private ProductOfferInfoResponse mResponse;

	public ProductOfferInfoTask(Context context) {
		super(context);

	}

	@Override
	protected Boolean doInBackground(String... params) {
		ProductOfferInfoRequest request = new ProductOfferInfoRequest();
		request.setPhoneNbr(MyApplication.commManager.phoneNumber);
		request.setActionType(actionType);
		request.setProductOfferId(productOfferId);
		request.setProductOfferType(productOfferType);

		mResponse = request.getResponse();

		if (mResponse.isSuccess()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);

		if (mOnTaskFinished != null) {
			if (result) {
				mOnTaskFinished.onSucc(mResponse);
			} else {
				// Failure gives the listener the full response rather than null, so it can read
				// the server's result.
				mOnTaskFinished.onFail(mResponse);
			}
		}
	}

	public void setActionType(CardAndRegionConfig.SubscriptionAction actionType) {
		this.actionType = actionType;
	}

	public void setProductOfferType(CardAndRegionConfig.ProductKind productOfferType) {
		this.productOfferType = productOfferType;
	}

	public void setProductOfferId(String productOfferId) {
		this.productOfferId = productOfferId;
	}

}
