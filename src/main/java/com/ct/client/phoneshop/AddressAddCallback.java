/*
 * Reacts to an address-add request: on success it moves the order activity on to submission, and
 * on failure it shows a short retry toast.
 */
package com.ct.client.phoneshop;

import com.ct.client.communication.task.ResultCallback;

final class AddressAddCallback implements ResultCallback {
	final PhoneShopOrderInfoActivity activity;

	AddressAddCallback(PhoneShopOrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object body) {
		activity.goToSubmit();
	}

	@Override
	public void onFailure(Object body) {
		activity.showShortToast("地址添加失败啦，再试试吧");
	}
}
