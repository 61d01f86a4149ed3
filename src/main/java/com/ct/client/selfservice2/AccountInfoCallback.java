/*
 * Receives the account info task's result for AccountInfoFragment. On success it hands the
 * returned item list to the fragment for display. On failure it shows a short toast: a
 * no-connection message when no response came back, otherwise the response's trimmed result
 * description.
 */
package com.ct.client.selfservice2;

import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.util.InputUtil;
import com.ct.client.communication.response.JfyAccountInfoResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

class AccountInfoCallback implements ResultCallback {
	final AccountInfoFragment fragment;

	AccountInfoCallback(AccountInfoFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onSuccess(Object data) {
		JfyAccountInfoResponse response = (JfyAccountInfoResponse)data;
		fragment.showAccountInfo(response.dataLists);
	}
	@Override
	public void onFailure(Object data) {
		JfyAccountInfoResponse errorresponse;
		// A null response means nothing came back, so there is no description to show and the
		// generic string is used instead.
		if(data == null) {
			ToastUtil
					.makeText(
							fragment.getActivity(),
							fragment.getResources().getString(
									R.string.network_no_connect), Toast.LENGTH_SHORT)
					.show();
			return;
		}
		errorresponse = (JfyAccountInfoResponse)data;
		String resultDesc = errorresponse.getResultDesc();
		ToastUtil.makeText(fragment.getActivity(), InputUtil.replaceNullWithError(resultDesc == null ? null : resultDesc.trim()), Toast.LENGTH_SHORT).show();
	}
}
