/*
 * Callback for the add-address request: on success it asks the address activity to move on to the
 * submit screen, and on failure it shows a short retry toast.
 */
package com.ct.client.phonenum;

import com.ct.client.communication.task.ResultCallback;

/**
 * 添加地址请求回调
 * 
 * 
 */
class AddAddressCallback implements ResultCallback {

	private final PhonenumOrderAddressActivity addressActivity;

	AddAddressCallback(PhonenumOrderAddressActivity addressActivity) {
		this.addressActivity = addressActivity;
	}

	@Override
	public void onSuccess(Object response) {
		addressActivity.goToSubmitActivity();
	}

	@Override
	public void onFailure(Object response) {
		addressActivity.showShortToast("地址添加失败啦，再试试吧");
	}
}
