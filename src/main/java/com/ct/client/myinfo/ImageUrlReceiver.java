/*
 * Broadcast receiver for the My Info screen that reloads the user's avatar once a user image URL
 * has been fetched.
 */
package com.ct.client.myinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ct.client.common.MyApplication;

/**
 * 获取用户头像完成消息处理
 *
 */
class ImageUrlReceiver extends BroadcastReceiver {
	final MyInfoActivity activity;
	ImageUrlReceiver(MyInfoActivity activity){
		this.activity =activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		// Any other action is ignored. The reload uses the activity's userIcon view and the shared
		// communication manager's encryptKey.
		if ("ACTION_GET_USER_IMAGE_URL_SUCCESS".equals(action)) {
			activity.loadUserIcon(activity.userIcon , MyApplication.commManager.encryptKey); // 加载头像图片
		}
	}
}
