/*
 * Handler that calls the sign-in activity's autoScrollGallery for every message it handles,
 * whatever the message's what value.
 */
package com.ct.client.myinfo;

import android.os.Handler;
import android.os.Message;

class SignInRefreshHandler extends Handler {
	final MySignInActivity activity;
	SignInRefreshHandler(MySignInActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		activity.autoScrollGallery();
		}
}
