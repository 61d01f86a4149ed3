/*
 * Receives the order-submission result started by CheckPhoneFragment.submitOrder. On success it
 * logs the returned and local order ids and moves to pay confirmation with the fragment's
 * OrderInfo. On failure it shows an error toast.
 */
package com.ct.client.xiaohao.purchase;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.response.SubmitOrderJKResponse;
import com.ct.client.communication.task.ResultCallback;

class SubmitOrderCallback implements ResultCallback {
	final CheckPhoneFragment fragment;

	SubmitOrderCallback(CheckPhoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object data) {
		SubmitOrderJKResponse submitOrderResponse = (SubmitOrderJKResponse) data;
		Logger.debug(
				"ctcdev",
				submitOrderResponse.getOrderId() + "\n"
						+ fragment.numberInfo.order.orderId);

		PayFragment.launchPayConfirm(fragment.getActivity(), fragment.numberInfo);
	}

	@Override
	public void onFailure(Object data) {
		// A null payload means no response arrived, so the no-connection message is shown instead
		// of a server description.
		if (data == null) {
			ToastUtil.show(fragment.getActivity(),
					fragment.getString(R.string.network_no_connect));
		} else {
			SubmitOrderJKResponse submitOrderResponse = (SubmitOrderJKResponse) data;
			ToastUtil.show(fragment.getActivity(), submitOrderResponse.getResultDesc());
		}
	}
}
