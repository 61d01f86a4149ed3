/*
 * Handles the main-info reply started by XiaohaoModel.requestMainInfo. A successful
 * XhMainInfoResponse is copied into the model's info, then an IsOpenTask with no loading indicator
 * asks for the open state, and IsOpenCallback writes the answer back into the same model. Other
 * data types go to onFailure, which does nothing, and an unsuccessful response ends the chain.
 */
package com.ct.client.xiaohao.model;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.task.IsOpenTask;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.XhMainInfoResponse;

class MainInfoCallback implements ResultCallback {

	final XiaohaoModel model;
	
	MainInfoCallback(XiaohaoModel caller) {
		model = caller;
	}

	@Override
	public void onSuccess(Object dataObject) {
		if (dataObject instanceof XhMainInfoResponse) {
			XhMainInfoResponse response = (XhMainInfoResponse) dataObject;
			if (response.isSuccess()) {
				model.info.setFromResponse(response);
				IsOpenTask openTask = new IsOpenTask(MyApplication.appContext);
				// The query uses info.xiaoHaoNumber as it stands after setFromResponse, so the
				// copy must come first.
				openTask.setSubNumber(model.info.xiaoHaoNumber);
				openTask.setShowLoading(false);
				openTask.setCallback(new IsOpenCallback(this));
				openTask.start();
			}
		} else {
			onFailure(null);
		}
	}

	@Override
	public void onFailure(Object dataObject) {
	}
	
}
