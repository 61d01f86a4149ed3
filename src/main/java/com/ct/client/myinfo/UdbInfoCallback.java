/*
 * Handles the UDB information request for the My Info screen. Success binds the response to the
 * activity and then adds the divider groups. Failure shows the no-connection toast only when the
 * payload is null.
 */
package com.ct.client.myinfo;

import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.communication.response.UdbInfoResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

/**
 * 获取UDB信息回调方法
 *
 */
class UdbInfoCallback implements ResultCallback {
	final MyInfoActivity activity;
	UdbInfoCallback(MyInfoActivity activity){
		this.activity = activity;
	}
	@Override
	public void onSuccess(Object data) {
		UdbInfoResponse resp = (UdbInfoResponse) data;
		activity.bindResponse(resp);
		activity.addDividerGroups();
	}
	@Override
	public void onFailure(Object data) {
		if (data == null)
			ToastUtil.makeToast(
					activity.activity,
					activity.activity.getResources().getString(
							R.string.network_no_connect), Toast.LENGTH_SHORT)
					.show();
		else {
			UdbInfoResponse resp = (UdbInfoResponse) data;

		}

	}
}
