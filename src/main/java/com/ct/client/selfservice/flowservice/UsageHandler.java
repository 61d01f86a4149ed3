/*
 * Applies messages to FlowUsageHelperActivity. A what of 0 rotates the switch image by arg1
 * degrees; any other what clears the sector layout and redraws usage from a Float in obj against
 * totalNum.
 */
package com.ct.client.selfservice.flowservice;

import android.os.Handler;
import android.os.Message;

class UsageHandler extends Handler {

	final FlowUsageHelperActivity activity;

	UsageHandler(FlowUsageHelperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			int degree = msg.arg1;
			activity.rotateFace(activity.switchImage, degree);
			break;
		default:
			activity.sectorLayout.removeAllViews();
			activity.showFlowUsage((Float) msg.obj, activity.totalNum);
			break;
		}
		super.handleMessage(msg);
	}
}
