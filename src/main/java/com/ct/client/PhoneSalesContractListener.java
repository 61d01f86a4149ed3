/*
 * Stores the btId and sfId from the contract-type query on PhoneSalesInfoActivity. The showToast
 * flag governs both outcomes: when true, success goes on to openSetMeal and failure shows the
 * busy-network toast; when false, only the ids are stored and failure is silent.
 */
package com.ct.client;

import com.ct.client.communication.response.ForContractTypeIDResponse;
import com.ct.client.communication.task.ResultCallback;

class PhoneSalesContractListener implements ResultCallback {

	final PhoneSalesInfoActivity activity;
	final boolean showToast;

	PhoneSalesContractListener(PhoneSalesInfoActivity activity, boolean showToast) {
		this.activity = activity;
		this.showToast = showToast;
	}

	@Override
	public void onSuccess(Object result) {
		// 获取号卡合约类型成功
		ForContractTypeIDResponse contractTypeIdResponse = (ForContractTypeIDResponse) result;
		activity.btId = contractTypeIdResponse.btId;
		activity.sfId = contractTypeIdResponse.sfId;
		// 需要取之后就跳转
		if (showToast) {
			activity.openSetMeal();
		}
	}

	@Override
	public void onFailure(Object result) {
		// 获取号卡合约类型失败
		if (showToast) {
			activity.showShortToast(activity.getText(R.string.error_network_busy).toString());
		}
	}
}
