/*
 * Handles the real-name authentication reply for RealNameFragment. A successful reply copies the
 * typed address, name and ID number into the fragment's OrderInfo. If the reply also reports the
 * user as authenticated, its three picture ids are stored as well; otherwise the access-network
 * info screen is started with the OrderInfo. A failed reply shows the server's result description,
 * and a reply of any other type is ignored.
 */
package com.ct.client.xiaohao.purchase;

import android.content.Intent;

import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.response.YwUserAuthenticateResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.promotion.comm.AccessNetworkInfoActivity;

class AuthCallback implements ResultCallback {
	final RealNameFragment fragment;

	AuthCallback(RealNameFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object data) {
		if (data instanceof YwUserAuthenticateResponse) {
			YwUserAuthenticateResponse response = (YwUserAuthenticateResponse)data;
			if (response.isSuccess()) {
				fragment.numberInfo.address = fragment.addressInput.getText().toString();
				fragment.numberInfo.name = fragment.nameInput.getText().toString();
				fragment.numberInfo.idNumber = fragment.idInput.getText().toString();
				if (response.isAuth()) {
					fragment.numberInfo.frontPicId = response.ZM;
					fragment.numberInfo.backPicId = response.FM;
					fragment.numberInfo.handPicId = response.SC;
				} else {
					// The OrderInfo travels under the same extra key the purchase screens use for
					// their bundles.
					Intent intent = new Intent(fragment.getActivity(), AccessNetworkInfoActivity.class);
					intent.putExtra("relative.to.salenuminfo", fragment.numberInfo);
					fragment.startActivity(intent);
				}
			}
		}
	}

	@Override
	public void onFailure(Object data) {
		if (data instanceof YwUserAuthenticateResponse) {
			YwUserAuthenticateResponse response = (YwUserAuthenticateResponse)data;
			ToastUtil.show(fragment.getActivity(), response.getResultDesc());
		}
	}
}
