/*
 * Handles the result of applying for a chosen number from BuyVirtualNumberActivity. On success it
 * names the number in a toast, opens CallLogActivity and finishes the buying screen. On failure it
 * keeps the screen open and toasts either a no-network message or the server's description.
 */
package com.ct.client.supercall;

import android.content.Intent;
import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.util.InputUtil;
import com.ct.client.communication.response.ApplyVirtualNoResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

class ApplyVirtualNoCallback implements ResultCallback {
	final BuyVirtualNumberActivity activity;
	/**
	 * The number that was applied for; it is used only to build the success message.
	 */
	final String virtualNo;

	ApplyVirtualNoCallback(BuyVirtualNumberActivity activity, String virtualNo) {
		this.activity = activity;
		this.virtualNo = virtualNo;
	}

	@Override
	public void onSuccess(Object obj) {
		ApplyVirtualNoResponse resp = (ApplyVirtualNoResponse) obj;
		ToastUtil.makeText(activity.activity, "成功申请虚号 " + virtualNo,
				Toast.LENGTH_SHORT).show();
		Intent intent = new Intent();
		// The call log is started from the activity's own activity field before finish() closes
		// the buying screen, so back navigation does not return to the purchase.
		intent.setClass(activity.activity, CallLogActivity.class);
		activity.activity.startActivity(intent);
		activity.finish();
	}

	@Override
	public void onFailure(Object obj) {
		// A null result is read as no connection; otherwise the description is trimmed, with a
		// null description left for InputUtil.replaceNullWithError.
		if (obj == null) {
			ToastUtil.makeText(
					activity.activity,
					activity.getResources().getString(
							R.string.network_no_connect), Toast.LENGTH_SHORT)
					.show();
		} else {
			ApplyVirtualNoResponse resp = (ApplyVirtualNoResponse) obj;
			String msg = resp.getResultDesc() == null ? null : resp.getResultDesc().trim();
			ToastUtil.makeText(activity.activity,
					InputUtil.replaceNullWithError(msg), Toast.LENGTH_SHORT)
					.show();
		}
	}
}
