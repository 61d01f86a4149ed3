/*
 * Moves the slider and its line to follow rollback progress, sent as a percentage in msg.what. At
 * 100 it finishes the rollback and puts the slider at the top with a zero-length line.
 */
package com.ct.client.addressbook;

import android.os.Handler;
import android.os.Message;

import com.ct.client.common.Logger;

class RollbackProgressHandler extends Handler {
	final AddressBookMainActivity activity;
	RollbackProgressHandler(AddressBookMainActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		// msg.what 为回滚进度百分比，100 表示完成
		if (msg.what == 100) {
			activity.finishRollback();

			activity.greenImage.layout(activity.greenLeft, 0, activity.greenLeft + activity.greenImage.getWidth(),
					activity.greenImage.getHeight());
			activity.lineImage.layout(activity.lineLeft, activity.lineTop, activity.lineLeft + 1, activity.lineTop);
		} else {
			// The slider rises as progress grows. With maxTop 400 and 25 percent, restDistance is
			// 400 - 100 = 300. Multiplying before dividing keeps integer precision.
			int restDistance = activity.maxTop - msg.what * activity.maxTop / 100;
			Logger.log("progress = " + msg.what + ", restDistance=" + restDistance);
			activity.greenImage.layout(activity.greenLeft, restDistance, activity.greenLeft
					+ activity.greenImage.getWidth(), restDistance + activity.greenImage.getHeight());
			activity.lineImage.layout(activity.lineLeft, activity.lineTop, activity.lineLeft + 1, activity.lineTop
					+ restDistance);
			super.handleMessage(msg);
		}
	};
}
