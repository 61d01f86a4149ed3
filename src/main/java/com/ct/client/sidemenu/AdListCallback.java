/*
 * Receives the ad-list query result and hands it to the owner only when it is non-null and reports
 * success; anything else is dropped without notice.
 */
package com.ct.client.sidemenu;

import com.ct.client.communication.response.QueryAdListResponse;
import com.ct.client.communication.task.DataCallback;

class AdListCallback implements DataCallback {

	final HomeSideMenu owner;

	AdListCallback(HomeSideMenu owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Object data) {
		if (null != data) {
			QueryAdListResponse rsp = (QueryAdListResponse) data;
			if (rsp.isSuccess()) {
				owner.handleAdResponse(rsp);
			}
		}
	}

}
