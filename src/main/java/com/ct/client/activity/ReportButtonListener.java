package com.ct.client.activity;

import android.content.Intent;
import android.view.View;

/**
 * The bill button opens the query tab ("自助查询") of the service tabs.
 */
class ReportButtonListener implements View.OnClickListener {
	final MainActivity activity;

	ReportButtonListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainInfoTab.class);
		intent.putExtra("position", 1);
		activity.startActivity(intent);
	}
}
