/*
 * When the location lookup finishes, passes the longitude and latitude held in the owner's
 * kefuSession to PushManager.sendRequest, reaching the owner through the handler.
 */
package com.ct.client.kefu.push;

import com.ct.client.common.util.LocationHelper;

/**
 * 与服务端会话时，异步获取用户经纬度后执行登录会话的回调处理类
 */
class SessionReadyCallback implements LocationHelper.LocationCallback {

	final PushHandler handler;

	SessionReadyCallback(PushHandler activity) {
		handler = activity;
	}

	@Override
	public void onLocated() {
		handler.owner.sendRequest(handler.owner.kefuSession.getLongitude(),
				handler.owner.kefuSession.getLatitude());
	}
}
