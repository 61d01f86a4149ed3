/*
 * Handles the reply to deleting the off-and-on sections of DisturbFragment2. A response of the
 * expected type is toasted, and on reported success isOpen becomes N and the fragment refreshes. A
 * failed request toasts a generic error and calls toggleSwitch.
 */
package com.ct.client.xiaohao.settings;

import com.zentarel.client.R;
import com.ct.client.communication.response.XhDelOffAndOnSectionsResponse;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.task.ResultCallback;

class OffAndOnDeleteCallback implements ResultCallback {
	final DisturbFragment2 fragment;

	OffAndOnDeleteCallback(DisturbFragment2 fgmt) {
		this.fragment = fgmt;
	}

	public void onSuccess(Object response) {
		if (response instanceof XhDelOffAndOnSectionsResponse) {
			XhDelOffAndOnSectionsResponse rsp = (XhDelOffAndOnSectionsResponse) response;
			ToastUtil.show(fragment.getActivity(), rsp.getResultDesc());
			if (rsp.isSuccess()) {
				fragment.settings.put("isOpen", "N");
				fragment.refreshState();
			}
		}
	}

	public void onFailure(Object response) {
		ToastUtil.show(fragment.getActivity(), fragment.getString(R.string.tipForReqFailed));
		fragment.toggleSwitch();
	}
}
