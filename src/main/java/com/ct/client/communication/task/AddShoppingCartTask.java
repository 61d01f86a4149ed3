/*
 * Adds one product to the user's shopping cart and reports the outcome to the listener held by
 * BaseTask. Callers fill the product fields with the setters before the task runs. executeRequest
 * builds the request from those fields, the user id and the shared phone number, and keeps the
 * response. onRequestDone then passes that response on.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.Cache.MyFavoriteCache;
import com.ct.client.communication.request.AddShoppingCartRequest;
import com.ct.client.communication.response.AddShoppingCartResponse;

public class AddShoppingCartTask extends BaseTask {
	
	private AddShoppingCartResponse response;

	/**
	 * Set only by the setters below; any field left unset is sent in the request as null.
	 */
	private String salesProdId;
	private String salesProdName;
	private String icon;
	private String numbers;
	private String salesProdType;

	public AddShoppingCartTask(Context context) {
		super(context);
	}

	public void setSalesProdType(String salesProdType) {
		this.salesProdType = salesProdType;
	}

	public void setNumbers(String numbers) {
		this.numbers = numbers;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setSalesProdName(String salesProdName) {
		this.salesProdName = salesProdName;
	}

	public void setSalesProdId(String salesProdId) {
		this.salesProdId = salesProdId;
	}

	@Override
	protected Boolean executeRequest(String... params) {
		// With no user id, no request is sent and response is not assigned, so onFailure receives
		// its earlier value (null on a fresh task).
		String userId = UserIdProvider.getUserId();
		if (userId == null)
			return false;

		AddShoppingCartRequest request = new AddShoppingCartRequest();
		request.setUserId(userId);
		request.setUserName(MyApplication.commManager.phoneNumber);
		// The same fixed shop id is sent with every request.
		request.setShopId("20002");
		request.setSalesProdId(salesProdId);
		request.setSalesProdName(salesProdName);
		request.setIcon(icon);
		request.setNumbers(numbers);
		request.setSalesProdType(salesProdType);
		request.setTitleLong("");
		request.setTitleShort("");

		response = request.getResponse();
		return response.isSuccess();
	}

	@Override
	protected void onRequestDone(Boolean result) {
		super.onRequestDone(result);
		if (resultListener != null) {
			if (result) {
				// The product id is added to the favourite cache only on success, and only when a
				// listener is set.
				MyFavoriteCache.addId(salesProdId, null);
				resultListener.onSuccess(response);
			} else {
				resultListener.onFailure(response);
			}
		}
	}
}
