/*
 * Logs a successful tag configuration response and passes it unchanged to the activity's
 * handleAdListResponse. Failures are ignored, so the activity keeps what it had.
 */
package com.ct.client.recharge.ltepackage;

import com.ct.client.common.Logger;
import com.ct.client.communication.task.ResultCallback;

class TagLoadCallback implements ResultCallback {
	final BuyLtePackageActivity activity;
	
	TagLoadCallback(BuyLtePackageActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onSuccess(Object response) {
		Logger.e("HRX", "拿到平台配置的标签成功~~");
		activity.handleAdListResponse(response);
	}

	@Override
	public void onFailure(Object response) {
	}
}
