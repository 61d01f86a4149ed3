/*
 * Shows the outcome of a SetCallInTask. On success it toasts the server's description. On failure
 * it toasts a no-network message or the trimmed description. It does not change the switch.
 */
package com.ct.client.supercall;

import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.communication.response.SetCallInResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.InputUtil;
import com.ct.client.common.util.ToastUtil;

class SetCallInCallback implements ResultCallback {
	/**
	 * The switch listener that started the task; the activity and its context are reached through
	 * parent.activity.
	 */
	final CallInSwitchListener parent;

	SetCallInCallback(CallInSwitchListener parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(Object obj) {
		SetCallInResponse resp = (SetCallInResponse) obj;
		// On success the description is shown as returned, without trimming or null replacement.
		ToastUtil.makeText(parent.activity.context, resp.getResultDesc(),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(Object obj) {
		// A null result means no connection; otherwise replaceNullWithError covers a missing
		// description.
		if (obj == null) {
			ToastUtil.makeText(
					parent.activity.context,
					parent.activity.getResources().getString(
							R.string.network_no_connect), Toast.LENGTH_SHORT)
					.show();
		} else {
			SetCallInResponse resp = (SetCallInResponse) obj;
			String msg = resp.getResultDesc() == null ? null : resp.getResultDesc().trim();
			ToastUtil.makeText(parent.activity.context,
					InputUtil.replaceNullWithError(msg), Toast.LENGTH_SHORT)
					.show();
		}
	}
}
