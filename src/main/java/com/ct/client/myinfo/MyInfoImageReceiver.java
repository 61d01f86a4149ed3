/*
 * Refreshes the avatar of the activity passed in at construction: when a broadcast with action
 * ACTION_GET_USER_IMAGE_URL_SUCCESS arrives, it loads the portrait URL held by the shared
 * communication manager into that activity's user icon.
 */
package com.ct.client.myinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ct.client.common.MyApplication;

/**
 * 头像url获取成功后，刷新 MyInfoActivityOld 中的头像
 */
class MyInfoImageReceiver extends BroadcastReceiver {
	final  MyInfoActivityOld myInfoActivity;
	
	MyInfoImageReceiver(MyInfoActivityOld activity){
		super();
		myInfoActivity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// Broadcasts with any other action are ignored.
		if ("ACTION_GET_USER_IMAGE_URL_SUCCESS".equals(intent.getAction())) {
			
			// 成功取到头像url，设置头像
			myInfoActivity.loadImage(myInfoActivity.userIcon, MyApplication.communicationManager.portraitUrl); 
		} 
		
	
	}

}
