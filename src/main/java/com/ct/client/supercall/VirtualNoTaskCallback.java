/*
 * Reacts to the virtual number lookup for BuyVirtualNumberActivity and always sends a handler
 * message first. A success without an existing number shows the virtual numbers. A success with
 * one shows a welcome toast, opens CallLogActivity and finishes. A failure only finishes the
 * activity.
 */
package com.ct.client.supercall;

import android.content.Intent;
import android.widget.Toast;

import com.ct.client.common.Logger;
import com.ct.client.widget.CustomToast;

// 虚拟号查询回调
class VirtualNoTaskCallback implements VirtualNoState.ResultCallback {
	final BuyVirtualNumberActivity activity;
	VirtualNoTaskCallback(BuyVirtualNumberActivity activity) { this.activity = activity; }

	@Override
	public void onResult(boolean success, boolean isPalm) {
		Logger.print("myTaskHandler ::  getvirtualnook");
		activity.buyHandler.sendEmptyMessage(0);
		if (success && !isPalm) {
			activity.showVirtualNumbers();
		} else {
			if (success && isPalm) {
				CustomToast.createToast(activity.activity, "主人，欢迎回来，小号随时准备为你联系Ta。", Toast.LENGTH_SHORT).show();

				Intent intent = new Intent();
				intent.setClass(activity.activity, CallLogActivity.class);
				activity.activity.startActivity(intent);
				activity.finish();
			} else {
				activity.finish();
			}
		}
	}
}
