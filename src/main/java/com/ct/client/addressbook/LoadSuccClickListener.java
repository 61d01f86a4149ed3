/*
 * Click handler that opens LoadHistoryActivity, starting it from the activity referenced by the
 * LoadSuccActivity given to the constructor.
 */
package com.ct.client.addressbook;

import android.content.Intent;
import android.view.View;

/**
 * 终端同步结果视图事件
 */
class LoadSuccClickListener implements View.OnClickListener {
	final LoadSuccActivity activity;

	LoadSuccClickListener(LoadSuccActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity.activity, LoadHistoryActivity.class);
		activity.activity.startActivity(intent);
	}
}
