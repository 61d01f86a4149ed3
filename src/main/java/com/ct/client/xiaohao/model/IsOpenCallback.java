/*
 * Second step of the main-info chain: takes the IsOpenTask result and, only for a successful
 * XhIsOpenResponse, writes its open state into the model's info.enabled through the parent
 * callback.
 */
package com.ct.client.xiaohao.model;

import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.XhIsOpenResponse;

class IsOpenCallback implements ResultCallback {

	final MainInfoCallback parent;
	
	IsOpenCallback(MainInfoCallback caller) {
		parent = caller;
	}

	@Override
	public void onSuccess(Object dataObject) {
		if (dataObject instanceof XhIsOpenResponse) {
			XhIsOpenResponse response = (XhIsOpenResponse) dataObject;
			if (response.isSuccess()) {
				parent.model.info.enabled = response.isOpen();
			}
		}
	}

	/**
	 * Failures leave info.enabled as it was.
	 */
	@Override
	public void onFailure(Object dataObject) {
	}
	
}
