/*
 * Passes received sign-in data to the activity's handleAdList with false as the second argument.
 * Nothing is passed when the data is null or the callback was created silent.
 */
package com.ct.client.myinfo;

import com.ct.client.communication.task.DataCallback;

class SignInResultCallback implements DataCallback {
	final MySignInActivity activity;
    final boolean silent;
    SignInResultCallback(MySignInActivity signInActivity, boolean silent){
		this.activity = signInActivity;
        this.silent = silent;
	}
	@Override
	public void onReceive(Object data) {
        if (data != null && !silent) {
            activity.handleAdList(data, false);
        }
	}
}
