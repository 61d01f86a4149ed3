/*
 * Opens the call-reminder page from the package change screen: each click starts
 * CallRemindActivity, using the owning activity as the context.
 */
package com.ct.client.more.packagechange;

import android.content.Intent;
import android.view.View;

import com.ct.client.more.call.CallRemindActivity;

class CallRemindClickListener implements View.OnClickListener {
	final PackageChangeActivity activity;

	CallRemindClickListener(PackageChangeActivity activity_) {
		activity = activity_;
	}

	@Override
	public void onClick(View view) {
		// 跳转到查看号码拨打提醒功能页面
		Intent intent = new Intent(activity, CallRemindActivity.class);
		activity.startActivity(intent);
	}

}
