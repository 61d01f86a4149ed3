/*
 * Closes the activity's host activity when any broadcast it is registered for arrives; the
 * intent's contents are not read.
 */
package com.ct.client.packagebuy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SelfPackageReceiver
		extends
			BroadcastReceiver {
	final SelfPackageAndPhoneActivity activity;

	SelfPackageReceiver(SelfPackageAndPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.activity.finish();
	}
}
