package com.ct.client.packagechange;

import android.content.Intent;
import android.view.View;

import com.ct.client.more.call.CallRemindActivity;

/**
 * The business query button opens the call reminder screen; back returns here.
 */
class ButtonClickListener implements View.OnClickListener {
	final PackageChangeActivity activity;

	ButtonClickListener(PackageChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, CallRemindActivity.class));
	}
}
