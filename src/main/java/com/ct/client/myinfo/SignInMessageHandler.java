/*
 * Refreshes the sign-in function grid for messages whose what equals activity.adWhat. Because
 * dispatchMessage itself is overridden, every other message and any posted runnable is dropped.
 */
package com.ct.client.myinfo;

import android.os.Handler;

class SignInMessageHandler extends Handler {
	final MySignInActivity activity;
	SignInMessageHandler(MySignInActivity activity){
		this.activity = activity;
	}
	@Override
	public void dispatchMessage(android.os.Message msg) {

		if (activity.adWhat == msg.what) {
			activity.refreshFuncGrid();
		} 
	};
}
