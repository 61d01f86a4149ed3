/*
 * Passes the splash request outcome to the startup gate as step 4 on success or step 5 on failure,
 * ignoring the result object.
 */
package com.zentarel.client;

import com.ct.client.communication.task.ResultCallback;

class SplashRequestCallback implements ResultCallback {
	
	final SplashActivity activity;
	
	SplashRequestCallback(SplashActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		activity.startupGate.markStep(4);
	}

	@Override
	public void onFailure(Object result) {
		activity.startupGate.markStep(5);
	}

}
