package com.ct.client.activity;

import android.widget.Toast;

import com.baidu.mapapi.MKGeneralListener;

/**
 * Tells the user when the map engine has no network or refuses the key.
 */
class MapGeneralListener implements MKGeneralListener {
	final BaiduMapActivity activity;

	MapGeneralListener(BaiduMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetNetworkState(int error) {
		Toast.makeText(activity, "您的网络出错啦！", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onGetPermissionState(int error) {
		activity.enabled = false;
		Toast.makeText(activity, "地图授权失败", Toast.LENGTH_LONG).show();
	}
}
