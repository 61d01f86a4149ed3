/*
 * Reports the result of an add-call-time request to VirtualNoCallTimeNewActivity. On success it
 * shows a toast and reloads the list. On failure it shows either a no-network message or the
 * server's description.
 */
package com.ct.client.supercall;

import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.util.InputUtil;
import com.ct.client.communication.response.AddCallTimeResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

class AddCallTimeCallback implements ResultCallback {
	final VirtualNoCallTimeNewActivity activity;

	AddCallTimeCallback(VirtualNoCallTimeNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj) {
		AddCallTimeResponse resp = (AddCallTimeResponse) obj;
		ToastUtil.makeText(activity.context, "添加成功！", Toast.LENGTH_SHORT)
				.show();
		// 添加成功，刷新列表
		activity.queryCallTime(false);
	}

	@Override
	public void onFailure(Object obj) {
		// A null result means no response arrived, so the string resource for no connection is
		// shown; otherwise the trimmed description is shown, with InputUtil supplying text when it
		// is null.
		if (obj == null) {
			ToastUtil.makeText(
					activity.context,
					activity.getResources().getString(
							R.string.network_no_connect), Toast.LENGTH_SHORT)
					.show();
		} else {
			AddCallTimeResponse resp = (AddCallTimeResponse) obj;
			String msg = resp.getResultDesc() == null ? null : resp.getResultDesc().trim();
			ToastUtil.makeText(activity.context,
					InputUtil.replaceNullWithError(msg), Toast.LENGTH_SHORT)
					.show();
		}
	}
}
