/*
 * Applies a queried incoming-call status to VirtualNoCallInActivity's switch. On failure it toasts
 * an error and closes the activity.
 */
package com.ct.client.supercall;

import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.communication.response.QueryCallInResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.InputUtil;
import com.ct.client.common.util.ToastUtil;

class CallInStatusCallback implements ResultCallback {
	final VirtualNoCallInActivity activity;

	CallInStatusCallback(VirtualNoCallInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj) {
		QueryCallInResponse resp = (QueryCallInResponse) obj;
		// Only the trimmed value "1" checks the switch; any other value, including an empty
		// string, unchecks it.
		String status = resp.getStatus().trim();
		activity.switchButton.setChecked("1".equals(status));
		// Forces a redraw so the new checked state appears at once.
		activity.switchButton.invalidate();
	}

	@Override
	public void onFailure(Object obj) {
		// A null result is reported as no connection; otherwise the trimmed description is shown,
		// and replaceNullWithError covers a missing one.
		if (obj == null) {
			ToastUtil.makeText(
					activity.context,
					activity.getResources()
							.getString(R.string.network_no_connect),
					Toast.LENGTH_SHORT).show();
		} else {
			QueryCallInResponse resp = (QueryCallInResponse) obj;
			String msg = resp.getResultDesc();
			msg = msg == null ? null : msg.trim();
			ToastUtil.makeText(activity.context,
					InputUtil.replaceNullWithError(msg), Toast.LENGTH_SHORT)
					.show();
		}
		// Both failure branches finish the activity, so the switch is never left showing an
		// unknown status.
		activity.finish();
	}
}
