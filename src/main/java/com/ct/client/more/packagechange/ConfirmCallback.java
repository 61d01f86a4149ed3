/*
 * Sure-button callback of the change confirmation dialog; it keeps the customer name and ID number
 * typed earlier and passes them to submitPackageChange.
 */
package com.ct.client.more.packagechange;

import com.ct.client.widget.callback.ActionCallback;

class ConfirmCallback implements ActionCallback{
	final PackageChangeActivity activity;
	final String inputOne;
	final String inputTwo;

	ConfirmCallback(PackageChangeActivity activity_,String inputOne_,String inputTwo_){
		activity = activity_;
		inputOne = inputOne_;
		inputTwo = inputTwo_;
	}

	@Override
	public void onCallback() {
		activity.submitPackageChange(inputOne, inputTwo);
	}
}
