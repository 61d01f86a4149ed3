/*
 * Bridges LoginManager's stage events to a SplashLoginTask. Each stage becomes a progress code
 * that the task's handleProgress maps to status text, and the reported phone number is stored in
 * the task's errorMessage field.
 */
package com.ct.client.communication.task;

import com.ct.client.common.LoginManager;

class LoginProgressListener implements LoginManager.LoginListener {
	final SplashLoginTask owner;

	LoginProgressListener(final SplashLoginTask owner) {
		this.owner = owner;
	}

	@Override
	public void onLoginStart() {
		// Codes 0 to 3 must match the cases in SplashLoginTask.handleProgress.
		owner.reportProgress(2);
	}

	@Override
	public void onImsiStart() {
		owner.reportProgress(1);
	}

	@Override
	public void onYwStart() {
		owner.reportProgress(3);
	}

	@Override
	public void onCtwapStart() {
		owner.reportProgress(0);
	}

	@Override
	public void onPhoneNumber(String phoneNumber) {
		owner.errorMessage = phoneNumber;
	}
}
