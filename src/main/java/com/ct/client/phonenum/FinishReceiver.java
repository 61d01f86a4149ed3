package com.ct.client.phonenum;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

 /**
  * Finishes activity.activity on every broadcast received. The intent is not inspected.
  */
 class FinishReceiver extends BroadcastReceiver {

	final PhonenumOrderAddressActivity activity;

	FinishReceiver(PhonenumOrderAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.activity.finish();
	}

}
