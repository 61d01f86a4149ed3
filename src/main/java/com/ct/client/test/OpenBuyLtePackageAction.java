package com.ct.client.test;

import android.content.Intent;

import com.ct.client.recharge.ltepackage.BuyLtePackageActivity;

class OpenBuyLtePackageAction implements TestActivity.ClickAction{

	final TestActivity activity;
	
	OpenBuyLtePackageAction(TestActivity activity) {this.activity = activity;}
	
	@Override
	public void perform() {
		final Intent intent = new Intent(activity.context,
				BuyLtePackageActivity.class);

		// The intent is built with context but started from the TestActivity itself.
		activity.startActivity(intent);
	}
}
