/*
 * Finishes the given activity whenever a broadcast arrives for this receiver, ignoring the
 * intent's action and extras.
 */
package com.ct.client.promotion.comm;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishActivityReceiver extends BroadcastReceiver {
	final Activity activity;
	FinishActivityReceiver(Activity activity){
		this.activity = activity;
	}
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
