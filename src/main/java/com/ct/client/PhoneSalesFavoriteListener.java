/*
 * Reports the result of adding a product to favorites with a short toast.
 */
package com.ct.client;

import com.ct.client.communication.response.AddShoppingCartResponse;
import com.ct.client.communication.task.ResultCallback;

class PhoneSalesFavoriteListener implements ResultCallback {

	final PhoneSalesInfoActivity activity;

	PhoneSalesFavoriteListener(PhoneSalesInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		activity.showShortToast("添加收藏成功");
	}

	@Override
	public void onFailure(Object result) {
		// Failure results are cast to AddShoppingCartResponse; result code "X310" gets the
		// already-added message, and any other code gets the generic failure message.
		AddShoppingCartResponse shoppingCartResponse = (AddShoppingCartResponse) result;
		if (shoppingCartResponse.getResultCode().equals("X310")) {
			activity.showShortToast("收藏已经添加");
		} else {
			activity.showShortToast("添加收藏失败");
		}
	}
}
