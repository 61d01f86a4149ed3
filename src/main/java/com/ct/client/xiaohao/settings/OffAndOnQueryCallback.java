/*
 * Applies the off-and-on sections query to the shared xiaohaoModel info and to DisturbFragment2.
 * On reported success it copies the start time, end time, disturb type and customer, reloads the
 * settings and maps isOpen "true" to Y and anything else to N. For any response of this type,
 * hasData is then set and updateSwitch runs. A failed request only toasts the server description.
 */
package com.ct.client.xiaohao.settings;

import android.text.TextUtils;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.response.XhQueryOffAndOnSectionsResponse;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.task.ResultCallback;

class OffAndOnQueryCallback implements ResultCallback {
	final DisturbFragment2 fragment;

	OffAndOnQueryCallback(DisturbFragment2 fgmt) {
		this.fragment = fgmt;
	}

	public void onSuccess(Object response) {
		if ((response instanceof XhQueryOffAndOnSectionsResponse)) {
			XhQueryOffAndOnSectionsResponse rsp = (XhQueryOffAndOnSectionsResponse) response;
			if (rsp.isSuccess()) {
				MyApplication.xiaohaoModel.info.startTime = rsp.startTime;
				MyApplication.xiaohaoModel.info.endTime = rsp.endTime;
				MyApplication.xiaohaoModel.info.disturbType = rsp.distubType;
				MyApplication.xiaohaoModel.info.customer = rsp.customer;
				fragment.loadSettings();
				fragment.settings.put("isOpen", "true".equals(rsp.isOpen) ? "Y"
						: "N");
				fragment.refreshState();
			} else {
				// Without reported success, userPhone serves as a fallback of the form
				// start;end[;customer], and disturbType is left as it was. The -1 limit keeps
				// empty trailing fields. Example: "22:00;07:00" gives customer "" and the switch
				// off. Without a semicolon nothing changes.
				if (!TextUtils.isEmpty(fragment.userPhone)
						&& fragment.userPhone.contains(";")) {
					String[] disturbInfos = fragment.userPhone.split(";", -1);
					MyApplication.xiaohaoModel.info.startTime = disturbInfos[0];
					MyApplication.xiaohaoModel.info.endTime = disturbInfos[1];
					MyApplication.xiaohaoModel.info.customer = disturbInfos.length > 2 ? disturbInfos[2] : "";
					fragment.loadSettings();
					fragment.settings.put("isOpen", "N");
					fragment.refreshState();
				}
			}
			fragment.hasData = true;
			fragment.updateSwitch();
		}
	}

	public void onFailure(Object response) {
		if ((response instanceof XhQueryOffAndOnSectionsResponse)) {
			XhQueryOffAndOnSectionsResponse rsp = (XhQueryOffAndOnSectionsResponse) response;
			ToastUtil.show(fragment.getActivity(), rsp.getResultDesc());
		}
	}
}
