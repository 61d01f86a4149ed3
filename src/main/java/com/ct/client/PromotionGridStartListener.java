package com.ct.client;

import com.ct.client.common.Logger;
import com.ct.client.communication.task.ResultListener;

class PromotionGridStartListener implements ResultListener {

	final PromotionActivity activity;

	PromotionGridStartListener(PromotionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object obj) {
		// The log shows only whether obj is null, never its contents; null results skip the grid
		// update.
		Logger.log("updateMatroGrid onstart   obj = " + (obj == null ? "null" : "obj"));
		if (obj != null) {
			activity.updateMatroGrid(obj);
		}
	}
}
