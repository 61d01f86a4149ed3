/*
 * Handler owned by PushManager. Message 0 creates a LocationHelper, stores it in the owner's
 * kefuSession and requests the cell location. SessionReadyCallback then sends the session request.
 */
package com.ct.client.kefu.push;

import android.os.Handler;
import android.os.Message;

import com.ct.client.common.util.LocationHelper;

class PushHandler extends Handler {
	final PushManager owner;

	PushHandler(PushManager owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// 获取经纬度后执行会话
			owner.kefuSession = new LocationHelper(owner.context);
			owner.kefuSession.setCallback(new SessionReadyCallback(this));
			owner.kefuSession.requestCellLocation();
			break;
		}
	}
}
