/*
 * Handles the reply to setting the off-and-on sections from DisturbFragment2. A response of the
 * expected type is toasted, and on reported success isOpen becomes Y and the fragment refreshes. A
 * failed request only toasts a generic error and, unlike the delete handler, leaves the switch
 * alone.
 */
package com.ct.client.xiaohao.settings;

import com.zentarel.client.R;
import com.ct.client.communication.response.XhSetOffAndOnSectionsResponse;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.task.ResultCallback;

class OffAndOnSetCallback implements ResultCallback {
	final DisturbFragment2 fragment;

	OffAndOnSetCallback(DisturbFragment2 fgmt) {
		this.fragment = fgmt;
	}

	public void onSuccess(Object response) {
		if ((response instanceof XhSetOffAndOnSectionsResponse)) {
			XhSetOffAndOnSectionsResponse rsp = (XhSetOffAndOnSectionsResponse) response;
			ToastUtil.show(fragment.getActivity(), rsp.getResultDesc());
			if (rsp.isSuccess()) {
				fragment.settings.put("isOpen", "Y");
				fragment.refreshState();
			}
		}
	}

	public void onFailure(Object response) {
		ToastUtil.show(fragment.getActivity(), fragment.getString(R.string.tipForReqFailed));
	}
}
