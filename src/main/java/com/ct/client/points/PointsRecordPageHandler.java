/*
 * Handles messages for PointsRecordActivity. A message whose what is 2 moves the view pager to the
 * page index in arg1 without animation; any other code is ignored.
 */
package com.ct.client.points;

import android.os.Handler;
import android.os.Message;

class PointsRecordPageHandler extends Handler {
	final PointsRecordActivity activity;

	PointsRecordPageHandler(PointsRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Switch the pager to the page given in arg1
		case 2:
			int selectIdx = msg.arg1;
			activity.viewPager.setCurrentItem(selectIdx, false);
			break;
		default:
			break;
		}
	}
}
