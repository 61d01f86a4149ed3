package com.ct.client.phonenum;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

 /**
  * Finishes activity on every broadcast received. The intent is not inspected.
  */
 class FinishReceiver extends BroadcastReceiver {

	final Activity activity;

	FinishReceiver(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}

}
