/*
 * Queries product offer information for the current phone number, given an action type, an offer
 * kind and an offer id. The phone number is read from the shared MyApplication.commManager, not
 * from a setter, so it is whatever number is current when fetch runs. fetch keeps the response and
 * returns its success. onTaskFinished hands that same response to the callback's onSuccess or
 * onFailure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.request.ProductOfferInfoRequest;
import com.ct.client.communication.response.ProductOfferInfoResponse;

public class ProductOfferTask extends BaseRequestTask{

	// 参数
	private CardAndRegionConfig.SubscriptionAction actionType;
	private CardAndRegionConfig.ProductKind productOfferType;
	private String productOfferId;



	// 响应
	private ProductOfferInfoResponse response;

	public ProductOfferTask(Context context) {
		super(context);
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


	@Override
	protected Boolean fetch(String... params) {
		ProductOfferInfoRequest request = new ProductOfferInfoRequest();

		request.setPhoneNbr(MyApplication.commManager.phoneNumber);

		// Fields whose setters were never called are passed to the request as null, so set them
		// before the task runs.
		request.setActionType(actionType);
		request.setProductOfferId(productOfferId);
		request.setProductOfferType(productOfferType);

		response = request.getResponse();
		if(response.isSuccess() == false) return false;
		return true;
	}

	@Override
	protected void onTaskFinished(Boolean isOk) {
		super.onTaskFinished(isOk);
		if (callback != null) {
			if (isOk) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}
	}

}
