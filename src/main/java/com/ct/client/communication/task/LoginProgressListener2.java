/*
 * Adapts LoginManager's stage callbacks to AutoLoginTask progress steps: ctwap start maps to 0,
 * imsi to 1, login to 2 and yw to 3. Each step matches one status text in
 * AutoLoginTask.onProgressUpdate.
 */
package com.ct.client.communication.task;

import com.ct.client.common.LoginManager;

class LoginProgressListener2 implements LoginManager.LoginListener {
	final AutoLoginTask mOwner;
	
	LoginProgressListener2(AutoLoginTask owner) {
		this.mOwner = owner;
	}
	
	@Override
	public void onLoginStart() {
		mOwner.reportProgress(2);
	}

	@Override
	public void onImsiStart() {
		mOwner.reportProgress(1);
	}

	@Override
	public void onYwStart() {
		mOwner.reportProgress(3);
	}

	@Override
	public void onCtwapStart() {
		mOwner.reportProgress(0);
	}

	@Override
	public void onPhoneNumber(String phone) {
		// The string received here becomes errorMessage, which AutoLoginTask passes to onFailure
		// when login fails.
		mOwner.errorMessage = phone;
	}

}
