/*
 * Handles the customer-information request for the My Info screen and shows the server's result
 * description as a toast on both outcomes.
 */
package com.ct.client.myinfo;

import com.zentarel.client.R;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.response.CustInfoResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * 获取客户信息回调方法
 *
 */
class CustInfoCallback implements ResultCallback {
	final MyInfoActivity activity;
	CustInfoCallback(MyInfoActivity activity){
		this.activity = activity;
	}
	@Override
	public void onSuccess(Object data) {

		CustInfoResponse resp = (CustInfoResponse) data;
		// A null success payload does nothing; otherwise the phone status is refreshed before the
		// message appears.
		if (resp != null) {
			activity.showPhoneStatus();
			ToastUtil.showToast(activity.activity, resp.getResultDesc());
		}
		
	}

	@Override
	public void onFailure(Object data) {

		// A null failure payload is treated as no connection and shows the network_no_connect
		// string instead of a server message.
		if (data == null)
			ToastUtil.showToast(
					activity.activity,
					activity.activity.getResources().getString(R.string.network_no_connect));
		else {
			CustInfoResponse resp = (CustInfoResponse) data;
			ToastUtil.showToast(activity.activity, resp.getResultDesc());
		}
	}

}
