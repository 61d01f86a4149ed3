/*
 * Creates the activity's inner chrome client for a given context and keeps the enclosing activity.
 */
package com.ct.client.recharge.ltepackage;

import android.content.Context;

class ContextBoundTask extends BuyLtePackageActivity.DetailWebChromeClient {
	
	final  BuyLtePackageActivity owner;

	ContextBoundTask(BuyLtePackageActivity activity, Context context) {
		// The qualified super call binds the inner-class instance to this activity.
		activity.super(context);
		owner = activity;
	}
}
