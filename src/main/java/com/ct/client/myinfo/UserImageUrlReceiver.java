/*
 * Listens for ACTION_GET_USER_IMAGE_URL_SUCCESS and has the given MyInfoActivity reload its icon
 * from the portrait URL now held in MyApplication.communicationManager.
 */
package com.ct.client.myinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ct.client.common.MyApplication;

class UserImageUrlReceiver extends BroadcastReceiver{
	
	final MyInfoActivity activity;

	UserImageUrlReceiver(MyInfoActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onReceive(Context mContext, Intent intent) {
		if ("ACTION_GET_USER_IMAGE_URL_SUCCESS".equals(intent.getAction())) {
			activity.loadUserIcon(activity.userIcon, MyApplication.communicationManager.portraitUrl);
		}
	}
}
