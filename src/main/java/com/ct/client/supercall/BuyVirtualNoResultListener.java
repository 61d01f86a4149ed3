/*
 * Routes the virtual-number query result for the buy screen. A user with neither a number nor an
 * order gets the number list. A returning user is welcomed and sent to the call log. Any failure
 * closes the screen.
 */
package com.ct.client.supercall;

import android.content.Intent;
import android.widget.Toast;

import com.ct.client.common.Logger;
import com.ct.client.common.util.ToastUtil;

class BuyVirtualNoResultListener implements VirtualNoManager.VirtualNoCallback {
	final BuyVirtualNumberActivity activity;

	BuyVirtualNoResultListener(BuyVirtualNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, boolean hasOrder) {
		
		Logger.log("myTaskHandler ::  getvirtualnook");
		
		// The load message is sent before branching, so the dialog counter advances on failure
		// too.
		activity.buyHandler.sendEmptyMessage(0);
		
		// There are three outcomes: success without an order shows the numbers, success with an
		// order opens CallLogActivity, and every failure just finishes.
		if (success && !hasOrder) {
			activity.showVirtualNumbers();
		} else if (success && hasOrder) {
			ToastUtil.makeText(activity.activity, "主人，欢迎回来，小号随时准备为你联系Ta。",
					Toast.LENGTH_SHORT).show();

			Intent intent = new Intent();
			intent.setClass(activity.activity, CallLogActivity.class);
			activity.activity.startActivity(intent);
			activity.finish();
		} else {
			activity.finish();
		}
	}
}
